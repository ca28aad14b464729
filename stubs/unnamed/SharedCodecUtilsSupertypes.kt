// Stand-ins for the library interfaces the first-commit grab-bag SharedCodecUtils implements: an
// ads-event listener (monetization library), protobuf's enum lite map, a service provider, the
// crash reporter's stack-trace trimming strategy, a scroll feedback listener, an entry provider,
// kotlinx's SharingStarted (commandsFor) and media3's subtitle parser factory. Only the members
// the tree overrides where their types exist here. (Its open-helper factory face is the real
// androidx.sqlite SupportSQLiteOpenHelper.Factory.)
package unnamed

/** The monetization library's analytics event: an ad type and its extra payload. */
class AdsEvent(@JvmField val adType: String?, @JvmField val extra: Any?) {
    override fun toString(): String = "AdsEvent(adType=$adType, extra=$extra)"
}

interface AdsEventCallback {
    fun onEvent(ltvEvent: AdsEvent)
}

/** protobuf Internal.EnumLiteMap stand-in. */
interface EnumLookup {
    fun valueForNumber(i: Int): Any?
}

interface ServiceProvider {
    fun createService(): Any?
}

/** The crash reporter's StackTraceTrimmingStrategy stand-in. */
interface StackTraceFilter {
    fun collapseRepeats(elements: Array<StackTraceElement>): Array<StackTraceElement>
}

interface ScrollFeedback {
    fun onScrollLimit(direction: Int, maxY: Int, currentY: Int, isMax: Boolean)
    fun onScrollProgress(direction: Int, maxY: Int, currentY: Int, delta: Int)
}

/** javax.inject.Provider-like entry provider. */
interface EntryProviderApi {
    fun get(): Any?
}

/** kotlinx Flow stand-in handed back by a sharing policy. */
interface ValueFlow

/** kotlinx SharingStarted stand-in: the commands for a subscription-count flow. */
interface SharingPolicy {
    fun commandsFor(dataFlow: DataFlow): ValueFlow
}

/** media3 SubtitleParser.Factory stand-in: which formats it parses, a parser, cue replacement. */
interface CueParserFactory {
    fun supportsFormat(format: TrackFormat): Boolean
    fun createParser(format: TrackFormat): CueParser
    fun replacementBehavior(format: TrackFormat): Int
}
