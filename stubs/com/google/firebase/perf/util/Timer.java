// Stand-in for Firebase Performance's Timer (Firebase Performance is not in this build): the wall-clock
// time in microseconds at which it was made, which the gauge collectors stamp their readings with.
package com.google.firebase.perf.util;

public class Timer {
    private final long wallClockMicros;

    public Timer() {
        this.wallClockMicros = System.currentTimeMillis() * 1000L;
    }

    /**
     * Gives the creation time on every call; Firebase's Timer adds the time that has passed since
     * then.
     */
    public long getCurrentTimestampMicros() {
        return this.wallClockMicros;
    }
}
