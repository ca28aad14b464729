package unnamed

/** The free voice-to-text countdown: seconds left and seconds used in the running session. */
data class TimerState(val timeLeft: Long, val elapsed: Long)
