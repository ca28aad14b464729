/*
 * A suspend lambda keeps a case number and five untyped captured values, and when it is invoked it
 * casts them back and runs one of three jobs. Case 0 deletes a file tree, then hands a
 * CaseCoroutine to CoroutineLauncher.runOnContext. Case 1 copies source to destination, deletes
 * the source if the copy succeeded, and dispatches a CopyTask carrying whichever path now holds
 * the data. Any other case collects an EventFlow with a NativeAdRefreshContinuation. Each case
 * reads the captured slots in its own order, so every constructor must fill them in that order.
 */
package unnamed

import android.app.Activity
import com.mobile.monetization.ui.placement.RefreshMode
import java.io.File

class FileTaskCoroutine(
  private val caseIndex: Int,
  private val captured1: Any?,
  private val captured2: Any?,
  private val captured3: Any?,
  private val captured4: Any?,
  private val captured5: Any?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
  /**
   * Copy form: slot 1 gets the file, 2 the dispatcher, 3 the source, 4 the destination and 5 the
   * callback, and the case is fixed at 1. The continuation is dropped.
   */
  constructor(
    source: String,
    destination: String,
    context: AdManager,
    callback: SpeechTextCallback,
    file: File,
    completion: kotlin.coroutines.Continuation<*>?,
  ) : this(1, file, context, source, destination, callback)

  override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
    // The casts must match the slot order used by the constructor that built this instance,
    // otherwise they throw ClassCastException at run time.
    when (caseIndex) {
      0 -> runDelete(
        captured1 as File,
        captured2 as AdManager,
        captured3 as Activity,
        captured4 as ResultHandler,
        captured5 as Function1<Boolean, Unit>,
      )
      1 -> runCopy(
        captured5 as SpeechTextCallback,
        captured1 as File,
        captured4 as String,
        captured3 as String,
        captured2 as AdManager,
      )
      else -> runRefresh(
        captured1 as EventFlow?,
        captured2 as NativeAdShowWrapper?,
        captured3 as RefreshMode.RefreshOnAction?,
        captured4 as String?,
        captured5 as RefreshCallback?,
      )
    }
  }

  suspend fun runDelete(
    file: File,
    context: AdManager,
    activity: Activity,
    handler: ResultHandler,
    fn: Function1<Boolean, Unit>,
  ) {
    FileUtils.deleteRecursively(file)
    val task = CaseCoroutine(
    activity,
    handler,
    fn,
    null,
    5

    )
    CoroutineLauncher.runOnContext(
    context,
    task,
    )
  }
  suspend fun runCopy(
    callback: SpeechTextCallback,
    file: File,
    destination: String,
    source: String,
    context: AdManager,
  ) {
    // The copy returns a Deferred, and await suspends here until it reports whether the copy
    // succeeded.
    val copyJob = RecorderUtils.copyFileDeferred(File(source), File(destination))
    // On success the source is removed and the destination is reported, otherwise the source
    if (copyJob.await()) {
      File(source).delete()
      val task = CopyTask(
        callback,
        file,
        destination,
        null,
        0,
      )
      CoroutineLauncher.runOnContext(
        context,
        task,
      )
    } else {
      val task = CopyTask(
        callback,
        file,
        source,
        null,
        1,
      )
      CoroutineLauncher.runOnContext(
        context,
        task,
      )
    }
  }
  suspend fun runRefresh(
    events: EventFlow?,
    wrapper: NativeAdShowWrapper?,
    action: RefreshMode.RefreshOnAction?,
    placementId: String?,
    onRefresh: RefreshCallback?,
  ) {
    // Without an event flow nothing is collected. With one, the other four arguments must be
    // non-null, or the !! operators throw NullPointerException.
    if (events != null) {
      val refreshTask = NativeAdRefreshContinuation(
        wrapper!!,
        action!!,
        placementId!!,
        onRefresh!!,
        null,
      )
      CoroutineLauncher.collect(
        events,
        refreshTask,
      )
    }
  }

  /**
   * The delete form (FolderActionCallback kind 0): file, dispatcher, activity, result handler and
   * the follow-up, then the unused continuation and the case (0 = runDelete).
   */
  constructor(
    file: File,
    context: AdManager,
    activity: Activity,
    handler: ResultHandler,
    fn: Function1<Boolean, Unit>,
    completion: kotlin.coroutines.Continuation<*>?,
    caseIndex: Int,
  ) : this(caseIndex, file, context, activity, handler, fn)
}
