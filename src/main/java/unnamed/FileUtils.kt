package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.core.widget.CompoundButtonCompat
import com.galtanex.recordaudio.R
import kotlinx.coroutines.launch

/** File and theme helpers shared by the screens. */
object FileUtils {
    /** The colour of each scheme index stored under "Colors" (0..9); other values give scheme 0. */
    private val colorSchemes = intArrayOf(
        R.color.newBlueColorScheme,
        R.color.newOrangeColorScheme,
        R.color.newMutedLavendereColorScheme,
        R.color.newGreenColorScheme,
        R.color.newBrownColorScheme,
        R.color.newLilacColorScheme,
        R.color.newSavoyBlueColorScheme,
        R.color.newPeachPunchColorScheme,
        R.color.newTinderPinkColorScheme,
        R.color.newPurpleColorScheme
    )

    @JvmStatic
    fun getColorSchemeResId(index: Int): Int =
        if (index in colorSchemes.indices) colorSchemes[index] else colorSchemes[0]

    @JvmStatic
    fun getThemeColor(index: Int, context: Context): Int =
        ContextCompat.getColor(context, getColorSchemeResId(index))

    /** Tints the radio circle: the scheme colour when checked, grey when not. */
    @JvmStatic
    fun tintRadioButton(colorRes: Int, context: Context, radioButton: RadioButton) {
        val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf())
        val colors = intArrayOf(
            ContextCompat.getColor(context, if (colorRes != 0) colorRes else R.color.newBlueColorScheme),
            ContextCompat.getColor(context, R.color.color_grey_negative)
        )
        CompoundButtonCompat.setButtonTintList(radioButton, ColorStateList(states, colors))
    }

    /** Copies the file's bytes to target, replacing it; the target's folder must exist. */
    @JvmStatic
    fun copyFile(source: java.io.File, target: java.io.File) {
        source.inputStream().use { input -> target.outputStream().use { output -> input.copyTo(output) } }
    }

    /** The speed text of a row, "1.0x" for normal speed. */
    @JvmStatic
    fun getSpeedLabel(context: Context, speed: Float): String = String.format(java.util.Locale.US, "%.1fx", speed)

    /**
     * Reads the recording's length on the dispatcher in a coroutine named after the path, then
     * hands it (in ms, 0 when it cannot be read) to the callback on the main thread.
     */
    @JvmStatic
    fun launchNamedCoroutine(
        scope: kotlinx.coroutines.CoroutineScope,
        dispatcher: AdManager,
        path: String,
        callback: (Long) -> Unit
    ): kotlinx.coroutines.Job = scope.launch(dispatcher + kotlinx.coroutines.CoroutineName(path)) {
        val duration = try {
            val retriever = android.media.MediaMetadataRetriever()
            try {
                retriever.setDataSource(path)
                retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
            } finally {
                retriever.release()
            }
        } catch (e: Exception) {
            0L
        }
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) { callback(duration) }
    }
}
