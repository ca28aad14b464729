/*
 * Reaches the singleton component through the application context, so any context of the app
 * yields the same one.
 */
package unnamed

import android.content.Context
import com.galtanex.recordaudio.AppClass

/** Finds the application's singleton component from any context of the app. */
object ComponentLookup {
    @JvmStatic
    fun getAppComponent(context: Context?): Any = (context!!.applicationContext as AppClass).component
}
