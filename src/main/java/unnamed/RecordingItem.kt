/*
 * Carries one stored recording row plus list-only state that the database never sees. The
 * constructor properties are the stored columns and alone define equals, hashCode and copy.
 * Everything declared in the body is per-instance UI state with defaults, and aliases such as
 * name, title, fileName and folderPath read or write the same underlying fields. Because
 * displayName and path are constructor vars, renaming or moving an item changes its equality and
 * hash. An item held in a hashed set, or used as a map key, is then no longer found after a
 * rename.
 */
package unnamed

/**
 * One row of tbl_recording_model_new. The fields follow the columns in order, each named after
 * its column without the leading _ or _m: _Id, _mDirFileName, _mDirPath, _mDirFilesCount,
 * _mDisplayName, _mPath, _mFileSize, _mFormattedFileSize, _mModified, _mFormattedDate,
 * _mFormattedTime, _mDuration, _mFormattedDuration, _isFav, _mFilesCount.
 *
 * An id of 0 lets the database assign one on insert. dirFilesCount is a number while
 * filesCount is stored as text, and isFav is stored as 0 or 1.
 */
data class RecordingItem(
    val id: Int,
    val dirFileName: String,
    val dirPath: String,
    val dirFilesCount: Int,
    var displayName: String,
    var path: String,
    val fileSize: Long,
    val formattedFileSize: String,
    val modified: Long,
    val formattedDate: String,
    val formattedTime: String,
    val duration: Long,
    val formattedDuration: String,
    val isFav: Boolean,
    val filesCount: String
) {
    /** Whether this row's recording is playing in a list (not stored). */
    var isPlaying: Boolean = false

    /** List state of the row (not stored): selection mode is on, and this row is ticked in it. */
    var isSelected: Boolean = false
    var isMarked: Boolean = false

    /** False for a recording moved into the private folder (not stored). */
    var isPublic: Boolean = true

    /** The speed the row's inline player uses (not stored). */
    var playbackSpeed: Float = 1.0f

    /** Whether the recording has its speech turned into text (listed in the voice-to-text lists; not stored). */
    var isTranscribed: Boolean = false

    /** Whether the recording is marked in the monetization library's shared savings (not stored). */
    var sharePref: Boolean = false

    /** List state of the row (not stored): its details are expanded, the inline player's position
     *  and progress, and whether the recording has bookmarks. */
    var isExpanded: Boolean = false
    /**
     * A new item or a copy starts with position and progress at 0, so a row shows the player's
     * start until playback updates them.
     */
    var currentPosition: Int = 0
    var progress: Int = 0
    var isBookmarked: Boolean = false

    companion object {
        /**
         * copy() in the decompiled call shape copyWith(item, isFav, mask): the mask marks the
         * parameters left at the item's own values; 24575 replaces only isFav.
         */
        @JvmStatic
        fun copyWith(item: RecordingItem, isFav: Boolean, mask: Int): RecordingItem =
            item.copy(isFav = if (mask and 8192 == 0) isFav else item.isFav)

        /**
         * The constructor as the import loader calls it (ImportedFileLoader), with its parameter
         * names: folder* are the dir* columns, file* the file's, view is isFav and audioSensor the
         * filesCount text.
         */
        operator fun invoke(
            id: Int, folderName: String, folderPath: String, folderSize: Int, fileName: String,
            filePath: String, fileSize: Long, fileSizeFormatted: String, fileTimestamp: Long,
            fileDate: String, fileTime: String, durationInMill: Long, fileDuration: String,
            view: Boolean, audioSensor: String
        ): RecordingItem = RecordingItem(
            id, folderName, folderPath, folderSize, fileName, filePath, fileSize, fileSizeFormatted,
            fileTimestamp, fileDate, fileTime, durationInMill, fileDuration, view, audioSensor
        )
    }

    /** How a list shows the row right now (not stored): size, date, time and duration texts. */
    var size: String = ""
    var date: String = ""
    var time: String = ""
    var durationText: String = ""

    /** List state of the row (not stored): favourite (as stored, until a star toggles it),
     *  speech-language position (-1 = none), speech text and language name, and whether the row
     *  is being renamed. */
    var isFavourite: Boolean = isFav
    var labelValue: Int = -1
    var notes: String = ""
    var label: String = ""
    var isRenaming: Boolean = false

    /** The file name a list shows and the rename flow edits (the display name itself). */
    var name: String
        get() = displayName
        set(value) {
            // Setting the name sets displayName, which is a constructor property. It therefore
            // changes equals and hashCode and is carried over by copy. updateName works the same
            // way.
            displayName = value
        }

    /** The folder the recording's file is in. */
    val parentPath: String
        get() = java.io.File(path).parent ?: dirPath

    fun updateName(newName: String) {
        name = newName
    }

    /**
     * Only path changes, so parentPath follows the new file: "/a/b/c.m4a" gives "/a/b", and a bare
     * "c.m4a" has no parent and falls back to dirPath. dirPath itself is not updated.
     */
    fun updatePath(newPath: String) {
        path = newPath
    }

    /** List state of the row (not stored): pinned, its tag (id -1, empty name and colour = none)
     *  and the folder the file was scanned in. */
    var isPinned: Boolean = false
    var tagId: Int = -1
    var tagName: String = ""
    var tagColor: String = ""
    var parentFolder: java.io.File? = null

    /** The name the list's title sorts compare (ItemComparator): the name the row shows. */
    val title: String
        get() = name

    /** The recording's folder (dirPath) and its name, under the names the row handlers read. */
    val folderPath: String
        get() = dirPath
    val folderName: String
        get() = dirFileName
    // The older private-folder screen's row form (no id; the file count left empty) and names.
    constructor(
        dirFileName: String, dirPath: String, dirFilesCount: Int, displayName: String, path: String,
        fileSize: Long, formattedFileSize: String, modified: Long, formattedDate: String,
        formattedTime: String, duration: Long, formattedDuration: String, isFav: Boolean
    ) : this(0, dirFileName, dirPath, dirFilesCount, displayName, path, fileSize, formattedFileSize, modified,
        formattedDate, formattedTime, duration, formattedDuration, isFav, "")

    /**
     * These are read-only views of the stored fields. fileName reads displayName on every access,
     * so it follows renames, and lastModified is the stored modified value, not one read again
     * from disk.
     */
    val fileName: String get() = displayName
    val filePath: String get() = path
    val lastModified: Long get() = modified

    /** Speech-to-text state of the file (-1 none) and its text. */
    var transcriptionState: Int = -1
    var transcription: String = ""
}
