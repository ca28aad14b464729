/*
 * Builds the settings screen: it binds its views by hand, wires each row to a
 * SettingsActionHandler mode and owns the result launchers whose outcomes go to
 * SettingsActivityResultHandler by kind. The order of setup matters: injectDependencies runs
 * before super.onCreate, the launchers are created as fields during construction, and clicks are
 * wired only after the binding exists. Helpers such as getPrefs, createIntent, runDelayed and
 * sessionHelper are exposed for those handlers to use.
 */
package com.galtanex.recordaudio.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.SwitchCompat
import com.galtanex.recordaudio.BaseActivity
import com.galtanex.recordaudio.R
import unnamed.ActivityComponentImpl
import unnamed.ActivitySettingsBBinding
import unnamed.DownloadLocationSheetBinding
import unnamed.ErrorReporter
import unnamed.FileUtils
import unnamed.InternalStoragePathsProvider
import unnamed.MediaUtils
import unnamed.AnalyticsLogger
import unnamed.PreferenceStore
import unnamed.SettingsActionHandler
import unnamed.SettingsActivityResultHandler
import unnamed.SharedViewModel
import unnamed.ViewFinder

/**
 * The current settings screen. Every row hands its click to SettingsActionHandler under the mode
 * that row stands for; the results of the screens and pickers it opens come back through
 * SettingsActivityResultHandler. The quality, microphone and download-location sheets it opens
 * write their choices straight into the shared preferences.
 */
class SettingsActivityB : BaseActivity() {
    lateinit var binding: ActivitySettingsBBinding
    /**
     * Makes injectDependencies assign its fields only once, however often it is called.
     */
    private var isInjected = false

    /** Binding of the downloading-location sheet while it is open (set by SettingsActionHandler 8). */
    @JvmField
    var sessionHelper: DownloadLocationSheetBinding? = null

    /**
     * This is lateinit, so reading it before injectDependencies throws
     * UninitializedPropertyAccessException.
     */
    lateinit var internalStoragePathsProvider: InternalStoragePathsProvider

    /** The activity-scoped model the import download runs through. */
    val settingsViewModel: Lazy<SharedViewModel> = viewModels<SharedViewModel>()

    // Launchers are registered at construction, before the screen is STARTED, as
    // registerForActivityResult requires. Each result goes to the handler kind named beside it.
    /** Language screen (result kind 0: recreate the main screen). */
    val permissionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            SettingsActivityResultHandler(this, 0).onResult(it)
        }

    /** READ_PHONE_STATE request for pause-on-ringing (result kind 1). */
    val phoneStateLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            SettingsActivityResultHandler(this, 1).onResult(it)
        }

    /** Favourites screen (result kind 2). */
    val activityFavouritesResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            SettingsActivityResultHandler(this, 2).onResult(it)
        }

    /** Folder picker for the downloading location (result kind 3). */
    val storageLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            SettingsActivityResultHandler(this, 3).onResult(it)
        }

    /** Audio file picker for import (result kind 4). */
    var pickerLauncher: ActivityResultLauncher<String>? =
        registerForActivityResult(ActivityResultContracts.GetContent()) {
            // A cancelled pick gives no Uri and imports nothing.
            if (it != null) SettingsActivityResultHandler(this, 4).onResult(it)
        }

    override fun injectDependencies() {
        if (!isInjected) {
            isInjected = true
            // The cast requires the generated component to be an ActivityComponentImpl; any other
            // class throws ClassCastException.
            val component = (generatedComponent() as ActivityComponentImpl).singletonComponent
            injectBaseFields(component)
            this.internetController = component.analyticsLoggerProvider.get() as AnalyticsLogger
            this.internalStoragePathsProvider = component.internalStoragePathsProvider.get()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The injected fields are set before the base class runs its own onCreate.
        injectDependencies()
        super.onCreate(savedInstanceState)
        // A null root ends onCreate with no content view and no listeners.
        val root = inflateBinding() ?: return
        setContentView(root)
        BaseActivity.applyWindowInsets(this, root)
        MediaUtils.applyStatusBarColor(this)

        // The switch and the location text start from the stored preferences.
        binding.pauseRecordingOnRingingSwitch.isChecked = sharedPref.isPauseRecordingOnRinging()
        binding.downloadLocationText.text = sharedPref.getDownloadLocationName()

        // Each number is the SettingsActionHandler mode for that row. The launchers' result kinds
        // are a separate numbering in SettingsActivityResultHandler.
        onClick(binding.backArrow, 9)
        onClick(binding.premiumButton, 10)
        onClick(binding.importButton, 0)
        onClick(binding.favouritesButton, 2)
        onClick(binding.privateFolderButton, 3)
        onClick(binding.trashButton, 4)
        onClick(binding.downloadLocationButton, 8)
        onClick(binding.soundQualityButton, 19)
        onClick(binding.micPresetsButton, 20)
        onClick(binding.audioTrackButton, 21)
        onClick(binding.microphoneButton, 22)
        onClick(binding.languageButton, 12)
        onClick(binding.tutorialsButton, 18)
        onClick(binding.rateUsButton, 5)
        onClick(binding.feedbackButton, 6)
        onClick(binding.privacyButton, 7)
        // Turning pause-on-ringing on needs READ_PHONE_STATE; the permission answer (kind 1)
        // writes the preference and re-reads the switch. Turning it off needs nothing.
        binding.pauseRecordingOnRingingSwitch.setOnClickListener {
            if (binding.pauseRecordingOnRingingSwitch.isChecked) {
                // Puts the switch back to the stored value until the permission answer decides, so
                // a refused request leaves it unchanged.
                binding.pauseRecordingOnRingingSwitch.isChecked = sharedPref.isPauseRecordingOnRinging()
                phoneStateLauncher.launch("android.permission.READ_PHONE_STATE")
            } else {
                // apply() saves in the background; the in-memory value changes at once.
                sharedPref.editor.putBoolean("pauseRecordingOnRinging", false).apply()
            }
        }
    }

    /** Hands the row's clicks to SettingsActionHandler under the given mode. */
    private fun onClick(view: View, mode: Int) {
        // One handler is made per row here and reused for every click on it.
        val handler = SettingsActionHandler(this, mode)
        FileUtils.setOnClickAction(view) { handler.invoke(it) }
    }

    /** The settings file, as the download-location helpers read it. */
    fun getPrefs(): PreferenceStore = sharedPref

    /** A plain intent for the given action. */
    fun createIntent(action: String): Intent = Intent(action)

    /** Runs the task on the main thread after the delay. */
    fun runDelayed(task: Runnable, delayMillis: Long) {
        // Uses the main looper, so a task posted from any thread runs on the UI thread.
        Handler(Looper.getMainLooper()).postDelayed(task, delayMillis)
    }

    // Inflates the layout and binds its views; returns null when a required view is missing.
    private fun inflateBinding(): LinearLayout? {
        // The layout is inflated without a parent, and the cast throws if its root is not a
        // LinearLayout.
        val view = layoutInflater.inflate(R.layout.activity_settings_b, null, false)
        val root = view as LinearLayout
        // need finds a child by id or hands its resource name to ErrorReporter.fail. The arguments
        // below must follow the order of ActivitySettingsBBinding's constructor.
        fun <T : View> need(id: Int): T =
            ViewFinder.findChildView<T>(id, view)
                ?: ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(id))
        binding = ActivitySettingsBBinding(
            root,
            need<ImageView>(R.id.back_arrow_image_view),
            need<TextView>(R.id.settingsPremiumButton),
            need<TextView>(R.id.settingsImportButton),
            need<TextView>(R.id.settingsFavouritesButton),
            need<TextView>(R.id.settingsPrivateFolderButton),
            need<TextView>(R.id.settingsTrashButton),
            need<LinearLayout>(R.id.settingsDownloadLocationButton),
            need<TextView>(R.id.settingsDownloadLocationText),
            need<TextView>(R.id.settingsSoundQualityButton),
            need<TextView>(R.id.settingsMicPresetsButton),
            need<TextView>(R.id.settingsAudioTrackButton),
            need<TextView>(R.id.settingsMicrophoneButton),
            need<SwitchCompat>(R.id.pauseRecordingOnRingingSwitch),
            need<TextView>(R.id.settingsLanguageButton),
            need<TextView>(R.id.settingsTutorialsButton),
            need<TextView>(R.id.settingsRateUsButton),
            need<TextView>(R.id.settingsFeedbackButton),
            need<TextView>(R.id.settingsPrivacyButton)
        )
        return root
    }

    companion object {
        /** The flag the settings helpers read before acting on this screen. */
        const val DEFAULT_FLAG: Int = 0
    }
}
