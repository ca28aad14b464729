// Stand-ins for androidx.window's embedding backend internals (window-embedding internals that no
// public artifact exposes). No Window Extensions vendor library is on the device here, so the
// vendor API level is 0 and the component is unavailable: AppUtils.loadEmbeddingExtension then
// takes its "No supported embedding extension found" path, as it does on such devices.
package unnamed

import android.content.Context
import androidx.window.extensions.embedding.ActivityEmbeddingComponent

object WindowExtensionsLevel {
    @JvmStatic
    fun vendorApiLevel(): Int = 0
}

object EmbeddingComponentProvider {
    @JvmStatic
    fun isAvailable(): Boolean = false

    @JvmStatic
    fun component(): ActivityEmbeddingComponent =
        throw UnsupportedOperationException("No Window Extensions on this device")
}

class EmbeddingBackendHolder

class PredicateBridge(val loader: ClassLoader)

class EmbeddingRuleAdapter(val predicateBridge: PredicateBridge)

class OverlayBridge(val component: ActivityEmbeddingComponent, val ruleAdapter: EmbeddingRuleAdapter)

class WindowInfoBridge(val component: ActivityEmbeddingComponent)

class EmbeddingExtension(
    val component: ActivityEmbeddingComponent,
    val ruleAdapter: EmbeddingRuleAdapter,
    val predicateBridge: PredicateBridge,
    val context: Context
)
