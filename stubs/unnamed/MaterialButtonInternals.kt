// Stand-in for two private fields of Material 1.13's MaterialButton (obfuscated C: the layout
// params saved before a width animation; z: the saved width, Int.MIN_VALUE as a float when
// unset), which DispatchRunnable case 12 restores. Material 1.12 in this build has no such
// fields, so they are kept per button here.
package unnamed

import android.view.ViewGroup
import com.google.android.material.button.MaterialButton
import java.util.WeakHashMap

private val savedParams = WeakHashMap<MaterialButton, ViewGroup.LayoutParams?>()
private val savedWidths = WeakHashMap<MaterialButton, Float>()

var MaterialButton.C: ViewGroup.LayoutParams?
    get() = savedParams[this]
    set(value) {
        savedParams[this] = value
    }

var MaterialButton.z: Float
    get() = savedWidths[this] ?: Int.MIN_VALUE.toFloat()
    set(value) {
        savedWidths[this] = value
    }
