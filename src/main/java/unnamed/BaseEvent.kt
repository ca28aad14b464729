/*
 * Gathers static helpers for several callers: billing-period arithmetic, stream copying, a
 * mediation ad error, and decoding a WorkManager data blob into a map.
 */
package unnamed

/** Billing-period helpers for the purchase screen's offer texts. */
object BaseEvent {
    /**
     * An ISO-8601 billing period (P3D, P1W, P1M, P1Y, or a mix such as P1M2W) in days; months
     * count 30 days and years 365. An unreadable period gives 0.
     */
    @JvmStatic
    fun parsePeriodToDays(period: String): Int {
        var days = 0
        // Each number-and-unit pair is added on its own, so P1M2W gives 30 + 14 = 44 days; text
        // with no such pair gives 0.
        Regex("(\\d+)([DWMY])").findAll(period).forEach {
            // A digit run too long for an Int makes toInt throw NumberFormatException.
            val n = it.groupValues[1].toInt()
            days += when (it.groupValues[2]) {
                "D" -> n
                "W" -> n * 7
                "M" -> n * 30
                else -> n * 365
            }
        }
        return days
    }

    /** Copies input to output to its end (the export's stream fallback); the caller closes both. */
    @JvmStatic
    fun copyStream(input: java.io.InputStream, output: java.io.OutputStream) {
        // copyTo reads and writes in buffered chunks until the input ends and leaves both streams
        // open.
        input.copyTo(output)
    }

    /** The InMobi adapter's error for Google's mediation callbacks, in the adapter's domain. */
    @JvmStatic
    fun createAdError(code: Int, message: String?): com.google.android.gms.ads.AdError =
        com.google.android.gms.ads.AdError(code, message ?: "", "com.google.ads.mediation.inmobi")

    /** A work spec's input/output blob as WorkManager's Data.fromByteArray decodes it, as a DataBundle. */
    @JvmStatic
    fun fromBytes(bytes: ByteArray): DataBundle =
        DataBundle(LinkedHashMap<String?, Any?>(androidx.work.Data.fromByteArray(bytes).keyValueMap))
}
