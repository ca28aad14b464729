package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.core.widget.CompoundButtonCompat
import com.galtanex.recordaudio.R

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

    /** Milliseconds as "HH:mm:ss" with English digits (e.g. 75000 gives "00:01:15"). */
    @JvmStatic
    fun formatDurationEnglish(millis: Long): String {
        val totalSeconds = millis / 1000
        return String.format(
            java.util.Locale.ENGLISH, "%02d:%02d:%02d",
            totalSeconds / 3600, totalSeconds % 3600 / 60, totalSeconds % 60
        )
    }

    /** The audio file's duration in ms from its metadata; 0 when it cannot be read. */
    @JvmStatic
    fun getAudioDurationMs(file: java.io.File): Long {
        val retriever = android.media.MediaMetadataRetriever()
        return try {
            retriever.setDataSource(file.absolutePath)
            retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
        } catch (e: Exception) {
            0L
        } finally {
            try {
                retriever.release()
            } catch (e: Exception) {
            }
        }
    }
}
