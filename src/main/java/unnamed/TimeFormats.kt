/*
 * Formats a millisecond duration as zero-padded hours, minutes and seconds for player time labels.
 */
package unnamed

import java.util.Locale

/** A duration in milliseconds as the players show it: hours, minutes and seconds, "01:02:05". */
fun Long.thisMillisToExoplayerTimeDuration(): String {
    // Negative input counts as zero, and the division truncates, so 3725999 ms becomes 3725 s.
    val totalSeconds = (if (this < 0) 0 else this) / 1000
    // 3725 s gives 01:02:05; the English locale keeps the digits ASCII.
    return String.format(
        Locale.ENGLISH, "%02d:%02d:%02d",
        totalSeconds / 3600, (totalSeconds / 60) % 60, totalSeconds % 60
    )
}
