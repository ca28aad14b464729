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

    /** Runs action with the clicked view on every click of view. */
    @JvmStatic
    fun setOnClickAction(view: android.view.View, action: (android.view.View) -> Any?) {
        view.setOnClickListener { action(it) }
    }

    /** A playback position in ms as mm:ss, or h:mm:ss from one hour on. */
    @JvmStatic
    fun formatTime(ms: Long): String {
        val totalSeconds = ms / 1000
        val hours = totalSeconds / 3600
        val minutes = totalSeconds % 3600 / 60
        val seconds = totalSeconds % 60
        return if (hours > 0) {
            String.format(java.util.Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(java.util.Locale.getDefault(), "%02d:%02d", minutes, seconds)
        }
    }

    /** A length in ms as mm:ss; minutes go past 59 rather than into hours. */
    @JvmStatic
    fun formatMinutesSeconds(ms: Long): String {
        val totalSeconds = ms / 1000
        return String.format(java.util.Locale.getDefault(), "%02d:%02d", totalSeconds / 60, totalSeconds % 60)
    }
}
