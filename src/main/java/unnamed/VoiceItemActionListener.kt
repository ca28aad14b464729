/*
 * actionType is a plain string, so a misspelt action is not caught when the code compiles.
 */
package unnamed

/**
 * Row clicks of the voice-to-text items list (VoiceToTextAdapter): the row's position, its item and
 * the action ("item" the row, "fav" the favourite icon, "dots" the menu icon).
 */
interface VoiceItemActionListener {
    fun handleItemAction(index: Int, voiceItem: RecordingItem, actionType: String)
}
