package unnamed

/** Stand-in: app-wide state flags; only isRecording is read here (ClickDispatcher2 case 12). */
object AppState {
    @JvmField
    var isRecording = false
}
