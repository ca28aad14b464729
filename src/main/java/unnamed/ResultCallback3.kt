/*
 * Declared as a fun interface, so a plain lambda can stand for it.
 */
package unnamed

/** Told when WavFileWriter could not stop or write the header of a recording. */
fun interface ResultCallback3 {
    fun onFailure()
}
