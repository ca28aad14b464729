// Stand-ins for library internals the decompiler merged into the app's kind-switch ActionFunction:
// the monetization library's ad request / ad event sources, whose ad type goes into an analytics
// bundle (kinds 0 and 1); kotlinx.serialization's element reference filled by a JSON tree encoder
// (kind 7) and its Triple serializer, whose descriptor lists first, second and third (kind 8).
// Only the members ActionFunction reads; no ad network runs here and nothing is encoded.
package unnamed

/** An ad slot of the monetization library: its ad type ("banner", "native", ...). */
class AdSlot(@JvmField val adType: String)

/** A pending ad request; slot is the AdSlot it fills. */
class AdRequestState(@JvmField val slot: Any?)

/** The source of an ad event: the ad it concerns. */
class AdEventSource(@JvmField val ad: AdSlot)

/** A JSON element of the encoder's tree. */
open class Element

/** Holds the element the encoder produced last. */
class ElementRef {
    @JvmField
    var element: Element? = null
}

/** The Triple serializer: the serializers of the three components, in order. */
class TripleCodec(
    @JvmField val firstSerializer: ValueSerializer,
    @JvmField val secondSerializer: ValueSerializer,
    @JvmField val thirdSerializer: ValueSerializer
)
