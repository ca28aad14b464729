package unnamed

/** The recorder tab's audio level monitor slot; RecorderFragment keeps none running here. */
class AudioMonitor
