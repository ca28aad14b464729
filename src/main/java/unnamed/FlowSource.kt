package unnamed

import kotlinx.coroutines.channels.SendChannel

/** Hands a loaded ad on to the screen through its channel. */
class FlowSource(val channel: SendChannel<Any?>)
