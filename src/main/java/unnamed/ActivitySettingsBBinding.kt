package unnamed

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat

/** View binding of activity_settings_b (SettingsActivityB): its rows and the pause-on-ringing switch. */
class ActivitySettingsBBinding(
    val root: LinearLayout,
    val backArrow: ImageView,
    val premiumButton: TextView,
    val importButton: TextView,
    val favouritesButton: TextView,
    val privateFolderButton: TextView,
    val trashButton: TextView,
    val downloadLocationButton: LinearLayout,
    val downloadLocationText: TextView,
    val soundQualityButton: TextView,
    val micPresetsButton: TextView,
    val audioTrackButton: TextView,
    val microphoneButton: TextView,
    val pauseRecordingOnRingingSwitch: SwitchCompat,
    val languageButton: TextView,
    val tutorialsButton: TextView,
    val rateUsButton: TextView,
    val feedbackButton: TextView,
    val privacyButton: TextView
)
