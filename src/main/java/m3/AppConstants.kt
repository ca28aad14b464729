package m3

import android.content.Context
import android.view.View
import unnamed.MediaUtils

/**
 * The older private-folder list's app helpers, under the name it calls them by; each is the current
 * MediaUtils member of the same job.
 */
object AppConstants {
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) = MediaUtils.setVisible(view, visible)

    @JvmStatic
    fun logEvent(context: Context, name: String) = MediaUtils.logEvent(context, name)

    @JvmStatic
    fun applyTheme(context: Context) = MediaUtils.applyTheme(context)

    @JvmField
    var playlistRootFolder: String = MediaUtils.PLAYLIST_PRIVATE_FOLDER

    @JvmField
    var privateFolderName: String = ""
}
