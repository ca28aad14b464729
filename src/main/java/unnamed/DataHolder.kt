/*
 * A shared, serializable slot whose value any listener can read or replace.
 */
package unnamed

import java.io.Serializable

/**
 * A mutable box shared between a dialog and its listeners, so that a listener sees what another
 * one last wrote (the spinner choice, the typed name, the selected quality). The Int argument is
 * the decompiled constructor marker and is not used.
 */
class DataHolder(marker: Int) : Serializable {
    /**
     * An untyped field. extension and message are String views of it, and any non-String value
     * reads as "".
     */
    @JvmField
    var value: Any? = null

    /** The held file extension (with its dot, ".mp3") of the rename dialog. */
    val extension: String
        get() = value as? String ?: ""

    /** The held text (an export's error message, "" on success; ExportFileCoroutine). */
    var message: String
        get() = value as? String ?: ""
        set(v) {
            // Writing message replaces value outright, so extension afterwards reads the same
            // text.
            value = v
        }
}
