package unnamed

/**
 * A dictated text saved from the voice-to-text tab (a row of voice_to_text: _mItemName is fileName,
 * _speechText is text): its name, when it was saved, its size field and whether it is a favourite
 * (those two are not stored).
 */
data class SavedTextFile(
    val fileName: String,
    val savedAt: Long,
    val size: Int,
    val text: String,
    val isFavourite: Boolean,
)
