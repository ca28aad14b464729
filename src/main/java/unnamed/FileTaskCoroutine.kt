package unnamed

import android.app.Activity
import com.mobile.monetization.ui.placement.RefreshMode
import java.io.File

/**
 * caseIndex selects the operation, and each case reads the captured slots as different types.
 */
class FileTaskCoroutine(
  private val caseIndex: Int,
  private val captured1: Any?,
  private val captured2: Any?,
  private val captured3: Any?,
  private val captured4: Any?,
  private val captured5: Any?,
) {
  /**
   * Stores source in slot 3 and destination in slot 4, the order runCopy reads them in.
   */
  constructor(
    source: String,
    destination: String,
    context: ActivityFlow,
    callback: FileMoveCallback,
    file: File,
  ) : this(1, file, context, source, destination, callback)

  suspend fun invoke() {
    when (caseIndex) {
      0 -> runDelete(
        captured1 as File,
        captured2 as ActivityFlow,
        captured3 as Activity,
        captured4 as ResultHandler,
        captured5 as Function1<Boolean, Unit>,
      )
      1 -> runCopy(
        captured5 as FileMoveCallback,
        captured1 as File,
        captured4 as String,
        captured3 as String,
        captured2 as ActivityFlow,
      )
      else -> runRefresh(
        captured1 as EventFlow?,
        captured2 as NativeShowWrapperStub?,
        captured3 as RefreshMode.RefreshOnAction?,
        captured4 as String?,
        captured5 as RefreshCallback?,
      )
    }
  }

  suspend fun runDelete(
    file: File,
    context: ActivityFlow,
    activity: Activity,
    handler: ResultHandler,
    fn: Function1<Boolean, Unit>,
  ) {
    // The delete finishes before the follow-up task is handed to the context.
    FileUtils.deleteRecursively(file)
    val task = CaseCoroutine(
    activity,
    handler,
    fn,
    null,
    5

    )
    CoroutineLauncher.withContext(
    context,
    task,
    )
  }
  suspend fun runCopy(
    callback: FileMoveCallback,
    file: File,
    destination: String,
    source: String,
    context: ActivityFlow,
  ) {
    val copyJob = FileUtils.copyAsync(File(source), File(destination))
    // On success the source is removed and the destination is reported, otherwise the source
    if (copyJob.await()) {
      // The delete result is ignored, so the destination is reported even if the source remains.
      File(source).delete()
      val task = CopyTask(
        callback,
        file,
        destination,
        null,
        0,
      )
      CoroutineLauncher.withContext(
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
      CoroutineLauncher.withContext(
        context,
        task,
      )
    }
  }
  suspend fun runRefresh(
    events: EventFlow?,
    wrapper: NativeShowWrapperStub?,
    action: RefreshMode.RefreshOnAction?,
    placementId: String?,
    onRefresh: RefreshCallback?,
  ) {
    // With no event flow nothing is collected and onRefresh is never passed on.
    if (events != null) {
      val refreshTask = NativeAdRefreshContinuation(
        wrapper,
        action,
        placementId,
        onRefresh,
        null,
      )
      CoroutineLauncher.collect(
        events,
        refreshTask,
      )
    }
  }
}
