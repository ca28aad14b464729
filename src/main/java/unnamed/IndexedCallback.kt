/*
 * Dispatches on index, and every index other than 25 does nothing. For 25, an argument that is not
 * an Exception logs "null" as its message.
 */
package unnamed

import android.util.Log

/**
 * A callback whose index picks the case. Case 25 hears that speaking the text again on the
 * text-to-voice result screen failed (ResultClickListener mode 1): the failure goes to the log, as
 * the text-to-voice screen's own failure callback does.
 */
class IndexedCallback(@JvmField val index: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (index) {
            25 -> Log.d("TAG", "Is Error " + (p1 as? Exception)?.message + " ")
        }
    }
}
