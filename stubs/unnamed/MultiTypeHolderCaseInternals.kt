// Stand-ins for the library internals that MultiTypeHolder's cases name under renamed forms not had
// here (AppCompat's cascading/toolbar menu internals, AsyncListDiffer's diff pass, Material's
// bottom-sheet dialog internals, Crashlytics' breadcrumb handler, an app-open ad preloader, Tink's
// and DataStore's shaded protobuf schema factories, media3's API 29/32 audio-attribute setters,
// RendererCapabilities.create, Lifecycle's ViewModelStore/provider core, AccessibilityNodeInfoCompat):
// only the members MultiTypeHolder calls. No ad network runs here: nothing is ever preloaded.
package unnamed

import android.content.Context
import android.media.AudioAttributes
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.accessibility.AccessibilityNodeInfo
import androidx.appcompat.widget.ActionMenuView
import androidx.core.view.MenuProvider
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.nio.charset.Charset
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.logging.Logger
import kotlin.reflect.KClass

// ---- callback roles MultiTypeHolder implements ----

/** AppCompat's MenuBuilder.Callback: an item of the menu was chosen, or the menu's mode changed. */
interface MenuHoverListener {
    fun onMenuItemSelected(menuHolder: MenuHolder, menuItem: MenuItem): Boolean
    fun dispatchMenuChanged(menuHolder: MenuHolder)
}

/** RecyclerView's ListUpdateCallback: ranges of a list inserted, changed, moved or removed. */
interface ListChangeCallback {
    fun onItemsInserted(position: Int, count: Int)
    fun onItemsChanged(position: Int, count: Int)
    fun onItemsMoved(fromPosition: Int, toPosition: Int)
    fun onItemsRemoved(position: Int, count: Int)
}

/** Crashlytics' analytics-event receiver registry: where analytics events go as breadcrumbs. */
interface BreadcrumbHandlerRegistry {
    fun setEventReceiver(handler: BreadcrumbEventHandler)
}

/** Crashlytics' analytics event receiver: one analytics event (parameters, name). */
interface AnalyticsEventSink {
    fun logBreadcrumb(params: Bundle, name: String)
}

/** An ad SDK's initialization listener (success only). */
interface SdkInitListener {
    fun onInitializeSuccess()
}

/** A listener told a pair of strings. */
interface KeyValueListener {
    fun validateStrings(key: String, value: String)
}

/** A page/progress listener (scroll, state, progress, reset). */
interface ProgressCallback {
    fun onPageScrolled(position: Int, offset: Float)
    fun onStateChanged(state: Int)
    fun onProgress(progress: Int)
    fun onReset()
}

// ---- AppCompat menu internals ----

/** AppCompat's CascadingMenuPopup: its hover handler and the menus it shows, outermost first. */
class CascadeMenu(@JvmField val handler: Handler) {
    @JvmField val showingMenus = ArrayList<CascadeMenuEntry>()
}

/** One menu a CascadeMenu shows. */
class CascadeMenuEntry(@JvmField val menu: MenuHolder)

/**
 * CascadingMenuPopup's delayed hover task: closes the submenu shown after the hovered menu, then
 * opens the hovered item's own submenu when it has an enabled one.
 */
class HoverSubmenuTask(
    @JvmField val owner: Any,
    @JvmField val nextEntry: CascadeMenuEntry?,
    @JvmField val item: MenuItemsSnapshot,
    @JvmField val menu: MenuHolder
) : Runnable {
    override fun run() {
        // CascadingMenuPopup sets its close-immediately flag around this close and clears it
        // afterwards; this task closes the next submenu without that flag.
        nextEntry?.menu?.close(false)
        val menuItem = item as? MenuItem ?: return
        if (menuItem.isEnabled && menuItem.hasSubMenu()) {
            menu.performItemAction(menuItem, androidx.appcompat.view.menu.MenuBuilder.FLAG_KEEP_OPEN_ON_SUBMENU_OPENED)
        }
    }
}

/** AppCompat's BaseMenuPresenter: the root menu it presents and its presenter callback. */
class ActionMenuPresenterBase(@JvmField val menu: MenuHolder?, @JvmField val callback: StateChangeListener?)

/** AppCompat's SubMenuBuilder: a submenu of parentMenu opened from menuItem. */
class SubMenuHolder(context: Context, @JvmField val parentMenu: MenuHolder, @JvmField val menuItem: MenuItem?) : MenuHolder(context)

/** ActionMenuView with its item-click listener (z) and menu-builder callback (u) under the names read. */
class ActionMenuHost(context: Context) : ActionMenuView(context) {
    @JvmField var z: MenuItemClickHandler? = null
    @JvmField var u: ToolbarMenuBridge? = null
}

/** ActionMenuView's OnMenuItemClickListener as the toolbar sets it. */
interface MenuItemClickHandler

/** Toolbar's bridge to its ActionMenuView: the toolbar whose MenuHostHelper holds the menu providers. */
class ToolbarMenuBridge(@JvmField val toolbar: Toolbar) : MenuItemClickHandler {
    class Toolbar {
        @JvmField val menuHostHelper = MenuHostState()
    }

    class MenuHostState {
        @JvmField val providers = CopyOnWriteArrayList<MenuProviderEntry>()
    }

    /** The menu changed mode: every provider prepares it again (MenuHostHelper.onPrepareMenu). */
    fun onMenuModeChange(menu: MenuHolder) {
        for (entry in toolbar.menuHostHelper.providers) {
            entry.provider.onPrepareMenu(menu)
        }
    }
}

/** MenuHostHelper's entry for one MenuProvider. */
class MenuProviderEntry(@JvmField val provider: MenuProvider)

// ---- AsyncListDiffer's diff pass ----

/** The two lists one diff pass compares, and the differ's config. */
class DiffSnapshot(@JvmField val oldItems: List<Any?>, @JvmField val newItems: List<Any?>, @JvmField val config: Any?)

/** AsyncDifferConfig as the diff pass reads it: its owner's item callback. */
class DiffConfig(@JvmField val owner: Owner) {
    class Owner(@JvmField val itemCallback: Any?)
}

/** DiffUtil.ItemCallback under the names the diff pass calls. */
abstract class ItemDiffCallback {
    abstract fun areItemsSame(oldItem: Any, newItem: Any): Boolean
    abstract fun areContentsSame(oldItem: Any, newItem: Any): Boolean
}

// ---- Material bottom-sheet dialog internals ----

/** Material's BottomSheetDialog as its insets listener reads it: the sheet, its behaviour and edge-to-edge callback. */
class BottomSheetDialogBase(context: Context, @JvmField val sheetView: View, @JvmField val behavior: SheetBehavior<View>) :
    android.app.Dialog(context) {
    @JvmField var edgeToEdgeCallback: EdgeToEdgeCallback? = null
}

/** BottomSheetBehavior with its callback list (a0) readable; adding to or removing from it registers with the behaviour. */
class SheetBehavior<V : View> : BottomSheetBehavior<V>() {
    @JvmField val a0: ArrayList<BottomSheetCallback> = object : ArrayList<BottomSheetCallback>() {
        override fun add(element: BottomSheetCallback): Boolean {
            this@SheetBehavior.addBottomSheetCallback(element)
            return super.add(element)
        }

        override fun remove(element: BottomSheetCallback): Boolean {
            this@SheetBehavior.removeBottomSheetCallback(element)
            return super.remove(element)
        }
    }
}

/** BottomSheetDialog's EdgeToEdgeCallback: made for the sheet with the insets it was laid out with. */
class EdgeToEdgeCallback(@JvmField val sheet: View, @JvmField val insets: WindowInsetsCompat) :
    BottomSheetBehavior.BottomSheetCallback() {
    @JvmField var window: Window? = null

    /**
     * Only stores the window; Material's callback also reads here whether the window's status bar
     * is light, for later toggling.
     */
    fun setWindow(window: Window?) {
        this.window = window
    }

    /**
     * Both callbacks are empty, unlike Material's EdgeToEdgeCallback, which on state change and
     * slide pads the sheet for the status-bar inset and switches the light status bar; here the
     * sheet's padding and the bar never change.
     */
    override fun onStateChanged(bottomSheet: View, newState: Int) {}

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}

// ---- Crashlytics breadcrumbs ----

/** Crashlytics' breadcrumb handler for analytics events: the core it writes to. */
class BreadcrumbEventHandler(@JvmField val core: CrashReporterCore)

/** Crashlytics' core: when it started, its workers, and the log lines written. */
class CrashReporterCore(@JvmField val startTime: Long, @JvmField val workers: Workers) {
    class Workers(@JvmField val common: ExecutorService)

    @JvmField val log: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())
}

/** Crashlytics' log write: one line stamped with the milliseconds since the core started. */
class BreadcrumbWriteTask(@JvmField val core: CrashReporterCore, @JvmField val timestamp: Long, @JvmField val message: String) : Runnable {
    /**
     * Lines stay only in this in-memory list, which nothing trims; Crashlytics writes them to the
     * session's log file instead.
     */
    override fun run() {
        core.log.add("$timestamp $message")
    }
}

// ---- app-open ad preloader ----

/** The app-open ad preloader: its ad key, ready check and failure callback. No ad network here: nothing is preloaded. */
class AppOpenAdPreloader(
    @JvmField val adKey: String,
    @JvmField val readyCheck: Function1<String, Boolean>,
    @JvmField val failureCallback: Function2<String, AdLoadResult, Unit>
) {
    fun handlePreloadedAd() {
        android.util.Log.d("AppOpenAdsPreLoaderTAG", "handlePreloadedAd: no ad network, nothing to show")
    }
}

// ---- Tink's and DataStore's shaded protobuf schema factories ----

/** Tink's shaded protobuf MessageInfoFactory. */
interface CryptoMessageInfoFactory

/** Tink's shaded GeneratedMessageInfoFactory (kind 0) and the empty fallback factory (kind 1). */
class CryptoGeneratedInfoFactory(@JvmField val kind: Int) : CryptoMessageInfoFactory {
    companion object {
        @JvmField val defaultInstance = CryptoGeneratedInfoFactory(0)
    }
}

/** Tink's shaded CompositeMessageInfoFactory: asks its factories in order. */
class CryptoCompositeInfoFactory : CryptoMessageInfoFactory {
    /**
     * Only holds the array: there is no isSupported or messageInfoFor, so nothing asks the
     * factories, unlike protobuf's composite factory, which returns info from the first factory
     * supporting the class.
     */
    @JvmField var factories: Array<CryptoMessageInfoFactory>? = null
}

/** Tink's shaded Protobuf schema registry. */
class CryptoProtoRegistry {
    companion object {
        /**
         * Builds and caches no schemas, unlike protobuf's Protobuf registry, which makes one per
         * message class on first request.
         */
        @JvmField val instance = CryptoProtoRegistry()
    }
}

/** Tink's shaded protobuf Internal constants. */
object CryptoInternal {
    @JvmField val UTF_8: Charset = Charsets.UTF_8
}

/** DataStore's shaded protobuf MessageInfoFactory. */
interface DatastoreMessageInfoFactory

/** DataStore's shaded GeneratedMessageInfoFactory (kind 0) and the empty fallback factory (kind 1). */
class DatastoreGeneratedInfoFactory(@JvmField val kind: Int) : DatastoreMessageInfoFactory {
    companion object {
        @JvmField val defaultInstance = DatastoreGeneratedInfoFactory(0)
    }
}

/** DataStore's shaded CompositeMessageInfoFactory: asks its factories in order. */
class DatastoreCompositeInfoFactory : DatastoreMessageInfoFactory {
    /**
     * As with the Tink copy, only holds the array; no factory is ever asked.
     */
    @JvmField var factories: Array<DatastoreMessageInfoFactory>? = null
}

/** DataStore's shaded Protobuf schema registry. */
class DatastoreProtoRegistry {
    companion object {
        /**
         * Like the Tink registry here, it holds no schemas.
         */
        @JvmField val instance = DatastoreProtoRegistry()
    }
}

/** DataStore's shaded protobuf Internal constants. */
object DatastoreInternal {
    @JvmField val UTF_8: Charset = Charsets.UTF_8
}

// ---- small helpers ----

/** A limit (MultiTypeHolder's default of 25); nothing reads it. */
class LimiterConfig(@JvmField val limit: Int)

/** A kind-switch helper (MultiTypeHolder makes kind 12) and the argument failure its callers raise. */
class ErrorHelper(@JvmField val kind: Int) {
    companion object {
        @JvmStatic
        fun fail(message: String): Nothing = throw IllegalArgumentException(message)
    }
}

/** Guava Closer's logger for exceptions suppressed while closing. */
object SuppressionLogging {
    @JvmField val logger: Logger = Logger.getLogger("com.google.common.io.Closer")
}

/** media3 AudioAttributes' API 29 setter. */
object AudioAttributesApi29 {
    @JvmStatic
    fun setAllowedCapturePolicy(builder: AudioAttributes.Builder, policy: Int) {
        builder.setAllowedCapturePolicy(policy)
    }
}

/** media3 AudioAttributes' API 32 setter. */
object AudioAttributesApi32 {
    @JvmStatic
    fun setSpatializationBehavior(builder: AudioAttributes.Builder, behavior: Int) {
        builder.setSpatializationBehavior(behavior)
    }
}

/** ExoPlayer's RendererCapabilities.create: a renderer's support flags packed into one int. */
object CapabilityFlags {
    @JvmStatic
    fun create(formatSupport: Int, adaptiveSupport: Int, tunnelingSupport: Int, hardwareAccelerationSupport: Int): Int =
        formatSupport or adaptiveSupport or tunnelingSupport or hardwareAccelerationSupport
}

// ---- Lifecycle's model store and provider ----

/** Lifecycle's ViewModelStore: a scope's models by key; a replaced model is cleared. */
class ModelStore {
    private val models = LinkedHashMap<String, CloseableRegistry>()

    fun get(key: String): CloseableRegistry? = models[key]

    fun put(key: String, model: CloseableRegistry) {
        models.put(key, model)?.clearCloseables()
    }
}

/**
 * Lifecycle's ViewModelProviderImpl: the model stored under key when it has the asked class,
 * otherwise a new one from the factory (with the key in its extras), stored under key.
 */
class ModelProviderCore(
    @JvmField val store: ModelStore,
    @JvmField val factory: ModelFactory,
    @JvmField val extras: CreationExtras
) {
    fun getModel(kClass: KClass<*>, key: String): CloseableRegistry {
        val existing = store.get(key)
        // Returns the stored model without notifying the factory, unlike ViewModelProvider, which
        // calls onRequery on it when the factory is an OnRequeryFactory.
        if (existing != null && kClass.java.isInstance(existing)) {
            return existing
        }
        val withKey = MutableCreationExtras(extras)
        withKey[ViewModelProvider.VIEW_MODEL_KEY] = key
        val model = factory.createForKClass(kClass, withKey)
        store.put(key, model)
        return model
    }
}

// ---- AndroidX accessibility ----

/** AccessibilityNodeInfoCompat: the wrapped platform node. */
class NodeInfoWrapper(@JvmField val info: AccessibilityNodeInfo)

/** AccessibilityNodeProviderCompat's API 26 provider (NodeProviderAdapter on newer platforms). */
open class NodeProviderApi26(helper: MultiTypeHolder) : NodeProviderAdapter(helper)

// ---- Play Billing's query builders ----

/** Play Billing's QueryProductDetailsParams.Product.Builder: a product id and type. */
class ProductEntryBuilder {
    @JvmField var productId: String? = null
    @JvmField var productType: String? = null

    /**
     * A missing id or type throws NullPointerException at the !!, where Play Billing's builder
     * throws IllegalArgumentException; the same holds for the product type in QueryParams.build.
     */
    fun build(): com.android.billingclient.api.QueryProductDetailsParams.Product =
        com.android.billingclient.api.QueryProductDetailsParams.Product.newBuilder()
            .setProductId(productId!!).setProductType(productType!!).build()
}

/**
 * Play Billing's QueryProductDetailsParams: the no-argument form is its builder (setProducts);
 * the copy form builds the real params (which refuse an empty product list).
 */
class ProductQuery() {
    @JvmField var products: List<com.android.billingclient.api.QueryProductDetailsParams.Product>? = null
    @JvmField var params: com.android.billingclient.api.QueryProductDetailsParams? = null

    constructor(builder: ProductQuery) : this() {
        products = builder.products
        params = com.android.billingclient.api.QueryProductDetailsParams.newBuilder().setProductList(builder.products!!).build()
    }

    fun setProducts(list: List<*>) {
        products = list.map { it as com.android.billingclient.api.QueryProductDetailsParams.Product }
    }
}

/** Play Billing's QueryPurchasesParams builder (a product type) and what build() gives: the real params. */
class QueryParams(@JvmField val kind: Int) {
    @JvmField var productType: String? = null
    @JvmField var params: com.android.billingclient.api.QueryPurchasesParams? = null

    fun build(): QueryParams {
        val built = QueryParams(kind)
        built.productType = productType
        built.params = com.android.billingclient.api.QueryPurchasesParams.newBuilder().setProductType(productType!!).build()
        return built
    }
}
