// Stand-ins for Firebase Performance session internals (Firebase Performance is not in this build):
// a session and the manager's static step that hands a new session to its gauges. No performance
// data is collected here.
package com.google.firebase.perf.session

import android.content.Context

class PerfSession

class SessionManager {
    companion object {
        @JvmStatic fun a(manager: SessionManager, context: Context, session: PerfSession) {}
    }
}
