package unnamed

/** Shared app state and the message formatting that the checks use. */
object AppState {
    /**
     * Fills each %s of template with the next argument; arguments left over are appended in square
     * brackets, so a wrong count still gives a readable message.
     */
    @JvmStatic
    fun format(template: String?, vararg args: Any?): String {
        val text = template.toString()
        val builder = StringBuilder(text.length + 16 * args.size)
        var start = 0
        var i = 0
        while (i < args.size) {
            val at = text.indexOf("%s", start)
            if (at == -1) break
            builder.append(text, start, at).append(args[i++])
            start = at + 2
        }
        builder.append(text, start, text.length)
        if (i < args.size) {
            builder.append(" [").append(args[i++])
            while (i < args.size) builder.append(", ").append(args[i++])
            builder.append(']')
        }
        return builder.toString()
    }

    @JvmField
    var isRecording = false
    /**
     * Runs block on the calling thread against db (in one transaction when inTransaction) and
     * returns its result; the caller must be off the main thread.
     */
    @JvmStatic
    fun <T> performBlocking(
        db: androidx.room.RoomDatabase,
        isReadOnly: Boolean,
        inTransaction: Boolean,
        block: (Any?) -> T
    ): T = if (inTransaction) db.runInTransaction(java.util.concurrent.Callable { block(db) }) else block(db)

    /** True while a recording is paused (its service still holds it). */
    @JvmField
    var isPaused = false

    /** Which screen runs the recording: "Recorder" (the home tab) or the voice changer. */
    @JvmField
    var recordingSource = ""

    /** Set when the microphone probe found another app holding the microphone. */
    @JvmField
    var isMicInUse = false
}
