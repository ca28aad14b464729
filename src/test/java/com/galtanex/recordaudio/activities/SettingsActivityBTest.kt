/*
 * Checks the settings screen against VOICE_RECORDER_PREF. Values stored before it opens must be
 * shown, and choices made in its bottom sheets must be written under fixed keys. open builds the
 * activity and idles the looper. openSheet taps a row and returns the newest dialog. choose taps
 * an option and then the sheet's confirm button, so confirming has to pick up the choice made just
 * before it. Rows that lead elsewhere are checked by the intent they record. The folder and
 * language flows are finished by replaying a tree URI result, or by driving the language screen
 * built from the recorded intent.
 */
package com.galtanex.recordaudio.activities

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import org.robolectric.RuntimeEnvironment
import com.galtanex.recordaudio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.PreferenceStore
import unnamed.FileUtils
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.shadows.ShadowDialog

/** The settings screen: its stored values, the rows that open other screens, and back. */
@RunWith(RobolectricTestRunner::class)
class SettingsActivityBTest {

    private fun open(): SettingsActivityB {
        val activity = Robolectric.buildActivity(SettingsActivityB::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun showsTheStoredDownloadLocationAndRingingSwitch() {
        // Stored through PreferenceStore's editor before the activity is built, so the screen has
        // to read them when it is created.
        PreferenceStore(RuntimeEnvironment.getApplication()).editor
            .putString("downloadLocationName", "Music").putBoolean("pauseRecordingOnRinging", true).apply()
        val activity = open()
        assertEquals("Music", activity.findViewById<TextView>(R.id.settingsDownloadLocationText).text.toString())
        assertTrue(activity.findViewById<SwitchCompat>(R.id.pauseRecordingOnRingingSwitch).isChecked)
    }

    @Test
    fun freshInstallShowsDownloadsAndTheSwitchOff() {
        // With nothing stored, the label falls back to Downloads and the ringing switch is off.
        val activity = open()
        assertEquals("Downloads", activity.findViewById<TextView>(R.id.settingsDownloadLocationText).text.toString())
        assertFalse(activity.findViewById<SwitchCompat>(R.id.pauseRecordingOnRingingSwitch).isChecked)
    }

    @Test
    fun trashRowOpensThePublicTrash() {
        val activity = open()
        activity.findViewById<View>(R.id.settingsTrashButton).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(TrashActivity::class.java.name, started.component?.className)
        // The trash screen is opened with the from extra set to PublicTrashFolder.
        assertEquals("PublicTrashFolder", started.getStringExtra("from"))
    }

    @Test
    fun feedbackRowOpensFeedback() {
        val activity = open()
        activity.findViewById<View>(R.id.settingsFeedbackButton).performClick()
        assertEquals(FeedbackActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun backArrowLeavesTheScreen() {
        val activity = open()
        activity.findViewById<View>(R.id.back_arrow_image_view).performClick()
        assertTrue(activity.isFinishing)
    }

    private fun prefs() = RuntimeEnvironment.getApplication().getSharedPreferences("VOICE_RECORDER_PREF", Context.MODE_PRIVATE)

    /** Taps a settings row and returns the sheet it opens. */
    private fun openSheet(activity: SettingsActivityB, row: Int): Dialog {
        activity.findViewById<View>(row).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // getLatestDialog returns the most recently shown dialog, so this depends on the tap
        // having just shown the sheet.
        return ShadowDialog.getLatestDialog()
    }

    /** Picks a choice in a sheet and confirms it. */
    private fun choose(sheet: Dialog, choice: Int, confirm: Int) {
        sheet.findViewById<View>(choice).performClick()
        sheet.findViewById<View>(confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun soundQualityChoiceSetsTheRecordersSampleRate() {
        val activity = open()
        choose(openSheet(activity, R.id.settingsSoundQualityButton), R.id.llMediumFmQlty, R.id.btnYes)
        assertEquals("Medium", prefs().getString("Sound Quality", null))
        // After choosing Medium, the sample rate FileUtils.getSampleRate works out from the store
        // must be 32000.
        assertEquals(32000, FileUtils.getSampleRate(PreferenceStore(activity)))
    }

    @Test
    fun micPresetChoiceIsStored() {
        val activity = open()
        choose(openSheet(activity, R.id.settingsMicPresetsButton), R.id.meetings_and_lectures_radio_button, R.id.select_button)
        assertEquals("Meetings & Lectures", prefs().getString("Mic Presets", null))
    }

    @Test
    fun audioTrackChoiceIsStoredAndShownNextTime() {
        val activity = open()
        val sheet = openSheet(activity, R.id.settingsAudioTrackButton)
        // Stereo is preselected when nothing is stored. Reopening the sheet after choosing Mono
        // must preselect Mono, so the sheet reads the saved value.
        assertTrue(sheet.findViewById<RadioButton>(R.id.stereo_radio_button).isChecked)
        choose(sheet, R.id.mono_radio_button, R.id.select_button)
        assertEquals("Mono", prefs().getString("Audio Track", null))
        assertTrue(openSheet(activity, R.id.settingsAudioTrackButton).findViewById<RadioButton>(R.id.mono_radio_button).isChecked)
    }

    @Test
    fun microphoneChoiceIsStored() {
        val activity = open()
        choose(openSheet(activity, R.id.settingsMicrophoneButton), R.id.main_tuned_for_voice_communications_radio_button, R.id.select_button)
        assertEquals("Main (tuned for voice communications)", prefs().getString("Microphone", null))
    }

    @Test
    fun downloadingLocationFolderPickedIsStored() {
        val activity = open()
        val sheet = openSheet(activity, R.id.settingsDownloadLocationButton)
        sheet.findViewById<View>(R.id.ivRenameRecording).performClick()
        // The folder icon in the sheet starts the system tree picker for a result, with
        // ACTION_OPEN_DOCUMENT_TREE.
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.action)

        val tree = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AMusic")
        // Replays the picker result with a tree URI. The stored value is a document URI built from
        // that tree, with /document/ and the tree's id appended, while the persisted permission is
        // held on the tree URI itself.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(tree))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(
            "content://com.android.externalstorage.documents/tree/primary%3AMusic/document/primary%3AMusic",
            prefs().getString("downloadLocationUri", null)
        )
        assertEquals(tree, activity.contentResolver.persistedUriPermissions.single().uri)
    }

    @Test
    fun languagePickedFromSettingsIsStored() {
        val activity = open()
        activity.findViewById<View>(R.id.settingsLanguageButton).performClick()
        // The language screen is started for a result with FromSplash set to fromSetting, and is
        // then built from that same intent.
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals("fromSetting", started.getStringExtra("FromSplash"))

        val language = Robolectric.buildActivity(NewLanguageActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = language.findViewById<RecyclerView>(R.id.language_recycler_view)
        // Exact 1080 by 2000 measure specs lay out the rows, so a view holder exists for the
        // position clicked next.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2000)
        // Position 7 is French in FileUtils.buildLanguageList.
        list.findViewHolderForAdapterPosition(7)!!.itemView.performClick()
        language.findViewById<View>(R.id.llContinue).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Confirming stores the code fr under KEY_APP_LANGUAGE and closes the language screen.
        assertEquals("fr", prefs().getString(PreferenceStore.KEY_APP_LANGUAGE, null))
        assertTrue(language.isFinishing)
    }
}
