// Stand-ins for renamed AndroidX, AppCompat, Material and WorkManager internals (issue 17, group C)
// that are not had under these names: package-private or private in the libraries served, or from
// newer versions (WorkManager 2.10) than the ones served. Only the members the group's files call.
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
