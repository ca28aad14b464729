package unnamed

/** Hears the item picked in a list (TextToVoiceActivity's effect grid; null when none). */
interface ItemSelectedListener<T> {
    fun onProgressChanged(item: T?)
}
