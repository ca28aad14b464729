package unnamed

/** The shared recording flags (isRecording, isPaused, ...), under the name the recorder's tasks use. */
typealias RecordingState = AppState
