// Stand-in for Firebase Performance's memory-gauge collector (Firebase Performance is not in this
// build): its two obfuscated static steps a (one reading of a scheduled series) and b (a single
// reading) both take one reading of the app's used heap, stamped with the given timer, into the
// queue the gauge manager drains. Nothing is sent anywhere.
package com.google.firebase.perf.session.gauges;

import com.google.firebase.perf.util.Timer;

import java.util.concurrent.ConcurrentLinkedQueue;

public class MemoryGaugeCollector {
    /** One reading: the timestamp in microseconds and the used heap in kilobytes. */
    public static final class Reading {
        public final long timestampMicros;
        public final int usedAppJavaHeapMemoryKb;

        public Reading(long timestampMicros, int usedAppJavaHeapMemoryKb) {
            this.timestampMicros = timestampMicros;
            this.usedAppJavaHeapMemoryKb = usedAppJavaHeapMemoryKb;
        }
    }

    public final ConcurrentLinkedQueue<Reading> memoryMetricReadings = new ConcurrentLinkedQueue<>();

    public static void a(MemoryGaugeCollector collector, Timer timer) {
        collector.syncCollectMemoryMetric(timer);
    }

    public static void b(MemoryGaugeCollector collector, Timer timer) {
        collector.syncCollectMemoryMetric(timer);
    }

    private void syncCollectMemoryMetric(Timer timer) {
        if (timer == null) {
            return;
        }
        Runtime runtime = Runtime.getRuntime();
        int usedKb = (int) ((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
        this.memoryMetricReadings.add(new Reading(timer.getCurrentTimestampMicros(), usedKb));
    }
}
