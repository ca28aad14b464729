/*
 * Wires the tab's two tiles: one opens the recorder screen, and the other launches the system
 * content picker. A picked file is copied byte for byte into the cache folder under its display
 * name. Its length is then read with MediaMetadataRetriever, and the effects screen starts with
 * the copy's path. The picker launcher is a property so it is registered before the fragment
 * starts, as the Activity Result API requires.
 */
package unnamed

import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import com.galtanex.recordaudio.AppClass
import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.activities.VoiceChangerActivity
import com.galtanex.recordaudio.activities.VoiceChangerRecorderActivity
import java.io.File

/**
 * The home screen's voice-changer tab (page 1): record a new clip for the voice changer
 * (VoiceChangerRecorderActivity) or pick an audio file, which is copied into the app's cache and
 * opened in the effects screen (VoiceChangerActivity, extras voiceSource, recordingFilePath,
 * recordingFileDuration).
 */
class VoiceChangerFragment : BaseFragment(R.layout.fragment_voice_changer) {

    /** The audio picker; the picked file goes to the effects screen. */
    private val audioPicker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) openPickedAudio(uri)
    }

    /** The app's storage folders, for the copy paths of DispatchLambda kind 13. */
    fun getStoragePaths(): InternalStoragePathsProvider {
        val component = ComponentLookup.getAppComponent(requireContext()) as AppComponent
        return component.internalStoragePathsProvider.get()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adsLoader().loadAd("Voice_Changer_Bottom", view.findViewById<RelativeLayout>(R.id.adsWidget))
        FileUtils.setOnClickAction(view.findViewById<ConstraintLayout>(R.id.clRecordVoice)) {
            MediaUtils.logToFile("voice_changer_record_clck")
            startActivity(Intent(requireContext(), VoiceChangerRecorderActivity::class.java))
        }
        FileUtils.setOnClickAction(view.findViewById<ConstraintLayout>(R.id.clImportAudio)) {
            MediaUtils.logToFile("voice_changer_import_clck")
            audioPicker.launch("audio/*")
        }
    }

    /** Copies the picked audio to the cache (the effects engine reads a path) and opens it. */
    private fun openPickedAudio(uri: Uri) {
        val context = requireContext()
        try {
            // This fallback name is used when the provider gives no usable display name.
            var name = "VoiceChangerImport"
            context.contentResolver.query(uri, null, null, null, null)?.use {
                if (it.moveToFirst()) {
                    val index = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    // File(...).name keeps only the last path segment, so "x/clip.mp3" becomes
                    // "clip.mp3" and the copy lands directly in the cache folder; an empty name,
                    // "." or ".." falls back to the default.
                    if (index >= 0) name = File(it.getString(index) ?: name).name
                        .takeIf { n -> n.isNotEmpty() && n != "." && n != ".." } ?: name
                }
            }
            val target = File(context.cacheDir, name)
            // Opening the output truncates any earlier copy with the same name. A null input
            // stream returns with no screen and no toast.
            context.contentResolver.openInputStream(uri)?.use { input ->
                target.outputStream().use { input.copyTo(it) }
            } ?: return
            val retriever = MediaMetadataRetriever()
            // The duration is in milliseconds; a missing or non-numeric tag, or any retriever
            // failure, gives 0.
            val duration = try {
                retriever.setDataSource(target.absolutePath)
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
            } catch (e: Exception) {
                0L
            } finally {
                // The retriever is released in finally, so it is freed on both the success path
                // and the failure path.
                retriever.release()
            }
            startActivity(
                Intent(context, VoiceChangerActivity::class.java)
                    .putExtra("voiceSource", "Import")
                    .putExtra("recordingFilePath", target.absolutePath)
                    .putExtra("recordingFileDuration", duration)
            )
        } catch (e: Exception) {
            // Any exception from the query, the copy or starting the screen ends here with one
            // toast.
            MediaUtils.showToastOnMain(context, context.getString(R.string.voice_changer_import_failed))
        }
    }
}
