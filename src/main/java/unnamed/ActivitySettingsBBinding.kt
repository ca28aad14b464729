package unnamed

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat

/** View binding of activity_settings_b (SettingsActivityB): its rows and the pause-on-ringing switch. */
class ActivitySettingsBBinding(
    @JvmField val root: LinearLayout,
    @JvmField val backArrow: ImageView,
    @JvmField val premiumButton: TextView,
    @JvmField val importButton: TextView,
    @JvmField val favouritesButton: TextView,
    @JvmField val privateFolderButton: TextView,
    @JvmField val trashButton: TextView,
    @JvmField val downloadLocationButton: LinearLayout,
    @JvmField val downloadLocationText: TextView,
    @JvmField val soundQualityButton: TextView,
    @JvmField val micPresetsButton: TextView,
    @JvmField val audioTrackButton: TextView,
    @JvmField val microphoneButton: TextView,
    @JvmField val pauseRecordingOnRingingSwitch: SwitchCompat,
    @JvmField val languageButton: TextView,
    @JvmField val tutorialsButton: TextView,
    @JvmField val rateUsButton: TextView,
    @JvmField val feedbackButton: TextView,
    @JvmField val privacyButton: TextView
)
