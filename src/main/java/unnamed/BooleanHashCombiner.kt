package unnamed

import android.util.Log

/** Debug log of a counter (ClickDispatcher2 case 11 logs the text-to-voice use count). */
object BooleanHashCombiner {
    @JvmStatic
    fun logValue(value: Int, label: String, tag: String) {
        Log.d(tag, label + value)
    }
}
