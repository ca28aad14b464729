/*
 * A fun interface, so a lambda can implement it; the value may be null.
 */
package unnamed

/**
 * Hears one new value: the waveform seek bar's progress after a touch (percent), the text-to-voice
 * screen's picked effect.
 */
fun interface ProgressListener<T> {
    fun onProgressChanged(value: T?)
}
