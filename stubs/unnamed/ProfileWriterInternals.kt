// Stand-ins for androidx.profileinstaller internals that the decompiler merged into WavFileWriter
// (its asset constructor is DeviceProfileWriter's): ProfileVersion's version tags, which are
// package-private in the library, and the DiagnosticsCallback of a compressed profile asset.
package unnamed

/** ProfileVersion: the profile format tag each API level reads. */
object WavWriterConfig {
    @JvmField val forApi24 = byteArrayOf('0'.code.toByte(), '0'.code.toByte(), '1'.code.toByte(), 0)
    @JvmField val forApi26 = byteArrayOf('0'.code.toByte(), '0'.code.toByte(), '5'.code.toByte(), 0)
    @JvmField val forApi27 = byteArrayOf('0'.code.toByte(), '0'.code.toByte(), '9'.code.toByte(), 0)
    @JvmField val forApi28 = byteArrayOf('0'.code.toByte(), '1'.code.toByte(), '0'.code.toByte(), 0)
    @JvmField val forApi31 = byteArrayOf('0'.code.toByte(), '1'.code.toByte(), '5'.code.toByte(), 0)
}

/** DiagnosticsCallback: told when the profile asset is stored compressed. */
fun interface CompressedAssetHandler {
    /**
     * The library's DiagnosticsCallback has onDiagnosticReceived and onResultReceived instead, and
     * each takes a code and data.
     */
    fun onCompressedAsset()
}
