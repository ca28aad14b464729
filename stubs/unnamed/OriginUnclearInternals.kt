// Stand-ins for renamed library internals of unclear origin that no library
// serves under these names: the supertypes and helpers that small first-commit library files extend,
// implement or call. Only the members those files call; types they only extend or name are empty.
package unnamed

import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.Executor

/** BaseCallback's supertype. */
interface Callback

/** BaseDelegate's supertype. */
abstract class BaseComponent

/** The value Constants.DEFAULT holds. */
class DefaultValueHolder

/** Gives CounterCache the default value of a counter key ("<key>_default"). */
class CounterProvider(@JvmField val defaultValue: (String) -> Any?)

/** DefaultHolder's supertype. */
abstract class BaseHolder

/** Defaults' supertype. */
abstract class AbstractItem

/** The one companion Defaults2.DEFAULT holds. */
object Defaults2Companion

/** Firebase's DelegatingScheduledExecutorService: runs its scheduled commands on executor. */
class TaskExecutor(@JvmField val executor: Executor)

/**
 * A scheduled command run on TaskExecutor's executor (DispatchRunnable3). Kind 0 (one-shot) runs the
 * command and completes the future with null; kinds 1 and 2 (repeating) only run it. A failure
 * completes the future exceptionally, and a repeating command rethrows it so it stops repeating.
 */
class PriorityTask(
    private val task: Runnable,
    private val completer: CallbackToFutureAdapter.Completer<Any?>,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> try {
                task.run()
                completer.set(null)
            } catch (e: Exception) {
                completer.setException(e)
            }
            else -> try {
                task.run()
            } catch (e: Exception) {
                completer.setException(e)
                throw e
            }
        }
    }
}

/** What EventSource.getEventSource() gives. */
interface EventSourceData

/** ExtendedBase's supertype. */
abstract class ModelBase

/** ExtendedCallback's supertype. */
interface Sink

/** ExtendedEventListener's supertype beside EventSource. */
interface EventSink

/** What ItemHolder holds. */
interface StoredItem

/** LocationEntry.CREATOR: kind 1 reads a LocationEntry back from a parcel. */
class ParcelCreator<T>(private val kind: Int) : android.os.Parcelable.Creator<T> {
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(source: android.os.Parcel): T = when (kind) {
        1 -> LocationEntry(source) as T
        else -> throw IllegalStateException("No parcel kind $kind")
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = when (kind) {
        1 -> arrayOfNulls<LocationEntry>(size) as Array<T?>
        else -> throw IllegalStateException("No parcel kind $kind")
    }
}

/** LogMessage's supertype (a crash-report log entry). */
abstract class LogMessageBase

/** LongFilter's supertype. */
interface ValueFilter

/** PlaceholderMarker's supertype. */
interface MarkerInterface

/** An item RequiredComparator sorts: required ones first. */
interface RequiredItem {
    val isRequired: Boolean
}

/** What ResultCallback4 gets on success. */
interface ResultData

/** What ResultCallback4 gets on failure. */
interface ErrorData

/** Show's supertype: an event for the UI. */
interface UiEvent

/** SubscriptionRegistry's owner. */
interface ye0

/** TaggedKey's owner, compared by identity. */
interface TagOwner

/** The session TimeTracker.matches checks. */
open class Session

/** What ValueSource.getValue() gives. */
interface ValueResult

/** ZeroArgHolder's supertype: holds the int its subclasses pass. */
abstract class ArgBase(@JvmField val arg: Int)

/** ly4's time. */
interface CueTime

/** Crash-report builder error: a required property was not set. */
object lf {
    @JvmStatic
    fun u(message: String): Nothing = throw IllegalStateException(message)
}

/** String helper of ExecutionBuilder: the prefix followed by what the builder collected. */
object s95 {
    @JvmStatic
    fun n(sb: StringBuilder, prefix: String): String = prefix + sb
}

/** A crash report's execution (ExecutionBuilder.execution). */
interface so0

/** A crash report's signal (ExecutionBuilder.signal). */
interface to0

/** The crash-report application entry ExecutionBuilder.build() makes. */
class tu(
    @JvmField val execution: so0,
    @JvmField val binaries: List<*>?,
    @JvmField val threads: List<*>?,
    @JvmField val background: Boolean?,
    @JvmField val signal: to0?,
    @JvmField val customAttributes: List<*>?,
    @JvmField val uiOrientation: Int
)
