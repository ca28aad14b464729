// Stand-in for play-services-measurement-sdk-api's AppMeasurementSdk (not among
// the build's dependencies): only the event-listener interface that AnalyticsEventForwarder implements.
package com.google.android.gms.measurement.api

import android.os.Bundle

class AppMeasurementSdk private constructor() {
    interface OnEventListener {
        fun onEvent(origin: String?, name: String?, params: Bundle?, timestampInMillis: Long)
    }
}
