package unnamed

import com.galtanex.recordaudio.activities.VoiceChangerRecorderActivity

/**
 * A callback that hears one answer (a dialog's Boolean, a purchase response...). It is a function
 * of that answer too, so it goes wherever the dialogs take an (Any) -> Unit, and an activity-result
 * callback, so a permission request's answer reaches it.
 *
 * The voice changer recorder also writes ActionCallback(activity, kind) for its own kind-switch
 * actions: that form is the factory below, which builds a VoiceChangerRecorderAction (an
 * ActionCallback that is also a click listener, a runnable and an ad-done callback).
 */
fun interface ActionCallback : (Any) -> Unit, androidx.activity.result.ActivityResultCallback<Any?> {
    fun onResult(response: Any)

    override fun invoke(response: Any) = onResult(response)

    /** As an activity-result callback (a permission request's answer). */
    override fun onActivityResult(result: Any?) = onResult(result ?: false)
}

/** The voice changer recorder's action of the given kind (see VoiceChangerRecorderAction). */
fun ActionCallback(activity: VoiceChangerRecorderActivity, kind: Int): VoiceChangerRecorderAction =
    VoiceChangerRecorderAction(activity, kind)
