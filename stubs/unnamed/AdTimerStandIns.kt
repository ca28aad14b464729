// Stand-in for the monetization library's remote-config dependency as TimerPlacementJob uses it:
// the per-placement ad timers (seconds counted so far), kept in memory. No remote config is fetched.
package unnamed

class RemoteConfigDependency {
    /** Seconds counted per placement. */
    val timers: MutableMap<String, Int> = mutableMapOf()

    /** The placement's count so far; 0 before its timer first ticks. */
    fun readCount(placement: String): Int = timers[placement] ?: 0
}
