// Stand-ins for renamed library internals (Firebase thread checks, a database
// host's shut-down parts, Guava AbstractFuture's atomic helper types, Guava ImmutableList pieces
// used by a media3 cue-range list, AppCompat menu-popup parts) not had under these names: only the
// members the files call, small real logic where a caller needs a result.
package unnamed

import kotlinx.coroutines.CoroutineScope

/** ConfigCheckFunction's receiver in its thread-name cases (Firebase's executors registrar); only cast. */
open class ThreadChecks

/**
 * ConfigCheckFunction's case-3 receiver: a database-like host whose shut-down cancels [coroutineScope],
 * releases its own resources, then closes its [connectionManager]'s executor and resource.
 */
abstract class ConnectionHost(
    @JvmField val coroutineScope: CoroutineScope,
    @JvmField val connectionManager: ConnectionManager
) {
    abstract fun releaseResources()
}

/** The connection executor (a ScopedExecutor) and the resource behind it, both closed on shut-down. */
open class ConnectionManager(@JvmField val executor: Any?, @JvmField val resource: AutoCloseable?)

/** Firebase Sessions' repackaged Dagger factory: gives an instance on get(). */
fun interface InstanceFactory {
    fun get(): Any?
}

/** Firebase Sessions' repackaged Dagger provider whose get() may build lazily. */
fun interface LazyProvider {
    fun get(): Any?
}

/** Firebase Sessions' repackaged Dagger instance factory: holds one ready [value]. */
class InstanceHolder(@JvmField val value: Any?) : InstanceFactory, LazyProvider {
    /**
     * Any value, null included, is held as given, while Dagger's InstanceFactory.create rejects a
     * null instance with a NullPointerException.
     */
    override fun get(): Any? = value
}

/** Firebase Sessions' settings (local overrides and remote settings); SessionFactory only passes it on. */
open class SettingsProvider

/** Firebase Sessions' lifecycle-service binder; SessionFactory only passes it on. */
open class ScopeProvider

/** The Firebase Sessions entry SessionFactory makes: the app, settings, background context and binder it is built with. */
class FirebaseSessions(
    @JvmField val app: AppInstance,
    @JvmField val settings: SettingsProvider,
    @JvmField val backgroundDispatcher: kotlin.coroutines.CoroutineContext,
    @JvmField val lifecycleServiceBinder: ScopeProvider
)

// ---- media3's text cues resolver (CuesResolver, CuesWithTiming) as OverlappingRangeList uses it ----

/** media3's CuesResolver: values kept by time range, queried by time; OverlappingRangeList implements it. */
interface RangeIndex {
    fun add(timeRange: TimeRange, l: Long): Boolean
    fun getOverlapping(timeUs: Long): BaseImmutableList
    fun discardBefore(timeUs: Long)
    fun findEndBefore(endTimeUs: Long): Long
    fun nextChangeAfter(l: Long): Long
    fun clear()
}

/** media3's CuesWithTiming: a value shown from [startUs] for [durationUs]; the end is unset when either is. */
class TimeRange(@JvmField val value: Any?, @JvmField val startUs: Long, @JvmField val durationUs: Long) {
    @JvmField
    val endUs: Long = if (startUs == TIME_UNSET || durationUs == TIME_UNSET) TIME_UNSET else startUs + durationUs

    private companion object {
        const val TIME_UNSET = -9223372036854775807L
    }
}

/** The key lambdas of the cue ordering (decompiler-merged by kind): 6 reads a range's start, 7 its end. */
class OffsetKeyFunction(@JvmField val kind: Int) : com.google.common.base.Function<Any?, Any?> {
    override fun apply(input: Any?): Any? {
        val range = input as TimeRange
        return if (kind == 7) range.endUs else range.startUs
    }
}

/** The orderings the cue keys are compared with (both Guava's natural ordering). */
object RangeKeys {
    @JvmField
    val START: com.google.common.collect.Ordering<Comparable<*>> = com.google.common.collect.Ordering.natural()

    @JvmField
    val END: com.google.common.collect.Ordering<Comparable<*>> = com.google.common.collect.Ordering.natural()
}

// ---- Guava ImmutableList internals (package-private in Guava) under the renamed forms the file calls ----

/** Guava's ImmutableList: an unmodifiable sequence; [fromArray] wraps an array, [builder] collects items. */
abstract class BaseImmutableList : Iterable<Any?> {
    companion object {
        /** Guava's EMPTY_ITR: the iterator of an empty list. */
        @JvmField
        val EMPTY_CURSOR: ImmutableListCursor = ImmutableListCursor(emptyArray(), 0)

        /** Guava's asImmutableList(array, length): the first [length] items of [items], not copied. */
        @JvmStatic
        fun fromArray(length: Int, items: Array<Any?>): ImmutableArray =
            if (length == 0) ImmutableArray.EMPTY else ImmutableArray(items, length)

        @JvmStatic
        fun builder(): ImmutableListBuilder = ImmutableListBuilder()
    }
}

/** Guava's RegularImmutableList: the first [size] items of an array. */
class ImmutableArray(private val items: Array<Any?>, @JvmField val size: Int) : BaseImmutableList() {
    /**
     * Only get, size and iteration are had here, while Guava's ImmutableList is a full
     * java.util.List, with indexOf, subList and equality by elements.
     */
    fun get(index: Int): Any? {
        if (index < 0 || index >= size) throw IndexOutOfBoundsException("index ($index) must be less than size ($size)")
        return items[index]
    }

    override fun iterator(): Iterator<Any?> = ImmutableListCursor(items, size)

    companion object {
        @JvmField
        val EMPTY = ImmutableArray(emptyArray(), 0)
    }
}

/** Guava's ImmutableList.Builder: collects items, [build] gives them as a list. */
class ImmutableListBuilder {
    private val items = ArrayList<Any?>()

    fun add(item: Any?): ImmutableListBuilder {
        // A null item fails here with IllegalArgumentException from requireNotNull, where Guava's
        // Builder.add throws NullPointerException.
        items.add(requireNotNull(item))
        return this
    }

    fun build(): BaseImmutableList = BaseImmutableList.fromArray(items.size, items.toTypedArray())
}

/** Guava's UnmodifiableListIterator over the first [size] items of an array. */
class ImmutableListCursor(private val items: Array<Any?>, private val size: Int) : Iterator<Any?> {
    private var position = 0

    override fun hasNext(): Boolean = position < size

    override fun next(): Any? {
        if (position >= size) throw NoSuchElementException()
        return items[position++]
    }
}

// ---- AppCompat's ActionMenuPresenter popups (MenuPopupHelper keeps these fields private) ----

/** MenuPresenter.Callback as the presenter hands it to its popups. */
interface MenuCallback : androidx.appcompat.view.menu.MenuPresenter.Callback

/** AppCompat's MenuPopup as a MenuPopupHelper holds it once shown: it takes the presenter callback. */
interface PopupHelper {
    fun setCallback(callback: MenuCallback?)
}

/**
 * AppCompat's MenuPopupHelper as the presenter's two popups extend it: the style, menu, context,
 * anchor and overflow-only flag it is built with, the callback, the shown popup and the gravity
 * (Gravity.START until set).
 */
open class PopupBase(
    @JvmField val popupStyleAttr: Int,
    @JvmField val popupStyleRes: Int,
    @JvmField val menu: androidx.appcompat.view.menu.MenuBuilder,
    @JvmField val context: android.content.Context,
    @JvmField var anchorView: android.view.View?,
    @JvmField val overflowOnly: Boolean
) {
    @JvmField
    var callback: MenuCallback? = null

    @JvmField
    var popup: PopupHelper? = null

    @JvmField
    var gravity: Int = android.view.Gravity.START

    /** The shown popup is gone once dismissed. */
    open fun onDismiss() {
        // Only the popup is cleared here; AppCompat's MenuPopupHelper.onDismiss also calls its
        // dismiss listener when one is set.
        popup = null
    }
}

/** MenuItemImpl's flags as the submenu popup reads them (bit 32: the item is an action button). */
class SubMenuItem(@JvmField var flags: Int)

/** AppCompat's SubMenuBuilder: a menu under one item ([config]). */
open class SubMenuBuilder(context: android.content.Context, @JvmField val config: SubMenuItem) : MenuHolder(context)

/**
 * AppCompat's ActionMenuPresenter as its popups use it: the overflow button ([custom]), the menu view
 * ([anchor]), the popup callback ([listener]), its menu, and the submenu and overflow popups showing.
 */
open class OverflowMenuHost {
    @JvmField
    var custom: android.view.View? = null

    @JvmField
    var anchor: androidx.appcompat.view.menu.MenuView? = null

    @JvmField
    var listener: MenuCallback? = null

    @JvmField
    var menu: MenuHolder? = null

    @JvmField
    var pendingCallback: PopupBase? = null

    @JvmField
    var pendingMenu: PopupBase? = null
}

// ---- AppCompat's popups whose layout listeners GlobalLayoutDispatcher merges (package-private in AppCompat) ----

/** MenuPopupWindow / ListPopupWindow with its modal flag readable as a field, kept in step with setModal. */
open class AnchoredPopupWindow(context: android.content.Context) : androidx.appcompat.widget.ListPopupWindow(context) {
    @JvmField
    var modal: Boolean = false

    override fun setModal(modal: Boolean) {
        super.setModal(modal)
        this.modal = modal
    }
}

/**
 * AppCompatSpinner.DropdownPopup: the spinner's drop-down list anchored to the spinner ([anchorView]);
 * [visibleRect] takes the spinner's visible part, [measureContent] sizes the list to the spinner's
 * inner width (a MATCH_PARENT drop-down).
 */
open class DropdownPopup(context: android.content.Context, @JvmField val anchorView: android.view.View) :
    androidx.appcompat.widget.ListPopupWindow(context) {
    @JvmField
    val visibleRect = android.graphics.Rect()

    open fun measureContent() {
        // This always gives the spinner's inner width and sets no horizontal offset.
        // AppCompatSpinner's DropdownPopup also handles WRAP_CONTENT and fixed drop-down widths,
        // and sets the horizontal offset from the background padding.
        setContentWidth(anchorView.width - anchorView.paddingLeft - anchorView.paddingRight)
    }
}

/** CascadingMenuPopup.CascadingMenuInfo: one shown menu's window. */
class PopupItem(@JvmField val window: AnchoredPopupWindow)

/** CascadingMenuPopup: the shown submenu windows, first the root, and the anchor they were shown on. */
open class CascadingPopup {
    @JvmField
    val popups = ArrayList<PopupItem>()

    @JvmField
    var shownAnchorView: android.view.View? = null

    fun isShowing(): Boolean = popups.size > 0 && popups[0].window.isShowing

    /** Dismisses the shown windows, the innermost first. */
    fun dismiss() {
        for (i in popups.indices.reversed()) {
            val window = popups[i].window
            if (window.isShowing) window.dismiss()
        }
    }
}

/** StandardMenuPopup: one menu window ([popup]) and the anchor it was shown on. */
open class OverflowPopup(@JvmField val popup: AnchoredPopupWindow) {
    @JvmField
    var shownAnchorView: android.view.View? = null

    /**
     * Only the window is read here; StandardMenuPopup also answers false once it has been
     * dismissed.
     */
    fun isShowing(): Boolean = popup.isShowing

    fun dismiss() {
        if (isShowing()) popup.dismiss()
    }
}
