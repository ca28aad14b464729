package unnamed

/** Tells whether the device is online. */
class NetworkMonitor
