/*
 * Turns a multiple-permission result into one logged event.
 */
package unnamed



/** A permission request whose answer needs no step (kind 1): the answer is only logged. */
class SimpleResultCallback(val kind: Int) : androidx.activity.result.ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        // all is true for an empty map, so an empty result logs permission_result_true.
        MediaUtils.logEvent("permission_result_" + result.values.all { it })
    }
}
