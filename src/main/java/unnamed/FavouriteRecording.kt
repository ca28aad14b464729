package unnamed

/**
 * A favourite recording as the favourites list stores it: its id and label, and the folder, file
 * name and full path of the recording file.
 */
data class FavouriteRecording(
    val id: Int,
    val label: String,
    val folder: String,
    val name: String,
    val path: String
)
