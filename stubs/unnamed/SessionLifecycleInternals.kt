// Stand-ins for Firebase Sessions' foreground handling (the session lifecycle service: its task
// dispatcher, the stored session, the fallback reload and the retry reason), which
// MultiTaskContinuation case 4 runs when the app comes to the foreground. No Firebase here: the
// session lives in memory and the tasks do nothing beyond what the case itself does.
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/** Why a session update was retried. */
enum class RetryReason { FALLBACK }

/** A stored session: its id. */
class SessionRecord(val id: String?)

/** The session as the foreground handler holds it. */
class SessionState(val id: String?) {
    /** The state with the stored session's data (the second argument is unused). */
    fun copy(saved: SessionRecord, unused: Any?): SessionState = SessionState(saved.id)
}

/** Where sessions are stored; without Firebase, a load gives back the id asked for. */
class SessionRepository {
    fun load(id: String?): SessionRecord = SessionRecord(id)
}

/** The context the session's background work runs in. */
class SessionScope(val context: CoroutineContext)

/** Runs the foreground update task; without Firebase there is nothing to update. */
class SessionDispatcher {
    fun runTask(task: Any?) {}
}

/** The foreground handler's update task (kind 1: update the session on foregrounding). */
class ActionTask(val action: ActivityAction, val completion: Any?, val kind: Int)

/** Hands the reloaded session to the session's scope. */
class ScopeDataTask(val scope: SessionScope, val data: SessionRecord, val completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {}
}

/** The session lifecycle handler case 4 works on. */
class ActivityAction(
    val dispatcher: SessionDispatcher,
    val repository: SessionRepository,
    val scope: SessionScope,
    var state: SessionState?
) {
    /** Whether s is still the session this handler holds, so the fallback may replace it. */
    fun check(s: SessionState): Boolean = state == null || state?.id == s.id

    companion object {
        /** Records that the session id was updated for reason. */
        fun update(action: ActivityAction, id: String?, reason: RetryReason) {
            action.state = SessionState(id)
        }
    }
}
