// Stand-ins for two obfuscated names (dramerex.w23, dramerex.yw1) that unnamed/SafeRunner.kt uses: the
// error sink a SafeRunner reports to, and the suspending task it runs. Only what SafeRunner calls.
package dramerex

/** Receives an error caught while running the task labelled label. */
interface w23 {
    fun a(label: String, e: Exception)
}

/** A suspending task with a result. */
typealias yw1 = suspend () -> Any?
