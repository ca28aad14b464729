/*
 * Holds a default native theme and string-keyed per-placement themes; both take their defaults
 * when absent from serialized input.
 */
package unnamed

import com.mobile.monetization.core.models.natives.NativeThemedUiDataModel
import kotlinx.serialization.Serializable

@Serializable
data class AppNativeUiConfig constructor(
    val defaultNativeTheme: NativeThemedUiDataModel = NativeThemedUiDataModel(),
    val nativeThemedPlacements: Map<String, NativeThemedUiDataModel> = emptyMap()
)
