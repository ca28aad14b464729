// Stand-ins for library internals the first-commit grab-bag SharedCodecUtils (and its Cronet and
// LocaleList neighbours) names: Cronet's sorted provider entry, androidx.core's platform
// LocaleList wrapper, media3's Format and SubtitleParser (for the SubtitleParser.Factory case),
// the Play Integrity service name holder, kotlinx's flowOf(SharingCommand) for SharingStarted.Eagerly,
// the statics/enum value the no-argument and (EnumValue, int) constructors touch, and media3's
// synchronous codec adapter.
package unnamed

import android.os.LocaleList
import kotlinx.coroutines.flow.SharingCommand
import org.chromium.net.CronetProvider

/** Cronet's provider list entry: the provider the comparator orders by name and version. */
class ProviderEntry(@JvmField val provider: CronetProvider)

/** androidx.core LocaleListPlatformWrapper: holds the platform LocaleList; equality is the list's. */
class PlatformLocaleList(@JvmField val localeList: LocaleList) {
    override fun equals(other: Any?): Boolean =
        other is PlatformLocaleList && localeList == other.localeList

    override fun hashCode(): Int = localeList.hashCode()

    override fun toString(): String = localeList.toString()
}

/** media3 Format stand-in (the track format a subtitle parser factory is asked about). */
class TrackFormat

/** media3 SubtitleParser stand-in (marker). */
interface CueParser

/** A protobuf enum value handed to the (EnumValue, int) construction. */
class EnumValue

/** The library's static defaults entry, read once by the no-argument construction. */
class DefaultsEntry

object StaticDefaults {
    @JvmField
    val entry: DefaultsEntry = DefaultsEntry()
}

/** The library's singleton, read once by the no-argument construction. */
class SingletonHolder private constructor() {
    companion object {
        @JvmField
        val instance: SingletonHolder = SingletonHolder()
    }
}

/** Play Integrity's service handle: only the service name. */
class NamedService(@JvmField val name: String)

/** kotlinx flowOf(command) for a sharing policy: one command; kind is the decompiled slot. */
class FlowDelegate(@JvmField val command: SharingCommand, @JvmField val kind: Int) : ValueFlow

/** media3 SynchronousMediaCodecAdapter stand-in: wraps the configured, started codec. */
class SyncCodecAdapter(@JvmField val codec: android.media.MediaCodec) : CodecAdapter
