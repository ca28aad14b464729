/*
 * A single-method interface, so the writer's caller can pass a lambda.
 */
package unnamed

/** Told once WavFileWriter has written the header of a recording stopped with a cancel request. */
fun interface FinishCallback {
    fun notifyFinished()
}
