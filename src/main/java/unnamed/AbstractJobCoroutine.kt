/*
 * A job node that stands in a job's state and can take itself back out of it. Each node is bound
 * to one job through the lateinit job field, which must be set before dispose, parent or toString
 * runs. dispose reads the job's state through its atomic updater. If this node is the whole state,
 * it resets the state to the empty active state. If the state holds a node list, it instead swaps
 * a removed marker into this node's next pointer. Subclasses supply the supervisor flag and the
 * reaction to cancellation.
 */
package unnamed

import unnamed.NodeJob as CoroutineJob

abstract class AbstractJobCoroutine : ConcurrentListNode(), ChildHandle2, IncompleteState {
    lateinit var job: CoroutineJob

    /**
     * Always null, because a single node does not hold a list of its own.
     */
    final override val list: ListBase?
        get() = null

    /**
     * Defaults to the owning job; subclasses may return a different parent.
     */
    open val parent: JobParent
        get() = job

    final override val isActive: Boolean
        get() = true

    abstract fun isSupervisor(): Boolean

    /**
     * Loops because the job's state can change between the read and the compare-and-set. Every
     * exit is a return: the node was unlinked, was already unlinked, or is no longer reachable
     * from the state.
     */
    final override fun dispose() {
        val currentJob = job
        while (true) {
            val stateUpdater = CoroutineJob.stateUpdater
            val state = stateUpdater.get(currentJob)
            // When the state is some other kind, the node can only be inside that state's list. If
            // the state has no list, there is nothing to remove.
            if (state !is AbstractJobCoroutine) {
                if (state is IncompleteState && state.list != null) {
                    // Mark this node as removed from the job's node list
                    while (true) {
                        val nextUpdater = ConcurrentListNode.nextUpdater
                        val next = nextUpdater.get(this)
                        // Another caller has already swapped in the marker, so the removal is
                        // already claimed.
                        if (next is RemovedNode) {
                            return
                        }
                        // A node whose next pointer is itself is treated as having nothing to
                        // unlink.
                        if (next === this) {
                            return
                        }
                        next as ConcurrentListNode
                        val removedRefUpdater = ConcurrentListNode.removedRefUpdater
                        // The marker is cached on the successor, so every removal ahead of the
                        // same successor reuses one RemovedNode.
                        var removed = removedRefUpdater.get(next) as RemovedNode?
                        if (removed == null) {
                            removed = RemovedNode(next)
                            removedRefUpdater.set(next, removed)
                        }
                        do {
                            // A successful swap claims the removal, and finishRemoval completes
                            // it. On a failed swap, this retries while next is unchanged;
                            // otherwise the outer loop rereads next.
                            if (nextUpdater.compareAndSet(this, next, removed)) {
                                next.finishRemoval()
                                return
                            }
                        } while (nextUpdater.get(this) === next)
                    }
                }
                return
            }
            // Some other node owns the state, so this node is not there and nothing changes.
            if (state !== this) {
                return
            }
            // This node is the job's only state: reset it to the empty active state
            do {
                if (stateUpdater.compareAndSet(currentJob, state, JobStates.EMPTY_ACTIVE)) {
                    return
                }
            } while (stateUpdater.get(currentJob) === state)
        }
    }

    abstract fun handleCancellation(
        cause: Throwable?
    )

    /**
     * Reads job, so it throws if the node is printed before job is set.
     */
    final override fun toString(): String {
        return "${javaClass.simpleName}@${Tag.hexAddress(this)}" + "[job@${Tag.hexAddress(job)}]"
    }
}
