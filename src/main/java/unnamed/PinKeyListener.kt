package unnamed

import android.view.KeyEvent
import android.view.View

/**
 * Back-space on an empty PIN box: kind 0 is set on the fourth box, 1 on the third and 2 on the
 * second; each moves focus back to the box before it and clears that box, so a wrong digit can be
 * retyped.
 */
class PinKeyListener(val binding: ActivityPrivateEnterPinBinding, val kind: Int) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode != KeyEvent.KEYCODE_DEL || event?.action != KeyEvent.ACTION_DOWN) {
            return false
        }
        val current = when (kind) {
            0 -> binding.pinFourth
            1 -> binding.pinThird
            else -> binding.pinSecond
        }
        // A box that still holds its digit deletes it the normal way.
        if (current.text.isNotEmpty()) {
            return false
        }
        val previous = when (kind) {
            0 -> binding.pinThird
            1 -> binding.pinSecond
            else -> binding.pinFirst
        }
        previous.setText("")
        previous.requestFocus()
        return true
    }
}
