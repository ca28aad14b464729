/*
 * Builds the text screen's title and body on every read of cachedStore, from the item kept in
 * RecorderUtils and the speech table.
 */
package unnamed

/** The voice-to-text result VoiceToTextResultActivity shows: the recording's name and its recognised text. */
data class CachedText(val title: String, val body: String)

/**
 * The result for the item the lists handed over (RecorderUtils.cachedStore, set before the screen
 * starts): its display name and the text stored for its path in the speech-to-text table (else the
 * item's own text, a dictation's); null when no item was handed over.
 */
val cachedStore: CachedText?
    get() {
        val item = RecorderUtils.cachedStore ?: return null
        val component = ComponentLookup.getAppComponent(com.galtanex.recordaudio.AppClass.appContext) as AppComponent
        /**
         * Example: a path with a stored speech row shows its speechText. No row, or a row whose
         * text is null, falls back to the item's notes.
         */
        val text = component.speechDaoProvider.get().getSpeechText(item.path)?.speechText ?: item.notes
        return CachedText(item.displayName, text)
    }
