/*
 * Back-navigation state holding the latest BackEventCompat; equality and hashCode depend only on
 * that event, and toString always reports direction -1.
 */
package unnamed

import androidx.activity.BackEventCompat as ProgressEvent
import unnamed.TransitionStateBase as BaseEvent

class InProgressEvent(
    public val latestEvent: ProgressEvent,
) : BaseEvent(16) {


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InProgressEvent) return false
        return latestEvent == other.latestEvent
    }

    override fun hashCode(): Int = latestEvent.hashCode() - 31
    override fun toString(): String = "InProgress(latestEvent=$latestEvent, direction=-1)"
}
