// Stand-in for Firebase Performance's TransportManager (Firebase Performance is not in this build):
// its static steps that queue a metric for upload. No metric is uploaded from this build.
package com.google.firebase.perf.transport

import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.GaugeMetric
import com.google.firebase.perf.v1.NetworkRequestMetric
import com.google.firebase.perf.v1.TraceMetric

class TransportManager {
    companion object {
        @JvmStatic fun f(manager: TransportManager, metric: GaugeMetric, state: ApplicationProcessState) {}
        @JvmStatic fun c(manager: TransportManager, metric: TraceMetric, state: ApplicationProcessState) {}
        @JvmStatic fun d(manager: TransportManager, metric: NetworkRequestMetric, state: ApplicationProcessState) {}
    }
}
