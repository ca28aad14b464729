package unnamed

/** The recording service's helper slot; the service declares one and sets nothing into it. */
class RecordingHelper
