/*
 * Applies a tapped effect on the voice changer screen. It writes the screen's state, the grid's
 * marks and AiSound's effect set, in that order, then restarts the preview.
 */
package unnamed

import com.galtanex.recordaudio.activities.VoiceChangerActivity
import com.galtanex.recordaudio.voicechanger.EffectItem
import io.microshow.aisound.AiSound

/**
 * A tap on an effect of the voice changer's grid (kind 6): the effect becomes the current one and
 * the only one marked, its DSP groups replace the ones set in AiSound (they apply at once to the
 * sound playing) and the preview plays.
 */
class EffectItemClickHandler(
    private val kind: Int,
    private val activity: VoiceChangerActivity,
    private val binding: ActivityVoiceChangerBinding
) : (EffectItem, Int) -> Unit {

    override fun invoke(item: EffectItem, position: Int) {
        when (kind) {
            else -> {
                // While isSaving is set, the tap leaves the state, marks and sound untouched.
                if (activity.isSaving) return
                activity.currentEffect = item
                activity.pendingIndex = position
                activity.myEffectItemManagerAdapter.select(position)
                try {
                    // Clearing first leaves only this effect's groups in place. A failure to clear
                    // is ignored, and the new groups are still applied.
                    AiSound.removeAllEffect()
                } catch (e: Exception) {
                }
                // An item without dspInfoList leaves the sound with no effect, yet the preview
                // still starts.
                item.dspInfoList?.let { VoiceChangerActivity.applyEffectFromEffectsList(it) }
                activity.startPreview()
            }
        }
    }
}
