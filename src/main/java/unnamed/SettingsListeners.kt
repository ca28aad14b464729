/*
 * Every screen field these listeners write is shared between a radio or grid listener and a Select
 * listener, so the order is always check, then Select. Closing a dialog any other way leaves the
 * stored setting untouched, although the screen's field keeps the unsaved choice. The rating,
 * store-page and privacy rows act at once without a field.
 */
package unnamed

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.RadioGroup
import android.widget.RatingBar
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.activities.PrivacyActivity
import com.galtanex.recordaudio.activities.SettingsActivity
import com.galtanex.recordaudio.activities.TuningActivity

// The listeners of the other version's settings screens (SettingsActivity, TuningActivity). A
// radio group's listener keeps the checked label in the screen's selection field; the dialog's
// Select button stores that label under the setting's key (the keys the recorder reads:
// "Mic Presets" for the audio source, "Quality Rate" for the sample rate) and refreshes the row.

/** Mic presets dialog: the checked preset becomes micPresetsSelection. */
class MicPresetCheckListener(private val activity: SettingsActivity) : RadioGroup.OnCheckedChangeListener {
    /**
     * An id that is not listed, such as the -1 a cleared group reports, leaves the previous
     * selection in place.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            // The exact label text becomes the stored value.
            R.id.voice_notes_radio_button -> activity.micPresetsSelection = "Voice Notes"
            R.id.meetings_and_lectures_radio_button -> activity.micPresetsSelection = "Meetings & Lectures"
            R.id.music_and_raw_sounds_radio_button -> activity.micPresetsSelection = "Music & Raw Sounds"
        }
    }
}

/** Sound quality dialog: the checked quality becomes soundQualitySelection. */
class SoundQualityCheckListener(
    private val view: View,
    private val activity: SettingsActivity,
    private val kind: Int
) : RadioGroup.OnCheckedChangeListener {
    /**
     * Same pattern: the label string itself becomes the stored "Sound Quality" value and the row's
     * text.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.premium_quality -> activity.soundQualitySelection = "Premium"
            R.id.high_quality -> activity.soundQualitySelection = "High"
            R.id.medium_quality -> activity.soundQualitySelection = "Medium"
            R.id.low_quality -> activity.soundQualitySelection = "Low"
        }
    }
}

/** Audio track dialog: the checked track becomes audioTrackSelection. */
class AudioTrackCheckListener(private val activity: SettingsActivity, private val view: View) :
    RadioGroup.OnCheckedChangeListener {
    /**
     * The label, Mono or Stereo, is both the stored "Audio Track" value and the row text.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.mono_radio_button -> activity.audioTrackSelection = "Mono"
            R.id.stereo_radio_button -> activity.audioTrackSelection = "Stereo"
        }
    }
}

/** Microphone dialog (tuning): the checked microphone becomes microphoneText. */
class MicrophoneCheckedChangeListener(private val view: View, private val activity: TuningActivity) :
    RadioGroup.OnCheckedChangeListener {
    /**
     * The label becomes the stored "Microphone" value when Select is pressed.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.Main_unprocessed_radio_button -> activity.microphoneText = "Main (Unprocessed)"
            R.id.main_tuned_for_voice_communications_radio_button ->
                activity.microphoneText = "Main (tuned for voice communications)"
        }
    }
}

/** Quality rate dialog (tuning): the checked rate becomes qualityRateText. */
class QualityCheckedChangeListener(private val view: View, private val activity: TuningActivity) :
    RadioGroup.OnCheckedChangeListener {
    /**
     * Each label, not a number, becomes the stored "Quality Rate" value, for example "44 kHz
     * (CD)".
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.highest_quality_rate_radio_button -> activity.qualityRateText = "48 kHz (Highest)"
            R.id.cd_radio_button -> activity.qualityRateText = "44 kHz (CD)"
            R.id.fm_radio_radio_button -> activity.qualityRateText = "32 kHz (FM Radio)"
            R.id.am_radio_radio_button -> activity.qualityRateText = "22 kHz (AM Radio)"
            R.id.default_radio_button -> activity.qualityRateText = "16 kHz (Default)"
            R.id.lowest_radio_button -> activity.qualityRateText = "08 kHz (Lowest)"
        }
    }
}

/**
 * The Select button of the settings dialogs; kind picks the setting: 2 colour scheme (the picked
 * index under "Colors"), 3 mic preset, 5 sound quality, 7 audio track (settings
 * screen), 4 quality rate (tuning screen). Each stores the value, refreshes the row and closes
 * the dialog.
 */
class SettingsSelectListener(
    private val kind: Int,
    private val target: Any,
    private val dialog: Dialog,
    private val colors: List<ColorOption>?
) : View.OnClickListener {
    /**
     * For kinds without a colour list; kind 2 then skips the range check.
     */
    constructor(kind: Int, target: Any, dialog: Dialog) : this(kind, target, dialog, null)

    /**
     * Colour dialog form; the list only bounds the chosen index.
     */
    constructor(kind: Int, target: Any, colors: List<ColorOption>, dialog: Dialog) : this(kind, target, dialog, colors)

    override fun onClick(v: View?) {
        when (kind) {
            2 -> {
                val activity = target as SettingsActivity
                // The grid starts on the stored scheme and follows the taps (pendingIndex), so
                // Select without a tap keeps the stored scheme.
                val grid = dialog.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.color_scheme_recycler_view)
                // The adapter's selectedPosition wins; pendingIndex is used only when the grid or
                // its ColorSchemeAdapter is not found.
                val index = (grid?.adapter as? ColorSchemeAdapter)?.selectedPosition ?: activity.pendingIndex
                // Example: with six colours, index 6 fails the check and nothing is stored, yet
                // the dialog still closes.
                if (colors == null || index in colors.indices) {
                    // Storing, keeping and applying happen together, so the screen's field matches
                    // the stored scheme.
                    activity.sharedPreferencesHelper.putInt(index, "Colors")
                    activity.colorSchemeIndex = index
                    activity.applyAccentColor(index)
                }
            }
            3 -> {
                val activity = target as SettingsActivity
                activity.sharedPreferencesHelper.putString("Mic Presets", activity.micPresetsSelection)
                activity.loadMicPresets()
            }
            4 -> {
                val activity = target as TuningActivity
                // The tuning screen reaches its store through preferenceStore() rather than
                // sharedPreferencesHelper, and loadQualityRateSetting then refreshes its row.
                activity.preferenceStore().putString("Quality Rate", activity.qualityRateText)
                activity.loadQualityRateSetting()
            }
            5 -> {
                val activity = target as SettingsActivity
                activity.sharedPreferencesHelper.putString("Sound Quality", activity.soundQualitySelection)
                // Kinds 5 and 7 set the row text straight from the selection instead of reloading
                // it. When the text view is null, only the store changes.
                activity.soundQualitySelectionTextView?.text = activity.soundQualitySelection
            }
            7 -> {
                val activity = target as SettingsActivity
                activity.sharedPreferencesHelper.putString("Audio Track", activity.audioTrackSelection)
                activity.audioTrackSelectionTextView?.text = activity.audioTrackSelection
            }
        }
        // Runs for every kind, including kinds the when does not list, which only close the
        // dialog.
        dialog.dismiss()
    }
}

/** The Select button of the tuning screen's microphone dialog: stores "Microphone". */
class DialogSelectListener(private val kind: Int, private val activity: TuningActivity, private val dialog: Dialog) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Stores the label, refreshes the row and closes the dialog in that order, as kind 4 of
        // SettingsSelectListener does.
        activity.preferenceStore().putString("Microphone", activity.microphoneText)
        activity.loadMicrophoneSetting()
        dialog.dismiss()
    }
}

/**
 * Two jobs on the settings screen: as the colour grid's listener it keeps the tapped scheme
 * (pendingIndex) until Select; as the premium screen's result callback, a result of OK (the
 * user chose to continue) opens the store's purchase sheet for the loaded product.
 */
class ColorSchemeSelectListener(private val activity: SettingsActivity) :
    (Int) -> Unit, ActivityResultCallback<ActivityResult> {
    override fun invoke(position: Int) {
        // The choice is only remembered here. The store is written when Select runs, so backing
        // out keeps the old scheme.
        activity.pendingIndex = position
    }

    override fun onActivityResult(result: ActivityResult) {
        // Any other result code, such as a cancel, does nothing, and a null bannerController also
        // skips the purchase sheet.
        if (result.resultCode == android.app.Activity.RESULT_OK) {
            activity.bannerController?.launchPurchase(activity, activity.productInfo)
        }
    }
}

/**
 * "Rate now" of the settings screen's rate-us dialog: nothing without stars; four or five stars
 * open the app's store page, fewer only thank the user; "isRateDone" is stored and the dialog
 * closes.
 */
class RateUsSubmitListener(
    private val ratingBar: RatingBar,
    private val activity: SettingsActivity,
    private val dialog: Dialog,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Uses the same rate as the rate-us dialog, so both rating flows behave alike; this dialog
        // is dismissed directly, and only when rate returns true.
        if (SettingsClickListener2.rate(activity, ratingBar.rating, activity.sharedPreferencesHelper)) dialog.dismiss()
    }
}

/** Settings rows: 0 the PDF converter's store page, 1 the privacy policy. */
class MenuClickListener(private val activity: SettingsActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // Opens the store page of another app by its package name through openPlayStore.
            0 -> activity.openPlayStore("com.exampleapps.all.pdf.converter.pdf.reader.translate.all")
            // Explicit intent to the in-app privacy screen.
            1 -> activity.startActivity(Intent(activity, PrivacyActivity::class.java))
        }
    }
}

/** Settings rows: 0 the voice notepad's store page, 1 "visit store" (this app's store page). */
class RowClickListener(private val activity: SettingsActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.openPlayStore("com.exampleapps.voice.notepad.speech.to.text.notes")
            // Passes the app's own package name, so this row opens this app's listing.
            1 -> activity.openPlayStore(activity.packageName)
        }
    }
}

/** After the settings screen's back interstitial (none shows without a network): leaves the screen. */
class AdCloseListener(private val activity: SettingsActivity) : () -> Unit {
    override fun invoke() {
        // Runs as the interstitial's close callback, so leaving waits until the ad flow finishes.
        activity.finish()
    }
}

/** A short toast, made the way the other version's screens make them. */
object MessageToaster {
    /**
     * Returns the toast without showing it, so the caller must call show().
     */
    @JvmStatic
    fun make(context: android.content.Context, text: String): Toast = Toast.makeText(context, text, Toast.LENGTH_SHORT)
}
