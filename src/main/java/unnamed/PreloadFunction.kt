/*
 * All kinds share one empty body, so invoking it with any applied flag or value, null included,
 * has no effect.
 */
package unnamed

/**
 * The callback the settings sheets (audio track, microphone, mic presets) hand to their select
 * and cancel listeners: invoked as (applied, value) once the sheet closes. Its kinds 13, 14 and 15
 * are the three sheets' callbacks; the stored preference is already written by the listener, so
 * none of them does further work with the value.
 */
class PreloadFunction(val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(applied: Any?, value: Any?) {
    }
}
