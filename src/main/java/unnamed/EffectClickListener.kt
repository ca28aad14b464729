/*
 * Declares the effect-click callback, plus a Gson TypeToken that keeps the ArrayList<EffectItem>
 * type at runtime, where generic types are otherwise erased.
 */
package unnamed

import com.galtanex.recordaudio.voicechanger.EffectItem
import com.google.gson.reflect.TypeToken

/** Hears a click on an effect of the effect grid: its position and a copy of the shown effects. */
interface EffectClickListener {
    fun onEffectClicked(position: Int, effects: ArrayList<*>)
}

/** Gson's type of a list of effects, for the deep copy of the grid's list (MultiActionThunk kind 3). */
class EffectListToken : TypeToken<ArrayList<EffectItem>>()
