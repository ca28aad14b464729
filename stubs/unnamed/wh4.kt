// Stand-in for media3's TrackOutput.CryptoData (obfuscated `wh4`).
package unnamed

class wh4(val cryptoMode: Int, val encryptedBlocks: Int, val clearBlocks: Int, val encryptionKey: ByteArray)
