package unnamed

/**
 * A recording row built from its tbl_recording_model_new columns, named as the columns are
 * (_Id, _mDirFileName, ...): the generated queries (DispatchFunction modes 10 to 12) fill a
 * RecordingItem this way.
 */
fun recordingItemFromColumns(
    _Id: Int,
    _mDirFileName: String,
    _mDirPath: String,
    _mDirFilesCount: Int,
    _mDisplayName: String,
    _mPath: String,
    _mFileSize: Long,
    _mFormattedFileSize: String,
    _mModified: Long,
    _mFormattedDate: String,
    _mFormattedTime: String,
    _mDuration: Long,
    _mFormattedDuration: String,
    _isFav: Boolean,
    _mFilesCount: String
): RecordingItem = RecordingItem(
    id = _Id,
    dirFileName = _mDirFileName,
    dirPath = _mDirPath,
    dirFilesCount = _mDirFilesCount,
    displayName = _mDisplayName,
    path = _mPath,
    fileSize = _mFileSize,
    formattedFileSize = _mFormattedFileSize,
    modified = _mModified,
    formattedDate = _mFormattedDate,
    formattedTime = _mFormattedTime,
    duration = _mDuration,
    formattedDuration = _mFormattedDuration,
    isFav = _isFav,
    filesCount = _mFilesCount
)
