/*
 * Runnable that binds a Firebase Performance MemoryGaugeCollector to a Timer and, when run, passes
 * both to one of two static collector methods. Kind 0 selects MemoryGaugeCollector.a and any other
 * value selects MemoryGaugeCollector.b. The three fields are read into locals before the switch.
 */
package unnamed;

import com.google.firebase.perf.session.gauges.MemoryGaugeCollector;
import com.google.firebase.perf.util.Timer;

public final class GaugeCollectionTask implements Runnable {
    public final int kind;
    public final MemoryGaugeCollector collector;
    public final Timer timer;

    public GaugeCollectionTask(MemoryGaugeCollector collector, Timer timer, int kind) {
        this.kind = kind;
        this.collector = collector;
        this.timer = timer;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Timer timer = this.timer;
        MemoryGaugeCollector collector = this.collector;
        switch (kind) {
            case 0: {
                MemoryGaugeCollector.a(collector, timer);
                return;
            }
            default: {
                MemoryGaugeCollector.b(collector, timer);
                return;
            }
        }
    }
}
