// Stand-ins for Firebase Performance's protobuf metrics (Firebase Performance is not in this build):
// only as the types SwitchRunnable2 casts to. No performance data is collected here.
package com.google.firebase.perf.v1

class GaugeMetric
class TraceMetric
class NetworkRequestMetric

enum class ApplicationProcessState { FOREGROUND, BACKGROUND }
