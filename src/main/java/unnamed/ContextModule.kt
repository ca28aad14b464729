package unnamed

import android.content.Context

/** The application context that the component's providers build from. */
class ContextModule(@JvmField val context: Context)
