// Stand-in for one track of media3's Matroska extractor (obfuscated internals, not had under this
// name): the fields EventDispatcher2.parseBlock / parseElement set.
package unnamed

class TrackState {
    /**
     * Starts as a non-null object here, unlike media3's Matroska track, whose output stays null
     * until the extractor initialises it.
     */
    var output: Any? = Any()
    var codecId: String? = null
    var type = 0
    var number = 0
    var defaultSampleDurationNs = 0
    var blockAddIdType = 0
    var maxBlockAdditionId = 0
    var dolbyVisionConfigBytes: ByteArray? = null
    var sampleStrippedBytes: ByteArray? = null
    var cryptoData: wh4? = null
    var codecPrivate: ByteArray? = null
    var projectionData: ByteArray? = null
    var projectionType = 0
    var flagDefault = false
    var flagForced = false
    var channelCount = 0
    var audioBitDepth = 0
    var width = 0
    var height = 0
    var displayWidth = 0
    var displayHeight = 0
    var displayUnit = 0
    var stereoMode = 0
    var hasColorInfo = false
    var bitsPerChannel = 0
    var colorRange = 0
    var colorTransfer = 0
    var colorSpace = 0
    var maxContentLuminance = 0
    var maxFrameAverageLuminance = 0
    var codecDelayNs = 0L
    var seekPreRollNs = 0L
}
