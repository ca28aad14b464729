/*
 * Runs the recorder's settings screen. onCreate inflates the binding and copies its views into
 * nullable fields. It then tints the icons with the stored accent color, fills the mic preset,
 * sound quality, audio track and language labels from preferences, and routes most rows to
 * onClick. onClick branches on view id: it either launches another screen or builds a dialog whose
 * radio buttons are preset from the stored value before listeners from the unnamed package are
 * attached. Two result launchers report back here, and AdBannerController supplies ad state and
 * product details that gate the premium row and the premium screen launch.
 */
package com.galtanex.recordaudio.activities

import unnamed.ColorSchemeAdapter
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import unnamed.AdBannerController
import com.galtanex.recordaudio.R
import com.google.firebase.analytics.FirebaseAnalytics
import unnamed.AdCloseListener
import com.galtanex.recordaudio.BaseActivity as AppBaseActivity
import unnamed.AudioTrackCheckListener
import unnamed.ColorSchemeSelectListener
import unnamed.FileUtils
import unnamed.MenuClickListener
import unnamed.MicPresetCheckListener
import unnamed.RateUsSubmitListener
import unnamed.RowClickListener
import unnamed.SoundQualityCheckListener
import unnamed.AppConfig
import com.galtanex.recordaudio.databinding.ActivitySettingsBinding
import unnamed.RecorderState
import unnamed.DialogCloseListener as CancelDialogListener
import unnamed.SettingsSelectListener as ClickHandler
import unnamed.SettingsSelectListener as ClickHandlerTwo
import unnamed.DialogCloseListener as CloseDialogListener
import unnamed.DialogCloseListener as DialogDismissListener
import unnamed.SettingsSelectListener as SelectColorClickHandler
import unnamed.SettingsSelectListener as SelectQualityClickHandler
import unnamed.ColorOption
import unnamed.ProductInfo
import unnamed.MessageToaster
// The current screen of the suggest-new-features role: the feedback screen.
import com.galtanex.recordaudio.activities.FeedbackActivity as SuggestNewFeaturesActivity

/**
 * The activity is its own View.OnClickListener, so every row registered with this@SettingsActivity
 * arrives in the single onClick and is told apart only by its view id.
 */
class SettingsActivity : AppBaseActivity(), View.OnClickListener {
    /**
     * Assigned right after super.onCreate; any earlier access, including from applyAccentColor or
     * a launcher callback, throws UninitializedPropertyAccessException.
     */
    lateinit var activitySettingsBinding: ActivitySettingsBinding
    /**
     * Last known preset, quality and track strings read from preferences. The dialogs compare them
     * case-insensitively against fixed labels such as "Voice Notes" or "Stereo" to choose which
     * radio button starts checked.
     */
    var micPresetsSelection: String? = null
    var soundQualitySelection: String? = null
    var audioTrackSelection: String? = null

    /**
     * Tinted by applyAccentColor in light theme. They are nullable but dereferenced with !!, so
     * each must be assigned in onCreate before applyAccentColor runs.
     */
    var appearanceIcon: ImageView? = null
    var audioTrackIcon: ImageView? = null
    var tutorialsIcon: ImageView? = null
    var diamondIcon: ImageView? = null
    var versionIcon: ImageView? = null
    var languageIcon: ImageView? = null
    var micPresetsIcon: ImageView? = null
    var privacyPolicyIcon: ImageView? = null
    var rateUsIcon: ImageView? = null
    var shareIcon: ImageView? = null
    var soundQualityIcon: ImageView? = null
    var suggestIcon: ImageView? = null
    var tuningIcon: ImageView? = null

    /**
     * Copied from the binding in onCreate; the row layouts among them are given this activity as
     * their click listener.
     */
    var backArrowIcon: ImageView? = null
    var micPresetsSelectionTextView: TextView? = null
    var soundQualitySelectionTextView: TextView? = null
    var audioTrackSelectionTextView: TextView? = null
    var audioTrackClickLayout: LinearLayout? = null
    var languageClickLayout: LinearLayout? = null
    var micPresetsClickLayout: LinearLayout? = null
    var colorSchemeClickLayout: LinearLayout? = null
    var rateUsClickLayout: LinearLayout? = null
    var shareClickLayout: LinearLayout? = null
    var soundQualityClickLayout: LinearLayout? = null
    var suggestNewFeaturesClickLayout: LinearLayout? = null
    var tutorialsClickLayout: LinearLayout? = null
    var tuningClickLayout: LinearLayout? = null
    /**
     * Holds the same binding view as languageClickLayout, so its second setOnClickListener just
     * installs the identical listener again.
     */
    var languageClickLayoutCopy: LinearLayout? = null
    var upgradePremiumClickLayout: RelativeLayout? = null


    /**
     * Accent index from the "Colors" preference, refreshed when the color dialog opens. Its
     * current value is also the default for that read, so it is 0 until a value is first read.
     */
    var colorSchemeIndex: Int = 0

    /**
     * Registered in a field initializer, which runs at construction and so before the activity is
     * STARTED, as registerForActivityResult requires. The callback reads the extras only when the
     * result is RESULT_OK.
     */
    val languageLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            val data = result.data

            // Both extras are keyed by constants on LanguageActivity; either one is null when data
            // is null or the extra is absent.
            val languageName: String? = data?.getStringExtra(LanguageActivity.languageName)
            val languageX5Code: String? = data?.getStringExtra(LanguageActivity.languageX5Code)

            // Sets updateLayout=true on this activity's own launch intent, not on a result. It is
            // set on every OK result, even when the language extras are missing.
            intent.putExtra("updateLayout", true)
            // Only the label text changes here; the flag image keeps whatever onCreate chose for
            // it.
            if (languageName != null && languageX5Code != null) {
                Log.d("ActivityResult", "Language Name: $languageName")
                Log.d("ActivityResult", "Language Code: $languageX5Code")
                activitySettingsBinding.languageTextView.text = languageName
            } else {
                Log.e("ActivityResult", "Language data is null!")
            }
        } else {
            // A cancelled or failed language pick only logs, and the label is left as it was.
            Log.e("ActivityResult", "Result was not OK! Code: ${result.resultCode}")
        }
    }

    var pendingIndex: Int = 0
    var pendingText: String = ""
    /**
     * Registered in onCreate, which still runs before STARTED. Its result goes to a
     * ColorSchemeSelectListener built with this activity.
     */
    lateinit var activityUpgradePremiumResultLauncher: ActivityResultLauncher<Intent>

    /**
     * Set by the banner controller's onProductLoaded. While it is null, the premium row shows
     * "Please wait" and does not open PremiumActivity.
     */
    var productInfo: ProductInfo? = null

    var bannerController: AdBannerController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before the field copies below, because every view field is read
        // from it.
        activitySettingsBinding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(activitySettingsBinding.root)

        // Provisional label. The when block further down sets it again, together with the flag,
        // when the stored name matches a known language.
        activitySettingsBinding.languageTextView.text = storedLanguageName()
        backArrowIcon = activitySettingsBinding.backArrowImageView
        upgradePremiumClickLayout = activitySettingsBinding.upgradePremiumClickLinearLayout
        audioTrackClickLayout = activitySettingsBinding.audioTrackClickLinearLayout
        languageClickLayout = activitySettingsBinding.languageClickLinearLayout
        micPresetsClickLayout = activitySettingsBinding.micPresetsClickLinearLayout
        colorSchemeClickLayout = activitySettingsBinding.colorSchemeClickLinearLayout
        appearanceIcon = activitySettingsBinding.appearanceImageView
        audioTrackIcon = activitySettingsBinding.audioTrackImageView
        audioTrackSelectionTextView = activitySettingsBinding.audioTrackSelectionTextView
        tutorialsIcon = activitySettingsBinding.tutorialsImageView
        diamondIcon = activitySettingsBinding.diamondImageView
        versionIcon = activitySettingsBinding.versionImageView
        languageIcon = activitySettingsBinding.languageImageView
        languageClickLayoutCopy = activitySettingsBinding.languageClickLinearLayout
        micPresetsIcon = activitySettingsBinding.micPresetsImageView
        shareClickLayout = activitySettingsBinding.shareWithAllFriendsClickLinearLayout
        privacyPolicyIcon = activitySettingsBinding.privacyPolicyImageView
        rateUsIcon = activitySettingsBinding.rateUsImageView
        shareIcon = activitySettingsBinding.shareWithAllFriendsImageView
        soundQualityClickLayout = activitySettingsBinding.soundQualityClickLinearLayout
        soundQualityIcon = activitySettingsBinding.soundQualityImageView
        suggestNewFeaturesClickLayout = activitySettingsBinding.suggestNewFeaturesClickLinearLayout
        suggestIcon = activitySettingsBinding.suggestNewFeaturesImageView
        tuningClickLayout = activitySettingsBinding.tuningClickLinearLayout
        tuningIcon = activitySettingsBinding.tuningImageView
        micPresetsSelectionTextView = activitySettingsBinding.micPresetsSelectionTextView
        soundQualitySelectionTextView = activitySettingsBinding.soundQualitySelectionTextView
        tutorialsClickLayout = activitySettingsBinding.tutorialsClickLinearLayout

        rateUsClickLayout = activitySettingsBinding.rateUsClickLinearLayout
        // The privacy policy row bypasses onClick and gets a MenuClickListener built with this
        // activity and 1.
        activitySettingsBinding.privacyPolicyClickLinearLayout.setOnClickListener(MenuClickListener(this, 1))

        // Must run after the icon fields above are assigned, because applyAccentColor dereferences
        // them with !!. "Colors" holds an index (default 0), and resolveColor maps that index to
        // the tint color.
        applyAccentColor(sharedPreferencesHelper.getInt(0, "Colors"))

        // Fills micPresetsSelection and its label; it needs micPresetsSelectionTextView, which was
        // assigned above.
        loadMicPresets()

        // The stored quality string is shown as-is, and the default "Medium" is shown when nothing
        // is stored.
        soundQualitySelection =
            sharedPreferencesHelper.getString("Sound Quality", "Medium")
        soundQualitySelectionTextView!!.text = soundQualitySelection

        // Same pattern for the audio track, with "Stereo" as the default.
        audioTrackSelection = sharedPreferencesHelper.getString("Audio Track", "Stereo")
        audioTrackSelectionTextView!!.text = audioTrackSelection

        // The premium launcher is registered here, before the activity starts, and pairs with the
        // launch in the upgrade branch of onClick.
        activityUpgradePremiumResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ColorSchemeSelectListener(this)
        )

        // Each promotion row is hidden when its package is already installed and shown otherwise.
        // The clicks wired further down open the matching store page or go to an unnamed listener.
        if (RecorderState.isAppInstalled(activityContext(), "com.exampleapps.fast.scan.phone.cam.scanner.documents.scanning")) {
            activitySettingsBinding.llCamScanner.visibility = View.GONE
        } else {
            activitySettingsBinding.llCamScanner.visibility = View.VISIBLE
        }

        if (RecorderState.isAppInstalled(activityContext(), "com.exampleapps.speedometer.car.speedlimit.compass")) {
            activitySettingsBinding.llGps.visibility = View.GONE
        } else {
            activitySettingsBinding.llGps.visibility = View.VISIBLE
        }

        if (RecorderState.isAppInstalled(activityContext(), "com.videodownloder.alldownloadvideos")) {
            activitySettingsBinding.llVDownloader.visibility = View.GONE
        } else {
            activitySettingsBinding.llVDownloader.visibility = View.VISIBLE
        }

        if (RecorderState.isAppInstalled(activityContext(), "com.exampleapps.all.pdf.converter.pdf.reader.translate.all")) {
            activitySettingsBinding.llAllpdfconverter.visibility = View.GONE
        } else {
            activitySettingsBinding.llAllpdfconverter.visibility = View.VISIBLE
        }

        if (RecorderState.isAppInstalled(activityContext(), "com.exampleapps.voice.notepad.speech.to.text.notes")) {
            activitySettingsBinding.llVoicenotepad.visibility = View.GONE
        } else {
            activitySettingsBinding.llVoicenotepad.visibility = View.VISIBLE
        }
        // The premium row follows the controller's callbacks: it becomes visible after onAdShown
        // and gone after onAdHidden. The loaded product is kept for the upgrade click.
        bannerController = AdBannerController(activityContext(), sharedPreferencesHelper,
            object : AdBannerController.AdBannerListener {
                override fun onAdShown() {
                    activitySettingsBinding.premiumLinearLayout.visibility = View.VISIBLE

                }
                override fun onAdHidden() {
                    activitySettingsBinding.premiumLinearLayout.visibility = View.GONE

                }
                override fun onProductLoaded(product: ProductInfo) {
                    productInfo = product
                }
            })

        // Each branch compares the stored name to a localized string resource, ignoring case, and
        // sets both the label and the flag. If no branch matches, nothing happens, so the label
        // set earlier stays and the flag keeps the layout's image.
        val defaultLanguage = storedLanguageName()

            when {
                defaultLanguage.equals(getString(R.string.english), true) -> {
                    activitySettingsBinding.languageTextView.text = defaultLanguage
                    activitySettingsBinding.flagImageView.setImageResource(R.drawable.english_flag)
                }
                defaultLanguage.equals(getString(R.string.germany), true) -> {
                    activitySettingsBinding.languageTextView.text = defaultLanguage
                    activitySettingsBinding.flagImageView.setImageResource(R.drawable.germany_flag)
                }
                defaultLanguage.equals(getString(R.string.france), true) -> {
                    activitySettingsBinding.languageTextView.text = defaultLanguage
                    activitySettingsBinding.flagImageView.setImageResource(R.drawable.france_flag)
                }
                defaultLanguage.equals(getString(R.string.japan), true) -> {
                    activitySettingsBinding.languageTextView.text = defaultLanguage
                    activitySettingsBinding.flagImageView.setImageResource(R.drawable.japan_flag)
                }
                defaultLanguage.equals(getString(R.string.korea), true) -> {
                    activitySettingsBinding.languageTextView.text = defaultLanguage
                    activitySettingsBinding.flagImageView.setImageResource(R.drawable.korea_flag)
                }
                defaultLanguage.equals(getString(R.string.russia), true) -> {
                    activitySettingsBinding.languageTextView.text = defaultLanguage
                    activitySettingsBinding.flagImageView.setImageResource(R.drawable.russia_flag)
                }
                defaultLanguage.equals(getString(R.string.italy), true) -> {
                    activitySettingsBinding.languageTextView.text = defaultLanguage
                    activitySettingsBinding.flagImageView.setImageResource(R.drawable.italy_flag)
                }
                defaultLanguage.equals(getString(R.string.spain), true) -> {
                    activitySettingsBinding.languageTextView.text = defaultLanguage
                    activitySettingsBinding.flagImageView.setImageResource(R.drawable.spain_flag)
                }
                defaultLanguage.equals(getString(R.string.thai), true) -> {
                    activitySettingsBinding.languageTextView.text = defaultLanguage
                    activitySettingsBinding.flagImageView.setImageResource(R.drawable.thailand_flag)
                }
                defaultLanguage.equals(getString(R.string.chinese), true) -> {
                    activitySettingsBinding.languageTextView.text = defaultLanguage
                    activitySettingsBinding.flagImageView.setImageResource(R.drawable.chinese_flag)
                }
                defaultLanguage.equals(getString(R.string.africa), true) -> {
                    activitySettingsBinding.languageTextView.text = defaultLanguage
                    activitySettingsBinding.flagImageView.setImageResource(R.drawable.africa_flag)
                }
                defaultLanguage.equals(getString(R.string.czech), true) -> {
                    activitySettingsBinding.languageTextView.text = defaultLanguage
                    activitySettingsBinding.flagImageView.setImageResource(R.drawable.czech_flag)
                }
                defaultLanguage.equals(getString(R.string.turkish), true) -> {
                    activitySettingsBinding.languageTextView.text = defaultLanguage
                    activitySettingsBinding.flagImageView.setImageResource(R.drawable.turkish_flag)
                }
                defaultLanguage.equals(
                    getString(R.string.dutch),
                    true
                ) -> {
                    activitySettingsBinding.languageTextView.text = defaultLanguage
                    activitySettingsBinding.flagImageView.setImageResource(R.drawable.dutch_flag)
                }
                defaultLanguage.equals(getString(R.string.filipino), true) -> {
                    activitySettingsBinding.languageTextView.text = defaultLanguage
                    activitySettingsBinding.flagImageView.setImageResource(R.drawable.filipino_flag)
                }
                defaultLanguage.equals(getString(R.string.hindi), true) -> {
                    activitySettingsBinding.languageTextView.text = defaultLanguage
                    activitySettingsBinding.flagImageView.setImageResource(R.drawable.hindi_flag)
                }
                defaultLanguage.equals(getString(R.string.hebrew), true) -> {
                    activitySettingsBinding.languageTextView.text = defaultLanguage
                    activitySettingsBinding.flagImageView.setImageResource(R.drawable.hebrew_flag)
                }
                defaultLanguage.equals(getString(R.string.ukraine), true) -> {
                    activitySettingsBinding.languageTextView.text = defaultLanguage
                    activitySettingsBinding.flagImageView.setImageResource(R.drawable.ukraine_flag)
                }
                defaultLanguage.equals(getString(R.string.vietnam), true) -> {
                    activitySettingsBinding.languageTextView.text = defaultLanguage
                    activitySettingsBinding.flagImageView.setImageResource(R.drawable.vietnam_flag)
                }
                defaultLanguage.equals(
                    getString(R.string.indonesian),
                    true
                ) -> {
                    activitySettingsBinding.languageTextView.text = defaultLanguage
                    activitySettingsBinding.flagImageView.setImageResource(R.drawable.indonesian_flag)
                }
                defaultLanguage.equals(
                    getString(R.string.portuguese),
                    true
                ) -> {
                    activitySettingsBinding.languageTextView.text = defaultLanguage
                    activitySettingsBinding.flagImageView.setImageResource(R.drawable.portuguese_flag)
                }
                defaultLanguage.equals(getString(R.string.arabic), true) -> {
                    activitySettingsBinding.languageTextView.text = defaultLanguage
                    activitySettingsBinding.flagImageView.setImageResource(R.drawable.arabic_flag)
                }
            }

        // All these rows are routed to onClick; the privacy policy and promotion rows have their
        // own listeners.
        backArrowIcon!!.setOnClickListener(this@SettingsActivity)

        upgradePremiumClickLayout!!.setOnClickListener(this@SettingsActivity)

        audioTrackClickLayout!!.setOnClickListener(this@SettingsActivity)
        languageClickLayout!!.setOnClickListener(this@SettingsActivity)
        micPresetsClickLayout!!.setOnClickListener(this@SettingsActivity)

        colorSchemeClickLayout!!.setOnClickListener(this@SettingsActivity)

        shareClickLayout!!.setOnClickListener(this@SettingsActivity)
        soundQualityClickLayout!!.setOnClickListener(this@SettingsActivity)
        suggestNewFeaturesClickLayout!!.setOnClickListener(this@SettingsActivity)
        tutorialsClickLayout!!.setOnClickListener(this@SettingsActivity)
        tuningClickLayout!!.setOnClickListener(this@SettingsActivity)
        languageClickLayoutCopy!!.setOnClickListener(this@SettingsActivity)
        rateUsClickLayout!!.setOnClickListener(this@SettingsActivity)
        // Preloads the interstitial with the same placement that the back arrow and onBackPressed
        // later show.
        adManager().loadInterstitial(
            activityContext(), AppConfig.interstitialPlacement
        )
        // Two rows go to RowClickListener and one to MenuClickListener, each with a numeric
        // argument. The other promotion rows call openPlayStore directly with their package name.
        activitySettingsBinding.llVoicenotepad.setOnClickListener(RowClickListener(this, 0))

        activitySettingsBinding.llVDownloader.setOnClickListener {
            openPlayStore("com.videodownloder.alldownloadvideos")
        }

        activitySettingsBinding.llAllpdfconverter.setOnClickListener(MenuClickListener(this, 0))

        activitySettingsBinding.llCamScanner.setOnClickListener {
            openPlayStore("com.exampleapps.fast.scan.phone.cam.scanner.documents.scanning")
        }

        activitySettingsBinding.llGps.setOnClickListener {
            openPlayStore("com.exampleapps.speedometer.car.speedlimit.compass")
        }



        activitySettingsBinding.llVisitStore.setOnClickListener(RowClickListener(this, 1))

       // The banner is loaded last, once every view is wired; the flag from AppConfig and the ad
       // frame go to the inherited loadBanner.
       val isAdEnabled3 = AppConfig.bannerEnabled
       val adFrame3 = activitySettingsBinding.adFrame
            loadBanner(isAdEnabled3, adFrame3)

    }

    /**
     * Called again each time the mic preset dialog opens, so the dialog presets from the value
     * currently stored rather than the one read at onCreate. The default is "Voice Notes".
     */
    fun loadMicPresets() {
        micPresetsSelection =
            sharedPreferencesHelper.getString("Mic Presets", "Voice Notes")
        micPresetsSelectionTextView!!.text = micPresetsSelection

    }

    /** The name of the app language the language choice stored (appLanguageCode); English when none matches. */
    fun storedLanguageName(): String =
        FileUtils.buildLanguageList(this).firstOrNull { it.shortFom == sharedPreferencesHelper.appLanguageCode() }?.langName ?: "English"

    // Opens the store page of the given app after a short delay, if online.
    fun openPlayStore(appPackageName: String) {
        // When offline, the method shows a toast and returns early, and nothing is posted.
        if (!connectivity().isConnected()) {
            showToast("Please check your Internet")
            return
        }
        // Posted 300 ms later on the main looper. The market: URI is tried first; if no app
        // handles it, the ActivityNotFoundException switches to the https store page.
        Handler(Looper.getMainLooper()).postDelayed({
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
            } catch (e: ActivityNotFoundException) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
            }
        }, 300L)
    }

    /**
     * Maps a stored index to a color, publishes it in RecorderState.selectedColor for the dialogs,
     * saves the resolved color under "selected_color", and restyles the toolbar.
     */
    fun applyAccentColor(index: Int) {
        val color = RecorderState.resolveColor(activityContext(), index)
        RecorderState.selectedColor = color

        // Icons are tinted only in light theme. In dark theme the color is still resolved,
        // published and saved, but the icons keep their drawable colors.
        if (!isDarkTheme) {
            appearanceIcon!!.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            audioTrackIcon!!.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            tutorialsIcon!!.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            diamondIcon!!.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            versionIcon!!.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            languageIcon!!.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            micPresetsIcon!!.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            privacyPolicyIcon!!.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            rateUsIcon!!.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            shareIcon!!.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            soundQualityIcon!!.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            suggestIcon!!.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            tuningIcon!!.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        }

        // The value comes first and the key second, the same order as the getInt(default, key)
        // calls above.
        sharedPreferencesHelper.putInt(color, "selected_color")
        RecorderState.applyToolbarTheme(this, activitySettingsBinding.toolbar)

    }

    /**
     * An id with no branch does nothing. The dialog branches share one order: inflate, build,
     * show, look up child views, tint by theme, preset the radio button, and attach listeners
     * last.
     */
    override fun onClick(view: View) {

        when (view.id) {

            // Does the same as onBackPressed: it shows the interstitial with an AdCloseListener
            // for this activity and false as the last argument.
            R.id.back_arrow_image_view -> {
                adManager().showInterstitial(
                    activityContext(), AppConfig.interstitialPlacement,
                    AdCloseListener(this), false
                )
            }
            R.id.upgrade_premium_click_linear_layout -> {

                // firebase tiktok
                val mContext = activityContext()

                // Any analytics exception is swallowed, so logging never blocks the upgrade flow;
                // the event carries an empty bundle.
                try {

                    val mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext)
                    val paramss = Bundle()

                    mFirebaseAnalytics.logEvent("TIKTOK_PREMIUM_BTN", paramss)

                } catch (ex: Exception) {
                }

                // Product details have not arrived yet. The toast is best effort, and the click
                // ends here without opening PremiumActivity.
                if (productInfo == null) {
                    try {
                        MessageToaster.make(
                            applicationContext,
                            "Please wait"
                        ).show()
                    } catch (_: Exception) {
                    }
                    return
                }

                val intent = Intent(
                    applicationContext,
                    PremiumActivity::class.java
                )

                // A local snapshot shadows the field. The price is null when details() returns
                // null, and it is then passed on as a null extra.
                val productInfo = productInfo
                val price = productInfo!!.details()?.price
                val planIntent = intent.putExtra("price", price)
                // Launched through the result launcher, so PremiumActivity's result comes back to
                // the ColorSchemeSelectListener registered in onCreate.
                activityUpgradePremiumResultLauncher.launch(planIntent)

            }

            // Goes through languageLauncher, so the chosen name comes back and updates the label.
            R.id.language_click_linear_layout -> {
                val intent = Intent(this, LanguageActivity::class.java)
                languageLauncher.launch(intent)
            }

            R.id.mic_presets_click_linear_layout -> {
                // Refreshes from preferences first, so the preset below matches what is stored
                // now.
                loadMicPresets()

                val inflater = layoutInflater
                val dialogMicPresetsLayout = inflater.inflate(R.layout.mic_presets_dialog_layout, null)

                val alertDialogBuilder = AlertDialog.Builder(this)
                alertDialogBuilder.setView(dialogMicPresetsLayout)
                alertDialogBuilder.setCancelable(true)

                val alertDialog = alertDialogBuilder.create()
                alertDialog.show()
                // This is the raw "Colors" accent index, used below to resolve the title color; it
                // is not a mic preset value.
                val micPresetsValue = sharedPreferencesHelper.getInt(0, "Colors")

                val micPresetsRadioGroup: RadioGroup =
                    dialogMicPresetsLayout.findViewById(R.id.mic_presets_radio_group)

                val voiceNotesRadioButton: RadioButton =
                    micPresetsRadioGroup.findViewById(R.id.voice_notes_radio_button)
                val meetingsAndLecturesRadioButton: RadioButton =
                    micPresetsRadioGroup.findViewById(R.id.meetings_and_lectures_radio_button)
                val musicAndRowSoundsRadioButton: RadioButton =
                    micPresetsRadioGroup.findViewById(R.id.music_and_raw_sounds_radio_button)
                val cancelButton: Button = dialogMicPresetsLayout.findViewById(R.id.cancel_button)
                val selectButton: Button = dialogMicPresetsLayout.findViewById(R.id.select_button)

                // In light theme the title and the Select button take accent colors and the radio
                // buttons get tint argument 0. In dark theme the radio buttons get the white color
                // resource.
                if (!isDarkTheme) {
                    selectButton.setTextColor(RecorderState.selectedColor)
                    dialogMicPresetsLayout.findViewById<TextView>(R.id.mic_presets_text_view)
                        .setTextColor(RecorderState.resolveColor(activityContext(), micPresetsValue))
                    RecorderState.applyTint(activityContext(), voiceNotesRadioButton, 0)
                    RecorderState.applyTint(activityContext(), meetingsAndLecturesRadioButton, 0)
                    RecorderState.applyTint(activityContext(), musicAndRowSoundsRadioButton, 0)
                } else {
                    RecorderState.applyTint(
                        activityContext(),
                        voiceNotesRadioButton,
                        com.galtanex.recordaudio.R.color.white
                    )
                    RecorderState.applyTint(
                        activityContext(),
                        meetingsAndLecturesRadioButton,
                        com.galtanex.recordaudio.R.color.white
                    )
                    RecorderState.applyTint(
                        activityContext(),
                        musicAndRowSoundsRadioButton,
                        com.galtanex.recordaudio.R.color.white
                    )
                }

                // Case-insensitive match against the three preset labels; when the stored value
                // matches none of them, no button starts checked.
                if (micPresetsSelection.equals("Voice Notes", true)) {
                    voiceNotesRadioButton.isChecked = true
                } else if (micPresetsSelection.equals(
                        "Meetings & Lectures",
                        true
                    )
                ) {
                    meetingsAndLecturesRadioButton.isChecked = true
                } else if (micPresetsSelection.equals(
                        "Music & Raw Sounds",
                        true
                    )
                ) {
                    musicAndRowSoundsRadioButton.isChecked = true
                }

                // Attached only after the initial check, so presetting a button does not fire the
                // listener.
                micPresetsRadioGroup.setOnCheckedChangeListener(MicPresetCheckListener(this))

                // Both handlers receive alertDialog, and their numeric arguments are passed
                // through unchanged.
                cancelButton.setOnClickListener(DialogDismissListener(alertDialog, 4))

                selectButton.setOnClickListener(ClickHandler(3, this, alertDialog)

                )
            }

            R.id.sound_quality_click_linear_layout -> {
                val inflater = layoutInflater
                // Re-read so the preset reflects the quality stored now, not the value read at
                // onCreate.
                soundQualitySelection =
                    sharedPreferencesHelper.getString("Sound Quality", "Medium")

                val dialogSoundQualityLayout = inflater.inflate(R.layout.sound_quality_dialog_layout, null)

                val alertDialogBuilder = AlertDialog.Builder(this)
                alertDialogBuilder.setView(dialogSoundQualityLayout)
                alertDialogBuilder.setCancelable(true)

                val alertDialog = alertDialogBuilder.create()
                alertDialog.show()

                val soundQualityRadioGroup: RadioGroup =
                    dialogSoundQualityLayout.findViewById(R.id.sound_quality_radio_group)

                val premiumRadioButton: RadioButton =
                    soundQualityRadioGroup.findViewById(R.id.premium_quality)
                val highQualityRadioButton: RadioButton =
                    soundQualityRadioGroup.findViewById(R.id.high_quality)
                val mediumQualityRadioButton: RadioButton =
                    soundQualityRadioGroup.findViewById(R.id.medium_quality)
                val lowQualityRadioButton: RadioButton =
                    soundQualityRadioGroup.findViewById(R.id.low_quality)
                val cancelButton: Button = dialogSoundQualityLayout.findViewById(R.id.cancel_button)
                val selectButton: Button = dialogSoundQualityLayout.findViewById(R.id.select_button)

                if (!isDarkTheme) {
                    dialogSoundQualityLayout.findViewById<TextView>(R.id.sound_quality_text_view)
                        .setTextColor(RecorderState.selectedColor)
                    selectButton.setTextColor(RecorderState.selectedColor)

                    RecorderState.applyTint(activityContext(), premiumRadioButton, 0)
                    RecorderState.applyTint(activityContext(), highQualityRadioButton, 0)
                    RecorderState.applyTint(activityContext(), mediumQualityRadioButton, 0)
                    RecorderState.applyTint(activityContext(), lowQualityRadioButton, 0)

                } else {
                    RecorderState.applyTint(
                        activityContext(),
                        premiumRadioButton,
                        com.galtanex.recordaudio.R.color.white
                    )
                    RecorderState.applyTint(
                        activityContext(),
                        highQualityRadioButton,
                        com.galtanex.recordaudio.R.color.white
                    )
                    RecorderState.applyTint(
                        activityContext(),
                        mediumQualityRadioButton,
                        com.galtanex.recordaudio.R.color.white
                    )
                    RecorderState.applyTint(
                        activityContext(),
                        lowQualityRadioButton,
                        com.galtanex.recordaudio.R.color.white
                    )
                }

                // An unrecognized stored value falls back to Medium, the same default onCreate
                // uses.
                if (soundQualitySelection.equals("Premium", true)) {
                    premiumRadioButton.isChecked = true
                } else if (soundQualitySelection.equals("High", true)) {
                    highQualityRadioButton.isChecked = true
                } else if (soundQualitySelection.equals("Medium", true)) {
                    mediumQualityRadioButton.isChecked = true
                } else if (soundQualitySelection.equals("Low", true)) {
                    lowQualityRadioButton.isChecked = true
                } else {
                    mediumQualityRadioButton.isChecked = true
                }

                // The listener gets the dialog layout, this activity and 0. It is attached after
                // presetting, so the preset does not trigger it.
                soundQualityRadioGroup.setOnCheckedChangeListener(SoundQualityCheckListener(dialogSoundQualityLayout, this, 0))

                cancelButton.setOnClickListener(CancelDialogListener(alertDialog, 6))

                selectButton.setOnClickListener(SelectQualityClickHandler(5, this, alertDialog)
                )

            }


            // Unlike the mic preset and quality dialogs, this one does not re-read preferences;
            // audioTrackSelection as currently held decides the preset.
            R.id.audio_track_click_linear_layout -> {
                val inflater = layoutInflater

                val dialogAudioTrackLayout = inflater.inflate(R.layout.audio_track_dialog_layout, null)

                val alertDialogBuilder = AlertDialog.Builder(this)
                alertDialogBuilder.setView(dialogAudioTrackLayout)
                alertDialogBuilder.setCancelable(true)

                val alertDialog = alertDialogBuilder.create()
                alertDialog.show()

                val audioTrackRadioGroup: RadioGroup =
                    dialogAudioTrackLayout.findViewById(R.id.audio_track_radio_group)

                val monoRadioButton: RadioButton =
                    audioTrackRadioGroup.findViewById(R.id.mono_radio_button)
                val stereoRadioButton: RadioButton =
                    audioTrackRadioGroup.findViewById(R.id.stereo_radio_button)
                val cancelButton: Button = dialogAudioTrackLayout.findViewById(R.id.cancel_button)
                val selectButton: Button = dialogAudioTrackLayout.findViewById(R.id.select_button)

                if (!isDarkTheme) {
                    dialogAudioTrackLayout.findViewById<TextView>(R.id.audio_track_text_view)
                        .setTextColor(RecorderState.selectedColor)
                    selectButton.setTextColor(RecorderState.selectedColor)
                    RecorderState.applyTint(activityContext(), monoRadioButton, 0)
                    RecorderState.applyTint(activityContext(), stereoRadioButton, 0)
                } else {
                    RecorderState.applyTint(
                        activityContext(),
                        monoRadioButton,
                        com.galtanex.recordaudio.R.color.white
                    )
                    RecorderState.applyTint(
                        activityContext(),
                        stereoRadioButton,
                        com.galtanex.recordaudio.R.color.white
                    )
                }
                // Any stored value other than Mono or Stereo presets Mono.
                if (audioTrackSelection.equals("Mono", true)) {
                    monoRadioButton.isChecked = true
                } else if (audioTrackSelection.equals("Stereo", true)) {
                    stereoRadioButton.isChecked = true
                } else {
                    monoRadioButton.isChecked = true
                }
                audioTrackRadioGroup.setOnCheckedChangeListener(
                    AudioTrackCheckListener(
                        this,
                        dialogAudioTrackLayout
                    )
                )

                cancelButton.setOnClickListener(CloseDialogListener(alertDialog, 4))

                selectButton.setOnClickListener(
                    ClickHandlerTwo(
                        7,
                        this,
                        alertDialog
                    )
                )
            }

            // Shares a store link built from this app's own package name. resolveActivity guards
            // against there being no handler, in which case the click does nothing.
            R.id.share_with_all_friends_click_linear_layout -> {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))

                val shareMessage =
                    "https://play.google.com/store/apps/details?id=" + activityContext().packageName
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
                if (shareIntent.resolveActivity(packageManager) != null) {
                    startActivity(Intent.createChooser(shareIntent, "Share :" + getString(R.string.app_name)))
                }
            }

            // The dialog is made cancelable after create, so back dismisses it without the submit
            // listener running.
            R.id.rate_us_click_linear_layout -> {
                val inflater = layoutInflater
                val rateUsDialog = inflater.inflate(R.layout.rate_us_dialog_layout, null)

                val alertBuilder = AlertDialog.Builder(this)
                alertBuilder.setView(rateUsDialog)
                val alertDialog = alertBuilder.create()
                alertDialog.setCancelable(true)
                alertDialog.show()

                val cancelImageView: ImageView =
                    rateUsDialog.findViewById(R.id.ivRateDismiss)
                val rateUsText: Button = rateUsDialog.findViewById(R.id.btnRateUs)
                val rateUsDialogImageView: ImageView =
                    rateUsDialog.findViewById(R.id.ivRateUs)
                val ratingBar = rateUsDialog.findViewById<RatingBar>(R.id.rating_bar)

                // Reads the "Day_Night" preference directly rather than isDarkTheme; when it is
                // false, the light background image is used.
                if (!sharedPreferencesHelper.getBoolean("Day_Night", false)) {
                    rateUsDialogImageView.setImageResource(R.drawable.rateus_light_bg)
                }
                // The button text is black in dark theme and white in light theme.
                rateUsText.setTextColor(
                    ContextCompat.getColor(
                        activityContext(),
                        if (isDarkTheme) R.color.black else R.color.white
                    )
                )

                cancelImageView.setOnClickListener(CancelDialogListener(alertDialog, 7))

                // The submit listener receives the RatingBar itself rather than a rating value
                // taken at this moment.
                rateUsText.setOnClickListener(RateUsSubmitListener(ratingBar, this, alertDialog, 0)

                )
            }

            // Opens FeedbackActivity through its import alias.
            R.id.suggest_new_features_click_linear_layout -> {
                val intent = Intent(this, SuggestNewFeaturesActivity::class.java)
                startActivity(intent)
            }

            R.id.tuning_click_linear_layout -> {
                val intent = Intent(this, TuningActivity::class.java)
                startActivity(intent)
            }

            R.id.color_scheme_click_linear_layout -> {

                // Uses the previous colorSchemeIndex as the default, so when nothing is stored the
                // last value read (0 at first) is kept.
                colorSchemeIndex = sharedPreferencesHelper.getInt(colorSchemeIndex, "Colors")
                val inflater = layoutInflater
                val dialogColorSchemeLayout = inflater.inflate(R.layout.color_scheme_dialog_layout, null)

                val alertDialogBuilder = AlertDialog.Builder(this)
                alertDialogBuilder.setView(dialogColorSchemeLayout)
                // The builder's false is overridden by setCancelable(true) on the created dialog,
                // so the dialog ends up cancelable.
                alertDialogBuilder.setCancelable(false)

                val alertDialog = alertDialogBuilder.create()
                alertDialog.setCancelable(true)
                alertDialog.show()

                // Ten options in a fixed order, which the five-column grid lays out as two rows of
                // five. The same list goes to the Select handler, so both see the same order.
                val colorList = ArrayList<ColorOption>()
                colorList.add(ColorOption(R.color.blue))
                colorList.add(ColorOption(R.color.orangeColor))
                colorList.add(ColorOption(R.color.greenColor))
                colorList.add(ColorOption(R.color.blueColor))
                colorList.add(ColorOption(R.color.cyanColor))
                colorList.add(ColorOption(R.color.purpleColor))
                colorList.add(ColorOption(R.color.pinkColor))
                colorList.add(ColorOption(R.color.darkBlueColor))
                colorList.add(ColorOption(R.color.redColor))
                colorList.add(ColorOption(R.color.lightPurpleColor))

                val recyclerView: RecyclerView =
                    dialogColorSchemeLayout.findViewById(R.id.color_scheme_recycler_view)
                recyclerView.layoutManager = GridLayoutManager(this, 5)
                // The adapter gets a fresh read of the stored "Colors" index and a
                // ColorSchemeSelectListener for this activity.
                recyclerView.adapter = ColorSchemeAdapter(
                    this, colorList,
                    ColorSchemeSelectListener(this), sharedPreferencesHelper.getInt(0, "Colors")
                )
                val cancelButton: Button = dialogColorSchemeLayout.findViewById(R.id.cancel_button)
                val selectButton: Button = dialogColorSchemeLayout.findViewById(R.id.select_button)

                if (!isDarkTheme) {
                    selectButton.setTextColor(RecorderState.selectedColor)
                    dialogColorSchemeLayout.findViewById<TextView>(R.id.color_scheme_text_view)
                        .setTextColor( RecorderState.selectedColor)
                }
                // Cancel and Select get the dialog, and Select also gets colorList; the numeric
                // arguments are passed through unchanged.
                cancelButton.setOnClickListener(CancelDialogListener(alertDialog, 5))

                selectButton.setOnClickListener(SelectColorClickHandler(2, this, colorList, alertDialog))
            }

            R.id.tutorials_click_linear_layout -> {
                val intent = Intent(this, TutorialsActivity::class.java)
                startActivity(intent)
            }
        }
    }

    /**
     * The banner controller is destroyed before super.onDestroy; the safe call covers the case
     * where onCreate never created it.
     */
    override fun onDestroy() {
        bannerController?.destroy()
        super.onDestroy()
    }

    /**
     * Shows the interstitial instead of calling super, so the default back handling does not run
     * here; what follows the ad is left to AdCloseListener.
     */
    @Deprecated("This overrides an inherited member")
    override fun onBackPressed() {
        adManager().showInterstitial(
            activityContext(), AppConfig.interstitialPlacement,
            AdCloseListener(this), false
        )
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
