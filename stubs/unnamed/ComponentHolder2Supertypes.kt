// Stand-ins for library internals that ComponentHolder2 (a first-commit grab-bag) implements:
// an ad-network load listener, a message listener, media3's codec adapter factory and the
// androidx.sqlite driver. Only the members ComponentHolder2 overrides.
package unnamed

interface AdLoadListener {
    fun onAdFailedToLoad(adError: AdLoadResult)
    fun onAdLoaded(adResult: Any?)
}

interface MessageListener

/** media3 MediaCodecAdapter stand-in. */
interface CodecAdapter

/** media3 MediaCodecInfo stand-in: the codec's name. */
class CodecInfo(@JvmField val name: String)

/** media3 MediaCodecAdapter.Configuration stand-in: the codec and how to configure it. */
class CodecConfiguration(
    @JvmField val codecInfo: CodecInfo,
    @JvmField val mediaFormat: android.media.MediaFormat?,
    @JvmField val surface: android.view.Surface?,
    @JvmField val crypto: android.media.MediaCrypto?
) {
    /** The track format (its MIME type picks the enqueuer in ComponentHolder2). */
    @JvmField
    var format: MediaFormatInfo = MediaFormatInfo(mediaFormat?.getString(android.media.MediaFormat.KEY_MIME))
}

/** media3 MediaCodecAdapter.Factory stand-in. */
interface CodecAdapterFactory {
    @Throws(java.io.IOException::class)
    fun createAdapter(configuration: CodecConfiguration): CodecAdapter
}

/** androidx.sqlite SQLiteDriver stand-in. */
interface SqlDriver {
    fun hasConnectionPool(): Boolean
    fun open(fileName: String): DatabaseConnection
}
