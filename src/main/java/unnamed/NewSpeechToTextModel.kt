package unnamed

public data class NewSpeechToTextModel(
    /**
     * Unique id for the item
     */
    val id: Int,
    /**
     * name of the item/recording
     */
    val mItemName: String,
    /**
     * path for the recording
     */
    val mItemPath: String,
    /**
     * text of the recording
     */
    val speechText: String,
    /**
     * Speech Language Name of the recording
     */
    val speechLanguageName:String
) {
    /**
     * The string fields are quoted. The full speech text is included, so this output grows with
     * the transcript.
     */
    override fun toString(): String =
        "NewSpeechToTextModel(id=$id, mItemName='$mItemName', mItemPath='$mItemPath', speechText='$speechText', speechLanguageName='$speechLanguageName')"
}
