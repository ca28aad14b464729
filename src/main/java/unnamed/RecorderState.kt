package unnamed

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import android.view.WindowManager
import android.widget.RadioButton

/**
 * The other versions' theme state: the accent colour of the chosen colour scheme (the one colour
 * MediaUtils.themeColor holds for the whole app) and the helpers their settings screens tint
 * with. A scheme index is the value stored under "Colors".
 */
object RecorderState {
    /** The chosen scheme's colour; the settings screen sets it when a scheme is applied. */
    @JvmStatic
    var selectedColor: Int
        get() = MediaUtils.themeColor
        set(value) {
            MediaUtils.themeColor = value
        }

    /** The same colour, as the tuning screen names it. */
    @JvmStatic
    val currentAccentColor: Int get() = selectedColor

    /** The same colour, as the premium screen names it. */
    @JvmStatic
    val themeColor: Int get() = selectedColor

    /** The colour of scheme index (the app's scheme table; unknown indexes give scheme 0). */
    @JvmStatic
    fun resolveColor(context: Context, index: Int): Int = FileUtils.getThemeColor(index, context)

    /**
     * Tints a dialog's radio button: colorRes 0 means the chosen scheme's colour (from
     * "Colors"), otherwise that colour (white in the dark theme).
     */
    @JvmStatic
    fun applyTint(context: Context, radioButton: RadioButton, colorRes: Int) {
        val res = if (colorRes != 0) colorRes else FileUtils.getColorSchemeResId(
            context.getSharedPreferences("VOICE_RECORDER_PREF", Context.MODE_PRIVATE).getInt("Colors", 0)
        )
        FileUtils.tintRadioButton(res, context, radioButton)
    }

    @JvmStatic
    fun tintButton(context: Context, radioButton: RadioButton, colorRes: Int) = applyTint(context, radioButton, colorRes)

    /** Whether the app with this package name is installed on the device. */
    @JvmStatic
    fun isAppInstalled(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /** Paints the toolbar and the status bar in the chosen scheme's colour. */
    @JvmStatic
    fun applyToolbarTheme(activity: Activity, toolbar: View) {
        toolbar.setBackgroundColor(selectedColor)
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity.window.statusBarColor = selectedColor
    }

    /** The colour resources of the scheme table, index for index (the theme screen's grid). */
    @JvmStatic
    fun colorSchemeList(): ArrayList<Int> = ArrayList((0 until 10).map { FileUtils.getColorSchemeResId(it) })
}
