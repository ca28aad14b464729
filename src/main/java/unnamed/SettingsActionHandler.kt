/*
 * Routes the settings screen's taps and dialog callbacks through one handler object whose integer
 * mode picks the action. Each instance wraps the settings activity and works on that activity's
 * shared members: the preferences, the result launchers, the view binding and the sessionHelper
 * field. Most modes take the clicked View and start another screen, launch a picker or return a
 * result. Modes 14 to 17 take a Boolean from a dialog or ad callback instead. Several modes create
 * new instances in other modes, so the import flow can run from mode 0 through mode 14 to mode 17.
 * Mode 8, modes 20 and 21 and the fallback branch inflate bottom sheets and check each required
 * view by hand before wiring it.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.activities.FeedbackActivity
import com.galtanex.recordaudio.activities.NewFavouritesActivity
import com.galtanex.recordaudio.activities.NewLanguageActivity
import com.galtanex.recordaudio.activities.PrivacyActivity
import com.galtanex.recordaudio.activities.PrivateEnterPinActivity
import com.galtanex.recordaudio.activities.PrivateFolderMainActivity
import com.galtanex.recordaudio.activities.PrivateFolderPinLoginActivity
import com.galtanex.recordaudio.activities.PurchaseActivity
import com.galtanex.recordaudio.activities.SettingsActivityB
import com.galtanex.recordaudio.activities.TrashActivity
import com.galtanex.recordaudio.activities.TutorialsActivity
import com.appsflyer.R as AppsFlyerR
import androidx.core.content.ContextCompat as ContextColorCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import unnamed.ViewFinder as ViewLookup
import unnamed.ErrorReporter as ThrowHelper
import unnamed.RadioOptionsBinding as RadioSheetBinding
import unnamed.RadioButtonsHolder as MicPresetsSheetLayoutBinding


/**
 * Implements Function1 so one class can be handed to any helper that takes a one-argument
 * callback. The mode is fixed at construction and selects one branch of invoke. Any mode not
 * matched by 0 to 21 falls through to the microphone sheet in the else branch.
 */
class SettingsActionHandler(val activity: SettingsActivityB, val mode: Int) : Function1<Any?, Any?> {
    /**
     * Returns Unit for every branch that finishes normally. The sheet-building branches return
     * Unit from inside their binding block, and return null only after ThrowHelper.fail when a
     * required view is missing. The argument's type depends on mode: a View for click modes and a
     * Boolean for modes 14 to 17. The casts throw if the wrong type or null arrives.
     */
    override fun invoke(p1: Any?): Any? {
        // Brings the activity's members into scope. sharedPref, activityContext, startActivity,
        // getString, the binding and the launchers below all belong to the wrapped
        // SettingsActivityB instance.
        with(activity) {
            when (mode) {
                0 -> {
                    // The cast runs even though the view is unused, so passing null or a non-View
                    // throws here. Every View-taking branch below has the same precondition.
                    val view = p1 as View
                    // Premium users go straight to the audio picker. Everyone else gets the pro
                    // features dialog, whose callback is a new handler in mode 14 that receives
                    // the dialog's Boolean result.
                    if (sharedPref.isPremium()) {
                        // pickerLauncher is nullable, so the safe call does nothing if no launcher
                        // is set. The MIME pattern limits the pick to audio content.
                        pickerLauncher?.launch("audio/*")
                    } else {
                        AppUtils.showProFeaturesDialog(
                            activityContext,
                            getString(R.string.import_recordings),
                            getString(R.string.import_device_recordings),
                            internetController,
                            SettingsActionHandler(activity, 14)
                        )
                    }
                }
                1 -> {
                    val view = p1 as View
                    val intent = Intent()
                    // Returns RESULT_OK with isForAllRecordings set to true to the screen that
                    // started this activity. finish is what delivers that result to the caller's
                    // callback, because a result is only handed back when this activity closes.
                    intent.putExtra("isForAllRecordings", true)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
                2 -> {
                    val view = p1 as View
                    // Goes through activityFavouritesResultLauncher rather than startActivity, so
                    // the activity's registered callback receives the favourites screen's result.
                    // The from extra carries MediaUtils.PUBLIC_SOURCE.
                    activityFavouritesResultLauncher.launch(
                        Intent(activityContext, NewFavouritesActivity::class.java)
                            .putExtra(
                                "from",
                                MediaUtils.PUBLIC_SOURCE
                            )
                    )
                }
                3 -> {
                    val view = p1 as View
                    // Two flags give three outcomes. Time true with MediaUtils.isRecording true
                    // opens the private folder with pvtSource Recordings. Time true with
                    // isRecording false opens the PIN login. Time false or absent (getBoolean
                    // falls back to false) opens the PIN entry screen with Source set to REGISTER.
                    if (sharedPref.prefs.getBoolean("Time", false)) {
                        if (MediaUtils.isRecording) {
                            startActivity(
                                Intent(activityContext, PrivateFolderMainActivity::class.java)
                                    .putExtra("pvtSource", "Recordings")
                            )
                        } else {
                            startActivity(Intent(activityContext, PrivateFolderPinLoginActivity::class.java))
                        }
                    } else {
                        startActivity(
                            Intent(activityContext, PrivateEnterPinActivity::class.java).putExtra(
                                "Source",
                                "REGISTER"
                            )
                        )
                    }
                }
                4 -> {
                    val view = p1 as View
                    // Opens the trash screen with the from extra set to
                    // MediaUtils.PUBLIC_TRASH_FOLDER.
                    startActivity(
                        Intent(activityContext, TrashActivity::class.java).putExtra(
                            "from",
                            MediaUtils.PUBLIC_TRASH_FOLDER
                        )
                    )
                }
                5 -> {
                    val view = p1 as View
                    // The rate-us dialog receives the shared preferences and, as its callback, a
                    // SettingsPermissionAction built with 16.
                    AppUtils.showRateUsDialog(
                        activityContext, sharedPref, SettingsPermissionAction(16)
                    )
                }
                6 -> {
                    val view = p1 as View
                    startActivity(Intent(activityContext, FeedbackActivity::class.java))
                }
                7 -> {
                    val view = p1 as View
                    // Connectivity is checked before the privacy screen opens. Offline users only
                    // get a toast posted on the main thread and stay on this screen.
                    if (RecorderUtils.hasInternetConnection(activityContext)) {
                        startActivity(
                            Intent(activityContext, PrivacyActivity::class.java).putExtra(
                                "settings",
                                "settings"
                            )
                        )
                    } else {
                        MediaUtils.showToastOnMain(activityContext, getString(R.string.check_net_conn))
                    }
                }
                8 -> {
                    val view = p1 as View
                    // Builds the download location sheet with a theme style, then configures and
                    // shows it further down.
                    val sheetDialog = BottomSheetDialog(activityContext, R.style.Theme_NoWiredStrapInNavigationBar)
                    // The value 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens fully
                    // expanded instead of at its peek height.
                    sheetDialog.behavior.state = 3
                    // Inflated with a null parent and attachToRoot false, so root is the layout's
                    // own top view. It is attached only later, by setContentView.
                    val root = layoutInflater.inflate(R.layout.bottom_sheet_downloading_location, null, false)
                    // Binds the sheet's views by hand; yields the id of the first missing view
                    val missingId = run bind@{
                        // A failed lookup leaves the bind block early with that view's id. The
                        // success path instead makes a non-local return of Unit from invoke. So
                        // the lines after the block run only when a view is missing. Example: if
                        // btnYes is absent, missingId becomes R.id.btnYes and the failure message
                        // names that resource.
                        val btnNo = ViewLookup.findChild(R.id.btnNo, root) as TextView?
                            ?: return@bind R.id.btnNo
                        val btnYes = ViewLookup.findChild(R.id.btnYes, root) as TextView?
                            ?: return@bind R.id.btnYes
                        // Looked up only to prove the view exists; the result is discarded, as
                        // with llBottom, tvQualityRateHead and viewOptionsTop.
                        ViewLookup.findChild(R.id.cardRecordingName, root) as ConstraintLayout?
                            ?: return@bind R.id.cardRecordingName
                        val edtRecordingName = ViewLookup.findChild(R.id.edtRecordingName, root) as TextView?
                            ?: return@bind R.id.edtRecordingName
                        val ivRenameRecording = ViewLookup.findChild(R.id.ivRenameRecording, root) as ImageView?
                            ?: return@bind R.id.ivRenameRecording
                        ViewLookup.findChild(R.id.llBottom, root) as LinearLayout?
                            ?: return@bind R.id.llBottom
                        // Unlike the lookups, this cast is not routed to a missing id. If the
                        // layout's root is not a LinearLayout, it throws ClassCastException
                        // instead of reaching ThrowHelper.fail.
                        val layout = root as LinearLayout
                        ViewLookup.findChild(R.id.tvQualityRateHead, root) as TextView?
                            ?: return@bind R.id.tvQualityRateHead
                        ViewLookup.findChild<View>(R.id.viewOptionsTop, root)
                            ?: return@bind R.id.viewOptionsTop

                        // Stores the binding in the activity's sessionHelper field, where it
                        // outlives this call. The !! dereferences below rely on this assignment
                        // having just run.
                        sessionHelper = DownloadLocationSheetBinding(
                            layout,
                            btnNo,
                            btnYes,
                            edtRecordingName,
                            ivRenameRecording,
                            8
                        )
                        sheetDialog.setContentView(layout)
                        // Back presses and outside taps cannot close the sheet. Only its own
                        // buttons, or code that dismisses the dialog, can.
                        sheetDialog.setCancelable(false)
                        sheetDialog.setCanceledOnTouchOutside(false)
                        // The download path and default name are read once, when the sheet opens,
                        // and captured by the btnNo action. That action therefore sees these
                        // snapshot values, not later preference changes.
                        val path = sharedPref.getDownloadPath()
                        val recordingName: String = sharedPref.getDefaultRecordingName()

                        // The stored Colors index picks the colour scheme resource for the confirm
                        // button's tint, with 0 used when the key is unset. The negative button's
                        // background gets a grey filter in SRC_ATOP mode, so only its drawn pixels
                        // are recoloured.
                        val themePref = sharedPref.prefs.getInt("Colors", 0)
                        (sessionHelper!!.btnYes as TextView).backgroundTintList = ContextColorCompat.getColorStateList(
                            activityContext,
                            RecorderUtils.getColorSchemeResId(themePref)
                        )
                        (sessionHelper!!.btnNo as TextView).background.colorFilter = PorterDuffColorFilter(
                            ContextColorCompat.getColor(activityContext, R.color.color_grey_negative),
                            PorterDuff.Mode.SRC_ATOP
                        )

                        (sessionHelper!!.edtRecordingName as TextView).setText(sharedPref.getDefaultRecordingName())
                        // The confirm button gets DispatchFunction1 built with 1, the activity and
                        // the dialog. The other button gets ActionLambda with the captured path
                        // and name.
                        RecorderUtils.setOnClickAction(
                            sessionHelper!!.btnYes as TextView,
                            DispatchFunction1(1, activity, sheetDialog)
                        )
                        RecorderUtils.setOnClickAction(
                            sessionHelper!!.btnNo as TextView,
                            ActionLambda(activity, path, recordingName, sheetDialog)
                        )
                        // DismissListener built with 2 runs on every dismissal of this sheet,
                        // whichever button led to it.
                        sheetDialog.setOnDismissListener(DismissListener(activity, 2))

                        // The rename icon reuses this class in mode 13, which opens the system
                        // folder picker. Tapping it therefore leads to choosing a document tree,
                        // not to editing the name field.
                        RecorderUtils.setOnClickAction(
                            sessionHelper!!.ivRenameRecording as ImageView,
                            SettingsActionHandler(activity, 13)
                        )
                        // Shows the sheet through AppUtils.showDialogSafely, passing three true
                        // flags.
                        AppUtils.showDialogSafely(activityContext, sheetDialog, true, true, true)
                        return Unit
                    }
                    // Reached only when the bind block produced an id. getResourceName turns that
                    // id into its full resource name for the message, and null is returned if fail
                    // comes back.
                    ThrowHelper.fail("Missing required view with ID: " + root.resources.getResourceName(missingId))
                    return null
                }
                9 -> {
                    val view = p1 as View
                    // Re-runs the activity's own view setup.
                    activity.initViews()
                }
                10 -> {
                    val view = p1 as View
                    // internetController must be an AnalyticsLogger here or the cast throws. When
                    // offline, the user gets a toast instead of the purchase screen.
                    if (!(internetController as AnalyticsLogger).isConnected()) {
                        MediaUtils.showToastOnMain(activityContext, getString(R.string.check_internet))
                    } else {
                        startActivity(Intent(activityContext, PurchaseActivity::class.java))
                    }
                }
                11 -> {
                    val view = p1 as View
                    // Opens the purchase screen without the connectivity check that mode 10 makes.
                    startActivity(Intent(activityContext, PurchaseActivity::class.java))
                }
                12 -> {
                    val view = p1 as View
                    val intent = Intent(activityContext, NewLanguageActivity::class.java)
                    // Passes FromSplash as fromSetting. The launch goes through
                    // permissionLauncher, so that launcher's callback receives the language
                    // screen's result.
                    intent.putExtra("FromSplash", "fromSetting")
                    permissionLauncher.launch(intent)
                }
                13 -> {
                    val view = p1 as View
                    // ACTION_OPEN_DOCUMENT_TREE lets the user pick a folder. The read and
                    // persistable grant flags allow the returned tree URI to be kept across
                    // restarts with takePersistableUriPermission. storageLauncher's callback
                    // receives the chosen tree.
                    val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
                    intent.flags =
                        Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    storageLauncher.launch(intent)
                }
                14 -> {
                    // The Boolean comes from the pro features dialog shown in mode 0.
                    val isRewardedReady = p1 as Boolean
                    if (isRewardedReady) {
                        // With true, a rewarded ad is shown under the key
                        // Setting_Import_Audio_Rewarded. Its callback is a new handler in mode 17,
                        // which opens the audio picker.
                        AdsLoader.showRewardedAd(
                            viewModelFactory,
                            "Setting_Import_Audio_Rewarded",
                            null,
                            null,
                            SettingsActionHandler(activity, 17),
                            14
                        )
                    } else {
                        // With false, the import button's own click handling runs again through
                        // performClick.
                        binding.importButton.performClick()
                    }
                }
                15 -> {
                    // The Boolean comes from a confirmation; false does nothing.
                    val isConfirmed = p1 as Boolean
                    if (isConfirmed) {
                        // Builds the app details settings intent for this package through a
                        // package URI. Assigning flags replaces any earlier flags with NEW_TASK.
                        // addFlags then ORs in NO_HISTORY and EXCLUDE_FROM_RECENTS, so the
                        // settings page is kept out of history and recents.
                        val intent =
                            createIntent("android.settings.APPLICATION_DETAILS_SETTINGS")
                                .apply {
                                    data = Uri.fromParts("package", packageName, null)
                                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                    addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                                    addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                                }
                        // resolveActivity guards devices with no matching screen, where
                        // startActivity would throw ActivityNotFoundException. setSkipNextAd(true)
                        // is set only when the settings page will actually open.
                        if (intent.resolveActivity(packageManager) != null) {
                            MonetizationHelper.setSkipNextAd(true)
                            startActivity(intent)
                        }
                    }
                }
                16 -> {
                    val isConfirmed = p1 as Boolean
                    // Same as mode 15 but with only FLAG_ACTIVITY_NEW_TASK, so the settings page
                    // stays in history and recents.
                    if (isConfirmed) {
                        val intent =
                            createIntent("android.settings.APPLICATION_DETAILS_SETTINGS")
                                .apply {
                                    data = Uri.fromParts("package", packageName, null)
                                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                }
                        if (intent.resolveActivity(packageManager) != null) {
                            MonetizationHelper.setSkipNextAd(true)
                            startActivity(intent)
                        }
                    }
                }
                17 -> {
                    val isRewarded = p1 as Boolean
                    // Opens the same audio picker that premium users reach directly in mode 0;
                    // this branch is reached from the rewarded ad's callback.
                    pickerLauncher?.launch("audio/*")
                }
                18 -> {
                    val view = p1 as View
                    // Opens the tutorials screen with isFromSetting set to true.
                    startActivity(Intent(activityContext, TutorialsActivity::class.java).putExtra("isFromSetting", true))
                }
                19 -> {
                    val view = p1 as View
                    val context = activityContext
                    // getString falls back to the given defaults when the keys are missing, and
                    // the elvis covers a stored null. The dialog therefore always receives a
                    // non-null pair, which is Default and 44 kHz (CD) on a fresh install.
                    val currentSampleRate =
                        sharedPref.prefs.getString("Sound Quality", "Default") ?: "Default"
                    val currentQualityRate =
                        sharedPref.prefs.getString("Quality Rate", "44 kHz (CD)") ?: "44 kHz (CD)"
                    // DispatchingLambda built with the activity and 11 becomes the dialog's
                    // callback, handed over together with the preferences.
                    val onClick = DispatchingLambda(activity, 11)
                    AppUtils.showSoundQualityDialog(
                        context,
                        currentSampleRate,
                        currentQualityRate,
                        sharedPref,
                        onClick
                    )
                }
                20 -> {
                    val view = p1 as View
                    val context = activityContext
                    val shared_Pref = sharedPref
                    // PreloadFunction built with 15 is the callback handed to the select button's
                    // listener.
                    val callback = PreloadFunction(15)
                    // The holder is created with 0 and immediately overwritten with the stored
                    // preset string. The same holder object goes to both the radio group listener
                    // and the select listener, so both work on one shared value. Example: with no
                    // stored preset it holds Voice Notes, and that button starts checked.
                    val selectedTab = DataHolder(0)
                    selectedTab.value = shared_Pref.prefs.getString("Mic Presets", "Voice Notes")
                        ?: "Voice Notes"
                    val sheetDialog = BottomSheetDialog(context, R.style.Theme_NoWiredStrapInNavigationBar)
                    val root = context.layoutInflater.inflate(R.layout.bottom_sheet_mic_presets, null, false)
                    // Binds the sheet's views by hand; yields the id of the first missing view
                    val missingId = run bind@{
                        // The cancel button's id comes from the AppsFlyerR alias, not the app's
                        // own R class. The failure message names whichever resource is missing.
                        val cancelButton = ViewLookup.findChild(AppsFlyerR.id.cancel_button, root) as TextView?
                            ?: return@bind AppsFlyerR.id.cancel_button
                        ViewLookup.findChild(R.id.llBottom, root) as ConstraintLayout?
                            ?: return@bind R.id.llBottom
                        val meetingsAndLecturesRadioButton =
                            ViewLookup.findChild(R.id.meetings_and_lectures_radio_button, root) as RadioButton?
                                ?: return@bind R.id.meetings_and_lectures_radio_button
                        val micPresetsRadioGroup =
                            ViewLookup.findChild(R.id.mic_presets_radio_group, root) as RadioGroup?
                                ?: return@bind R.id.mic_presets_radio_group
                        val musicAndRawSoundsRadioButton =
                            ViewLookup.findChild(R.id.music_and_raw_sounds_radio_button, root) as RadioButton?
                                ?: return@bind R.id.music_and_raw_sounds_radio_button
                        // Like the download sheet's cast, this is not null-checked. A root that is
                        // not a RelativeLayout throws instead of reporting a missing id.
                        val layout = root as RelativeLayout
                        val selectButton = ViewLookup.findChild(R.id.select_button, root) as TextView?
                            ?: return@bind R.id.select_button
                        val tvHead = ViewLookup.findChild(R.id.tvMicPresetsHead, root) as TextView?
                            ?: return@bind R.id.tvMicPresetsHead
                        ViewLookup.findChild<View>(R.id.viewOptionsTop, root)
                            ?: return@bind R.id.viewOptionsTop
                        val voiceNotesRadioButton =
                            ViewLookup.findChild(R.id.voice_notes_radio_button, root) as RadioButton?
                                ?: return@bind R.id.voice_notes_radio_button

                        // The binding is passed only to the radio group listener below; the other
                        // listeners get the raw views, the dialog and the holder.
                        val binding = MicPresetsSheetLayoutBinding(
                            layout,
                            cancelButton,
                            meetingsAndLecturesRadioButton,
                            micPresetsRadioGroup,
                            musicAndRawSoundsRadioButton,
                            layout,
                            selectButton,
                            tvHead,
                            voiceNotesRadioButton
                        )
                        sheetDialog.setContentView(layout)
                        // Same tint and grey filter as the download sheet, so the select button
                        // follows the stored Colors scheme.
                        selectButton.backgroundTintList = ContextColorCompat.getColorStateList(
                            context,
                            RecorderUtils.getColorSchemeResId(shared_Pref.prefs.getInt("Colors", 0))
                        )
                        cancelButton.background.colorFilter = PorterDuffColorFilter(
                            ContextColorCompat.getColor(context, R.color.color_grey_negative),
                            PorterDuff.Mode.SRC_ATOP
                        )
                        tvHead.setTextColor(
                            ContextColorCompat.getColor(
                                context,
                                R.color.blackColor
                            )
                        )
                        // All three buttons are first tinted with argument 0. The matching branch
                        // below then checks one button and colours its label blue, and turns the
                        // other two labels black.
                        RecorderUtils.tintRadioButton(
                            0,
                            context,
                            voiceNotesRadioButton
                        )
                        RecorderUtils.tintRadioButton(
                            0,
                            context,
                            meetingsAndLecturesRadioButton
                        )
                        RecorderUtils.tintRadioButton(
                            0,
                            context,
                            musicAndRawSoundsRadioButton
                        )
                        // Comparisons ignore case, so a stored meetings & lectures still matches
                        // the second branch. A value matching none of the three leaves every
                        // button unchecked, with labels keeping their layout colours.
                        if ((selectedTab.value as String?).equals("Voice Notes", ignoreCase = true)) {
                            voiceNotesRadioButton.isChecked = true
                            voiceNotesRadioButton.setTextColor(
                                ContextColorCompat.getColor(
                                    context,
                                    R.color.newBlueColorScheme
                                )
                            )
                            meetingsAndLecturesRadioButton.setTextColor(
                                ContextColorCompat.getColor(
                                    context,
                                    R.color.blackColor
                                )
                            )
                            musicAndRawSoundsRadioButton.setTextColor(
                                ContextColorCompat.getColor(
                                    context,
                                    R.color.blackColor
                                )
                            )
                        } else if ((selectedTab.value as String?).equals("Meetings & Lectures", ignoreCase = true)) {
                            meetingsAndLecturesRadioButton.isChecked = true
                            meetingsAndLecturesRadioButton.setTextColor(
                                ContextColorCompat.getColor(
                                    context,
                                    R.color.newBlueColorScheme
                                )
                            )
                            voiceNotesRadioButton.setTextColor(
                                ContextColorCompat.getColor(
                                    context,
                                    R.color.blackColor
                                )
                            )
                            musicAndRawSoundsRadioButton.setTextColor(
                                ContextColorCompat.getColor(
                                    context,
                                    R.color.blackColor
                                )
                            )
                        } else if ((selectedTab.value as String?).equals("Music & Raw Sounds", ignoreCase = true)) {
                            musicAndRawSoundsRadioButton.isChecked = true
                            musicAndRawSoundsRadioButton.setTextColor(
                                ContextColorCompat.getColor(
                                    context,
                                    R.color.newBlueColorScheme
                                )
                            )
                            voiceNotesRadioButton.setTextColor(
                                ContextColorCompat.getColor(
                                    context,
                                    R.color.blackColor
                                )
                            )
                            meetingsAndLecturesRadioButton.setTextColor(
                                ContextColorCompat.getColor(
                                    context,
                                    R.color.blackColor
                                )
                            )
                        }
                        // The listener gets the binding, the context and the shared holder, so it
                        // can reach both the buttons and the stored selection.
                        micPresetsRadioGroup.setOnCheckedChangeListener(
                            RadioGroupListener(
                                binding,
                                context,
                                selectedTab
                            )
                        )
                        // SheetCloseListener built with 1 handles cancel and receives the dialog
                        // it belongs to.
                        cancelButton.setOnClickListener(
                            SheetCloseListener(
                                context,
                                sheetDialog,
                                1
                            )
                        )
                        // DialogActionListener built with 2 gets the preferences, the holder and
                        // the callback. It runs only when select is pressed.
                        selectButton.setOnClickListener(
                            DialogActionListener(
                                context,
                                shared_Pref,
                                selectedTab,
                                callback,
                                sheetDialog, 2
                            )
                        )
                        // The width is set before the sheet is shown.
                        AppUtils.setDialogWidth(context, sheetDialog)
                        AppUtils.showDialogSafely(context, sheetDialog, true, true, true)
                        // This non-local return ends invoke, so the failure lines after the block
                        // are skipped.
                        return Unit
                    }
                    // Reached only when a lookup above failed, with missingId naming that view.
                    ThrowHelper.fail("Missing required view with ID: " + root.resources.getResourceName(missingId))
                    return null
                }
                21 -> {
                    val view = p1 as View
                    val context = activityContext
                    val shared_Pref = sharedPref
                    // PreloadFunction built with 13 is the callback for this sheet's select
                    // button.
                    val callback = PreloadFunction(13)
                    val selectedTab = DataHolder(0)
                    // Defaults to Stereo when the key is unset or stored as null.
                    selectedTab.value = shared_Pref.prefs.getString("Audio Track", "Stereo") ?: "Stereo"
                    val sheetDialog = BottomSheetDialog(context, R.style.Theme_NoWiredStrapInNavigationBar)
                    val root = context.layoutInflater.inflate(R.layout.bottom_sheet_audio_track, null, false)
                    // Binds the sheet's views by hand; yields the id of the first missing view
                    val missingId = run bind@{
                        val audioTrackRadioGroup =
                            ViewLookup.findChild(R.id.audio_track_radio_group, root) as RadioGroup?
                                ?: return@bind R.id.audio_track_radio_group
                        val cancelButton = ViewLookup.findChild(AppsFlyerR.id.cancel_button, root) as TextView?
                            ?: return@bind AppsFlyerR.id.cancel_button
                        ViewLookup.findChild(R.id.llBottom, root) as ConstraintLayout?
                            ?: return@bind R.id.llBottom
                        val monoRadioButton = ViewLookup.findChild(R.id.mono_radio_button, root) as RadioButton?
                            ?: return@bind R.id.mono_radio_button
                        // Unchecked cast, as in the other sheets; it throws if the root is not a
                        // RelativeLayout.
                        val layout = root as RelativeLayout
                        val selectButton = ViewLookup.findChild(R.id.select_button, root) as TextView?
                            ?: return@bind R.id.select_button
                        val stereoRadioButton = ViewLookup.findChild(R.id.stereo_radio_button, root) as RadioButton?
                            ?: return@bind R.id.stereo_radio_button
                        val tvHead = ViewLookup.findChild(R.id.tvAudioTrackHead, root) as TextView?
                            ?: return@bind R.id.tvAudioTrackHead
                        ViewLookup.findChild<View>(R.id.viewOptionsTop, root)
                            ?: return@bind R.id.viewOptionsTop

                        val binding = RadioSheetBinding(
                            layout,
                            audioTrackRadioGroup,
                            cancelButton,
                            monoRadioButton,
                            layout,
                            selectButton,
                            stereoRadioButton,
                            tvHead
                        )
                        sheetDialog.setContentView(layout)
                        selectButton.backgroundTintList = ContextColorCompat.getColorStateList(
                            context,
                            RecorderUtils.getColorSchemeResId(shared_Pref.prefs.getInt("Colors", 0))
                        )
                        cancelButton.background.colorFilter = PorterDuffColorFilter(
                            ContextColorCompat.getColor(context, R.color.color_grey_negative),
                            PorterDuff.Mode.SRC_ATOP
                        )
                        tvHead.setTextColor(
                            ContextColorCompat.getColor(
                                context,
                                R.color.blackColor
                            )
                        )
                        RecorderUtils.tintRadioButton(
                            0,
                            context,
                            monoRadioButton
                        )
                        RecorderUtils.tintRadioButton(
                            0,
                            context,
                            stereoRadioButton
                        )
                        // Compared ignoring case, so a stored MONO matches the first branch. Any
                        // value that is neither Mono nor Stereo checks Mono without recolouring
                        // either label.
                        if ((selectedTab.value as String?).equals("Mono", ignoreCase = true)) {
                            monoRadioButton.isChecked = true
                            monoRadioButton.setTextColor(
                                ContextColorCompat.getColor(context, R.color.newBlueColorScheme)
                            )
                            stereoRadioButton.setTextColor(
                                ContextColorCompat.getColor(
                                    context,
                                    R.color.blackColor
                                )
                            )
                        } else if ((selectedTab.value as String?).equals("Stereo", ignoreCase = true)) {
                            stereoRadioButton.isChecked = true
                            stereoRadioButton.setTextColor(
                                ContextColorCompat.getColor(context, R.color.newBlueColorScheme)
                            )
                            monoRadioButton.setTextColor(
                                ContextColorCompat.getColor(
                                    context,
                                    R.color.blackColor
                                )
                            )
                        } else {
                            monoRadioButton.isChecked = true
                        }
                        // This listener takes the holder first and a trailing integer: 0 for the
                        // audio track sheet and 1 for the microphone sheet.
                        audioTrackRadioGroup.setOnCheckedChangeListener(
                            RadioGroupListener(
                                selectedTab,
                                binding,
                                context,
                                0
                            )
                        )

                        // Both cancel and select are built with 0 on this sheet, and select also
                        // carries the callback in mode 13.
                        cancelButton.setOnClickListener(
                            SheetCloseListener(
                                context,
                                sheetDialog,
                                0
                            )
                        )
                        selectButton.setOnClickListener(
                            DialogActionListener(
                                context,
                                shared_Pref,
                                selectedTab,
                                callback,
                                sheetDialog, 0
                            )
                        )
                        AppUtils.setDialogWidth(context, sheetDialog)
                        AppUtils.showDialogSafely(context, sheetDialog, true, true, true)
                        return Unit
                    }
                    ThrowHelper.fail("Missing required view with ID: " + root.resources.getResourceName(missingId))
                    return null
                }
                else -> {
                    // Fallback for every mode outside 0 to 21, for example 22, which opens the
                    // microphone sheet.
                    val view = p1 as View
                    val context = activityContext
                    val shared_Pref = sharedPref
                    // PreloadFunction built with 14 is shared by this sheet's cancel and select
                    // handlers.
                    val callback = PreloadFunction(14)
                    val selectedTab = DataHolder(0)
                    // The default is Main (Unprocessed) when the key is unset or null.
                    selectedTab.value = shared_Pref.prefs.getString(
                        "Microphone",
                        "Main (Unprocessed)"
                    ) ?: "Main (Unprocessed)"
                    val sheetDialog = BottomSheetDialog(context, R.style.Theme_NoWiredStrapInNavigationBar)
                    val root = context.layoutInflater.inflate(R.layout.bottom_sheet_microphone, null, false)
                    // Binds the sheet's views by hand; yields the id of the first missing view
                    val missingId = run bind@{
                        val mainUnprocessedRadioButton =
                            ViewLookup.findChild(R.id.Main_unprocessed_radio_button, root) as RadioButton?
                                ?: return@bind R.id.Main_unprocessed_radio_button
                        val cancelButton = ViewLookup.findChild(AppsFlyerR.id.cancel_button, root) as TextView?
                            ?: return@bind AppsFlyerR.id.cancel_button
                        ViewLookup.findChild(R.id.llBottom, root) as ConstraintLayout?
                            ?: return@bind R.id.llBottom
                        val mainTunedForVoiceCommunicationsRadioButton =
                            ViewLookup.findChild(R.id.main_tuned_for_voice_communications_radio_button, root) as RadioButton?
                                ?: return@bind R.id.main_tuned_for_voice_communications_radio_button
                        val microphoneRadioGroup =
                            ViewLookup.findChild(R.id.microphone_radio_group, root) as RadioGroup?
                                ?: return@bind R.id.microphone_radio_group
                        val layout = root as RelativeLayout
                        val selectButton = ViewLookup.findChild(R.id.select_button, root) as TextView?
                            ?: return@bind R.id.select_button
                        // Reuses the tvQualityRateHead id that the download sheet also requires.
                        val tvHead = ViewLookup.findChild(R.id.tvQualityRateHead, root) as TextView?
                            ?: return@bind R.id.tvQualityRateHead
                        ViewLookup.findChild<View>(R.id.viewOptionsTop, root)
                            ?: return@bind R.id.viewOptionsTop

                        // The radio group and both buttons are passed in with the layout. The
                        // binding reaches only the radio group listener.
                        val binding = RadioSheetBinding(
                            layout,
                            mainUnprocessedRadioButton,
                            cancelButton,
                            mainTunedForVoiceCommunicationsRadioButton,
                            microphoneRadioGroup,
                            layout,
                            selectButton,
                            tvHead
                        )
                        sheetDialog.setContentView(layout)
                        selectButton.backgroundTintList = ContextColorCompat.getColorStateList(
                            context,
                            RecorderUtils.getColorSchemeResId(shared_Pref.prefs.getInt("Colors", 0))
                        )
                        cancelButton.background.colorFilter = PorterDuffColorFilter(
                            ContextColorCompat.getColor(context, R.color.color_grey_negative),
                            PorterDuff.Mode.SRC_ATOP
                        )
                        tvHead.setTextColor(
                            ContextColorCompat.getColor(
                                context,
                                R.color.blackColor
                            )
                        )
                        RecorderUtils.tintRadioButton(
                            0,
                            context,
                            mainTunedForVoiceCommunicationsRadioButton
                        )
                        RecorderUtils.tintRadioButton(
                            0,
                            context,
                            mainUnprocessedRadioButton
                        )
                        // Example: a stored main (TUNED FOR VOICE COMMUNICATIONS) matches the
                        // second branch because case is ignored. An unrecognised value checks Main
                        // (Unprocessed) but leaves both labels uncoloured.
                        if ((selectedTab.value as String?).equals("Main (Unprocessed)", ignoreCase = true)) {
                            mainUnprocessedRadioButton.isChecked = true
                            mainUnprocessedRadioButton.setTextColor(
                                ContextColorCompat.getColor(context, R.color.newBlueColorScheme)
                            )
                            mainTunedForVoiceCommunicationsRadioButton.setTextColor(
                                ContextColorCompat.getColor(
                                    context,
                                    R.color.blackColor
                                )
                            )
                        } else if ((selectedTab.value as String?).equals(
                                "Main (tuned for voice communications)",
                                ignoreCase = true
                            )
                        ) {
                            mainTunedForVoiceCommunicationsRadioButton.isChecked = true
                            mainUnprocessedRadioButton.setTextColor(
                                ContextColorCompat.getColor(
                                    context,
                                    R.color.blackColor
                                )
                            )
                            mainTunedForVoiceCommunicationsRadioButton.setTextColor(
                                ContextColorCompat.getColor(context, R.color.newBlueColorScheme)
                            )
                        } else {
                            mainUnprocessedRadioButton.isChecked = true
                        }
                        microphoneRadioGroup.setOnCheckedChangeListener(
                            RadioGroupListener(
                                selectedTab,
                                binding,
                                context,
                                1
                            )
                        )
                        // Unlike the other two radio sheets, cancel here uses ClickDispatcher,
                        // which also receives the callback and the shared holder.
                        cancelButton.setOnClickListener(
                            ClickDispatcher(
                                context,
                                sheetDialog,
                                callback,
                                selectedTab
                            )
                        )
                        // DialogActionListener built with 1 saves through the same holder and
                        // callback the cancel handler received.
                        selectButton.setOnClickListener(
                            DialogActionListener(
                                context,
                                shared_Pref,
                                selectedTab,
                                callback,
                                sheetDialog, 1
                            )
                        )
                        AppUtils.setDialogWidth(context, sheetDialog)
                        AppUtils.showDialogSafely(context, sheetDialog, true, true, true)
                        return Unit
                    }
                    ThrowHelper.fail("Missing required view with ID: " + root.resources.getResourceName(missingId))
                    return null
                }
            }
        }
        // Reached by every branch that does not return from inside a bind block.
        return Unit
    }
}
