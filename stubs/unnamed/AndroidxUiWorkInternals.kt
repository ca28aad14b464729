// Stand-ins for renamed AndroidX, AppCompat, Material and WorkManager internals
// that are not had under these names: package-private or private in the libraries served, or from
// newer versions (WorkManager 2.10) than the ones served. Only the members the library files in the build call.
package unnamed

import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Parcel
import android.os.Parcelable
import android.view.animation.Interpolator
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.model.WorkSpec
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicInteger
import kotlin.reflect.KClass

/** AppCompat's alert dialog: the holder of a dialog's list adapter (AlertParams.adapterHolder). */
interface DialogAdapterHolder

/** An animation whose interpolator may be swapped while it runs (InterpolatorWrapper reads it each frame). */
class AnimationHolder(@JvmField var interpolator: Interpolator)

/** AppCompat's menu items as a MenuActionListener is told of them. */
interface MenuItemsSnapshot

/**
 * WindowInsetsAnimationCompat's implementation base: type mask, interpolator and duration, and the
 * fraction and alpha an animation has reached.
 */
abstract class InsetsAnimationBase(
    private val mTypeMask: Int,
    private val mInterpolator: Interpolator?,
    private val mDurationMillis: Long,
) {
    private var mFraction = 0f
    /**
     * Alpha always stays 1 here because nothing sets it, unlike AndroidX's
     * WindowInsetsAnimationCompat, where setAlpha changes what getAlpha returns.
     */
    private val mAlpha = 1f

    open fun getTypeMask(): Int = mTypeMask

    open fun getDurationMillis(): Long = mDurationMillis

    open fun getAlpha(): Float = mAlpha

    open fun getInterpolatedFraction(): Float = mInterpolator?.getInterpolation(mFraction) ?: mFraction

    open fun setFraction(fraction: Float) {
        mFraction = fraction
    }
}

/** Custom Tabs' callback for a relationship validation result. */
interface RelationshipCallback {
    fun onRelationshipValidationResult(relation: Int, requestedOrigin: Uri, result: Boolean, extras: Bundle?)
}

/** Custom Tabs' session owner: the callback its validation results go to. */
class RelationshipOwner(@JvmField val callback: RelationshipCallback)

/** Firebase's app instance: the named instances, their lock, and the initialisation deferred until the user unlocks. */
abstract class AppInstance {
    abstract fun initialize()

    companion object {
        @JvmField
        val LOCK = Any()

        @JvmField
        val INSTANCES: MutableMap<String, AppInstance> = LinkedHashMap()
    }
}

/** Material's check box as its animated button follows it: its button tint list and drawable state. */
class TintedHost(@JvmField var tintList: ColorStateList?, @JvmField var drawableState: IntArray)

/** The compat animation callback of a TintedHost's animated button drawable. */
class AnimatedTintHolder(@JvmField val host: TintedHost)

/** androidx.webkit's profile API. */
interface ProfileApi

/**
 * Material snackbar's main-thread handler callback: messages 0 (show) and 1 (dismiss) carry the bar
 * they act on. No bar type is had here, so it handles none and the handler's default runs.
 */
class MainHandlerCallback : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean = false
}

/** BorderSpec's shared default. */
class DefaultBorder(width: Int, color: Int) : BorderSpec(width, color)

/** Lifecycle's model factory under the names DefaultClassFactory implements. */
interface ModelFactory {
    fun createForClass(modelClass: Class<*>): CloseableRegistry

    fun createForClassWithExtras(modelClass: Class<*>, extras: CreationExtras): CloseableRegistry

    fun createForKClass(kClass: KClass<*>, extras: CreationExtras): CloseableRegistry
}

/** Material date picker's UTC calendar (UtcDates): a copy of the given one in UTC, or a cleared one. */
object CalendarFactory {
    @JvmStatic
    fun create(source: Calendar?): Calendar {
        val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        if (source == null) utc.clear() else utc.timeInMillis = source.timeInMillis
        return utc
    }
}

/** WorkManager's network state as its tracker reads it, with whether the network is on in the settings. */
class NetworkState(
    @JvmField val isConnected: Boolean,
    @JvmField val isValidated: Boolean,
    @JvmField val isMetered: Boolean,
    @JvmField val isNotRoaming: Boolean,
    @JvmField val isEnabledInSettings: Boolean,
)

/** WorkManager 2.10's constraint controller over a tracker: the specs it governs, its id, and when a tracked value meets it. */
abstract class ConstraintController(@JvmField val tracker: ConstraintTracker<*>) {
    abstract fun isConstrained(workSpec: WorkSpec): Boolean

    abstract fun getConstraintId(): Int

    abstract fun isConstraintMet(value: Any?): Boolean
}

/** ConstraintLayout solver's linear system, the rows are updated against. */
class rg2

/** ConstraintLayout solver's row: told when a variable it uses becomes final, or when a row it holds is removed. */
interface uo {
    fun h(system: rg2, variable: SolverVariable, removeFromDefinition: Boolean)

    fun i(system: rg2, row: uo, removeFromDefinition: Boolean)
}

/** A back-navigation transition state with its kind number (InProgressEvent is kind 16). */
abstract class TransitionStateBase(@JvmField val kind: Int)

/** Receives a list result (ListConsumer kind 0). */
fun interface ListCallback {
    fun onResult(list: List<*>)
}

/** WorkManager 2.10's worker wrapper state: the stop reason, unset (-256) until the first stop. */
class WorkerRunner {
    @JvmField
    val stopReason = AtomicInteger(-256)
}

/** WorkManager's Data bundle as built: its map is never written after, so nothing is kept to mark it. */
object WorkDataMarks {
    @JvmStatic
    fun markImmutable(data: DataBundle) {
    }
}

/** Material's calendar snap helper: one month page at a time. */
open class CalendarSnapHelper : androidx.recyclerview.widget.PagerSnapHelper()

/**
 * Material's calendar as its month list's scroll listener drives it: the month list, the month
 * label, the snap helper (if any) and the current month; told of each month position and of the
 * list settling on a snapped month.
 */
abstract class MonthCalendar(
    @JvmField val recyclerView: androidx.recyclerview.widget.RecyclerView,
    @JvmField val monthLabel: android.widget.TextView,
) {
    @JvmField
    var snapHelper: CalendarSnapHelper? = null

    @JvmField
    var currentMonth: com.google.android.material.datepicker.e.Month? = null

    abstract fun onMonthPositionChanged(position: Int)

    abstract fun onSnapSettled()
}

/** A view screenshot through PixelCopy: the callback gets the bitmap when the copy succeeded, else null. */
object PixelCopyHandler {
    @JvmStatic
    fun onCopyResult(callback: (android.graphics.Bitmap?) -> Unit, bitmap: android.graphics.Bitmap, copyResult: Int) {
        callback(if (copyResult == android.view.PixelCopy.SUCCESS) bitmap else null)
    }
}

/** AbsSavedState's empty state (SavedState.EMPTY_STATE): marks "no parent state". */
class EmptyState : SavedState()

// Saved states of AndroidX and Material widgets as ParcelableCreator2 restores them (private or
// package-private nested classes in the libraries): each holds the parent state it was saved over;
// RangeSavedState also the position, offset and nested state the creator reads after it.
class ExpandableSavedState(source: Parcel, loader: ClassLoader?) : SavedState(source, loader)

class CheckedSavedState(source: Parcel, loader: ClassLoader?) : SavedState(source, loader)

class ScrollSavedState(source: Parcel, loader: ClassLoader?) : SavedState(source, loader)

class ListSavedState(source: Parcel, loader: ClassLoader?) : SavedState(source, loader)

class PagerSavedState(source: Parcel, loader: ClassLoader?) : SavedState(source, loader)

class SelectionSavedState(source: Parcel, loader: ClassLoader?) : SavedState(source, loader)

class SheetSavedState(source: Parcel, loader: ClassLoader?) : SavedState(source, loader)

class SliderSavedState(source: Parcel, loader: ClassLoader?) : SavedState(source, loader)

class TabSavedState(source: Parcel, loader: ClassLoader?) : SavedState(source, loader)

class RangeSavedState(source: Parcel, loader: ClassLoader?) : SavedState(source, loader) {
    @JvmField
    var position = 0

    @JvmField
    var offset = 0

    @JvmField
    var nestedState: Parcelable? = null
}

/**
 * AndroidX core's WindowInsetsCompat as its builders make it: the platform insets, and the state
 * a builder sets beside them (overridden per-type insets, root insets, root view data, system UI
 * visibility).
 */
open class WindowInsetsWrapper(private val platformInsets: android.view.WindowInsets?) {
    @JvmField
    val impl = WindowInsetsState()

    fun toWindowInsets(): android.view.WindowInsets? = platformInsets

    companion object {
        /**
         * The view is ignored in this stub, unlike AndroidX's
         * WindowInsetsCompat.toWindowInsetsCompat, which also sets the root window insets and
         * copies the root view's bounds when given an attached view.
         */
        @JvmStatic
        fun wrap(view: android.view.View?, insets: android.view.WindowInsets): WindowInsetsWrapper = WindowInsetsWrapper(insets)
    }
}

/** The state a WindowInsetsWrapper keeps beside its platform insets. */
class WindowInsetsState {
    var overriddenInsets: Array<androidx.core.graphics.Insets?>? = null
    var rootWindowInsets: WindowInsetsWrapper? = null
    var rootViewData: Any? = null
    var systemUiVisibility = 0
}

/**
 * WindowInsetsCompat's builder base (BuilderImpl): the insets set per type (index = bit of the
 * type: status bars 0, navigation bars 1, caption 2, ime 3, system gestures 4, mandatory system
 * gestures 5, tappable element 6, display cutout 7, system overlays 8), handed to the legacy
 * setters by applyInsetTypes; build gives the source insets.
 */
abstract class WindowInsetsBuilderBase(@JvmField val source: WindowInsetsWrapper) {
    constructor() : this(WindowInsetsWrapper(null))

    @JvmField
    var insetsByType: Array<androidx.core.graphics.Insets?>? = null

    @JvmField
    var rootViewData: Any? = source.impl.rootViewData

    @JvmField
    var systemUiVisibility: Int = source.impl.systemUiVisibility

    open fun setSystemWindowInsets(insets: androidx.core.graphics.Insets) {}

    open fun setSystemGestureInsets(insets: androidx.core.graphics.Insets) {}

    open fun setMandatorySystemGestureInsets(insets: androidx.core.graphics.Insets) {}

    open fun setTappableElementInsets(insets: androidx.core.graphics.Insets) {}

    open fun setStableInsets(insets: androidx.core.graphics.Insets) {}

    open fun setInsetsForType(typeMask: Int, insets: androidx.core.graphics.Insets) {
        val byType = insetsByType ?: arrayOfNulls<androidx.core.graphics.Insets>(9).also { insetsByType = it }
        for (index in 0 until 9) {
            if (typeMask and (1 shl index) != 0) byType[index] = insets
        }
    }

    /** System window insets = the larger of status and navigation bars (the source's where unset); then gestures and tappable element where set. */
    fun applyInsetTypes() {
        val byType = insetsByType ?: return
        fun fromSource(platformType: Int) = source.toWindowInsets()
            ?.let { androidx.core.graphics.Insets.toCompatInsets(it.getInsets(platformType)) }
            ?: androidx.core.graphics.Insets.NONE
        val statusBars = byType[0] ?: fromSource(android.view.WindowInsets.Type.statusBars())
        val navigationBars = byType[1] ?: fromSource(android.view.WindowInsets.Type.navigationBars())
        setSystemWindowInsets(androidx.core.graphics.Insets.max(statusBars, navigationBars))
        byType[4]?.let { setSystemGestureInsets(it) }
        byType[5]?.let { setMandatorySystemGestureInsets(it) }
        byType[6]?.let { setTappableElementInsets(it) }
    }

    open fun build(): WindowInsetsWrapper {
        applyInsetTypes()
        return source
    }
}

/** The platform WindowInsets.Builder calls of the API 29 insets builder. */
@Suppress("DEPRECATION")
object WindowInsetsBuilderApi {
    @JvmStatic
    fun newBuilder(): android.view.WindowInsets.Builder = android.view.WindowInsets.Builder()

    @JvmStatic
    fun newBuilder(insets: android.view.WindowInsets): android.view.WindowInsets.Builder = android.view.WindowInsets.Builder(insets)

    @JvmStatic
    fun setMandatorySystemGestureInsets(builder: android.view.WindowInsets.Builder, insets: android.graphics.Insets) {
        builder.setMandatorySystemGestureInsets(insets)
    }

    @JvmStatic
    fun setStableInsets(builder: android.view.WindowInsets.Builder, insets: android.graphics.Insets) {
        builder.setStableInsets(insets)
    }

    @JvmStatic
    fun setSystemGestureInsets(builder: android.view.WindowInsets.Builder, insets: android.graphics.Insets) {
        builder.setSystemGestureInsets(insets)
    }

    @JvmStatic
    fun setSystemWindowInsets(builder: android.view.WindowInsets.Builder, insets: android.graphics.Insets) {
        builder.setSystemWindowInsets(insets)
    }

    @JvmStatic
    fun setTappableElementInsets(builder: android.view.WindowInsets.Builder, insets: android.graphics.Insets) {
        builder.setTappableElementInsets(insets)
    }
}

/** The API 30 insets builder's per-type call. */
object InsetsHelper {
    @JvmStatic
    fun setInsets(builder: android.view.WindowInsets.Builder, platformTypeMask: Int, insets: android.graphics.Insets) {
        builder.setInsets(platformTypeMask, insets)
    }
}

/** WindowInsetsCompat's type bits to the platform's WindowInsets.Type bits (TypeImpl30). */
object InsetsTypes {
    @JvmStatic
    fun toPlatformType(typeMask: Int): Int {
        var result = 0
        for (index in 0 until 9) {
            if (typeMask and (1 shl index) == 0) continue
            result = result or when (index) {
                0 -> android.view.WindowInsets.Type.statusBars()
                1 -> android.view.WindowInsets.Type.navigationBars()
                2 -> android.view.WindowInsets.Type.captionBar()
                3 -> android.view.WindowInsets.Type.ime()
                4 -> android.view.WindowInsets.Type.systemGestures()
                5 -> android.view.WindowInsets.Type.mandatorySystemGestures()
                6 -> android.view.WindowInsets.Type.tappableElement()
                7 -> android.view.WindowInsets.Type.displayCutout()
                else -> android.view.WindowInsets.Type.systemOverlays()
            }
        }
        return result
    }
}
