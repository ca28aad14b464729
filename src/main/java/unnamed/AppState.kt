/*
 * Keeps process-wide recorder flags and a few static helpers in one object. The recording and
 * pause properties have no storage of their own: they read and write MediaUtils' two flags, so
 * every alias changes the same values. recordingSource and isMicInUse are plain fields, and
 * currentFileName is a second view of recordingSource.
 */
package unnamed

/** Shared app state and the message formatting that the checks use. */
object AppState {
    /**
     * Fills each %s of template with the next argument; arguments left over are appended in square
     * brackets, so a wrong count still gives a readable message.
     */
    @JvmStatic
    fun format(template: String?, vararg args: Any?): String {
        // A null template becomes the text null, so the call does not throw on it.
        val text = template.toString()
        // Sized ahead for the template plus about 16 characters per argument.
        val builder = StringBuilder(text.length + 16 * args.size)
        var start = 0
        var i = 0
        while (i < args.size) {
            val at = text.indexOf("%s", start)
            // Fewer %s markers than arguments ends substitution, and the rest go into the
            // bracketed tail: format("x %s", 1, 2) gives "x 1 [2]".
            if (at == -1) break
            builder.append(text, start, at).append(args[i++])
            // Skips the two characters of %s, so the next search starts after this marker.
            start = at + 2
        }
        // Copies the text after the last substitution. Markers left without an argument stay as
        // they are, so format("a %s b %s", 1) gives "a 1 b %s".
        builder.append(text, start, text.length)
        if (i < args.size) {
            builder.append(" [").append(args[i++])
            while (i < args.size) builder.append(", ").append(args[i++])
            builder.append(']')
        }
        return builder.toString()
    }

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
    /** Whether a recording is running: MediaUtils.isRecording under the name the listeners use. */
    @JvmStatic
    var isRecording: Boolean
        get() = MediaUtils.isRecording
        set(value) {
            MediaUtils.isRecording = value
        }

    /** Whether the recording is paused: MediaUtils.isPaused under the name the listeners use. */
    @JvmStatic
    var isPaused: Boolean
        get() = MediaUtils.isPaused
        set(value) {
            MediaUtils.isPaused = value
        }

    /** The same paused flag, as the settings listeners name it. */
    @JvmStatic
    var isRecordingPaused: Boolean
        get() = MediaUtils.isPaused
        set(value) {
            MediaUtils.isPaused = value
        }

    /**
     * Whether a recording is running and not paused, as the recorder screens set it: a take stays
     * isRecording while paused, so setting this false pauses it instead of ending it.
     */
    @JvmStatic
    var isRecordingActive: Boolean
        get() = MediaUtils.isRecording && !MediaUtils.isPaused
        set(value) {
            // Only takes effect while recording: true clears the pause and false sets it. When
            // isRecording is false, either value leaves isPaused false.
            MediaUtils.isPaused = MediaUtils.isRecording && !value
        }

    /** Which screen runs the recording: "Recorder" (the home tab) or the voice changer. */
    @JvmField
    var recordingSource = ""

    /** Set when the microphone probe found another app holding the microphone. */
    @JvmField
    var isMicInUse = false

    /**
     * The same screen name as recordingSource, as the recording service names it: its notification
     * opens that screen; cleared when the recording service stops.
     */
    @JvmStatic
    var currentFileName: String
        get() = recordingSource
        set(value) {
            // Writing here changes recordingSource too, since both are the same field.
            recordingSource = value
        }

    /** The kind of the elapsed-time event the recording ticks publish. */
    const val ELAPSED_TIME = 1

    /**
     * A model of the class made through its no-argument constructor, as lifecycle's
     * default model factory makes it (DefaultClassFactory).
     */
    @JvmStatic
    fun createInstance(modelClass: Class<*>): CloseableRegistry = try {
        // The class needs a no-argument constructor. When it is missing, or when it throws, the
        // error surfaces as the RuntimeException below.
        modelClass.getDeclaredConstructor().newInstance() as CloseableRegistry
    } catch (e: ReflectiveOperationException) {
        throw RuntimeException("Cannot create an instance of $modelClass", e)
    }
}
