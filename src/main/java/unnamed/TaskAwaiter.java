/*
 * Blocks the caller until a Play services Task finishes or a timeout passes, then turns the
 * outcome into a return or an exception. The task's continuation runs on a private single-thread
 * executor instead of the main thread, so the latch can still be released while the main thread
 * itself is waiting. A JVM shutdown hook stops that executor.
 */
package unnamed;

import android.os.Looper;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicLong;

public abstract class TaskAwaiter {

    public static final ExecutorService EXECUTOR;

    static {
        // Shared by the factory so that thread numbers start at 1.
        AtomicLong threadNumber = new AtomicLong(1L);
        NumberedThreadFactory factory = new NumberedThreadFactory(threadNumber);
        ThreadPoolExecutor.DiscardPolicy policy = new ThreadPoolExecutor.DiscardPolicy();
        // One core and one maximum thread with an unbounded queue, so extra work waits in line
        // instead of starting new threads. A DiscardPolicy drops rejected submissions silently
        // instead of throwing.
        ThreadPoolExecutor executorWrapper =
                new ThreadPoolExecutor(
                        /* corePoolSize= */ 1,
                        /* maximumPoolSize= */ 1,
                        /* keepAliveTime= */ 0L,
                        TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<Runnable>(),
                        factory,
                        policy);
        // The wrapper exposes only ExecutorService methods, so callers cannot reach the pool's
        // configuration setters.
        EXECUTOR = Executors.unconfigurableExecutorService(executorWrapper);
        Runtime.getRuntime()
                .addShutdownHook(
                        new Thread(
                                new ExecutorShutdownTask(EXECUTOR, 1),
                                "Crashlytics Shutdown Hook for awaitEvenIfOnMainThread task continuation executor"));
    }

    /**
     * Waits for the given task, running its continuation on a separate single-thread executor so
     * that waiting also works on the main thread.
     */
    public static void awaitEvenIfOnMainThread(Task task) throws InterruptedException, TimeoutException {
        CountDownLatch latch = new CountDownLatch(1);
        // The continuation counts the latch down when the task completes, whatever its outcome.
        task.continueWith(EXECUTOR, new LatchCountDown(latch));

        // The main thread gets a shorter bound than any other thread.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            // On the main thread the wait is bounded to 3 seconds.
            latch.await(3000L, TimeUnit.MILLISECONDS);
        } else {
            // Off the main thread the wait is bounded to 4 seconds.
            latch.await(4000L, TimeUnit.MILLISECONDS);
        }

        // The result of await is ignored and the task's own state decides the outcome, so a task
        // that finishes just after the wait still counts as done. Success returns normally,
        // cancellation throws CancellationException, a task still running throws TimeoutException,
        // and a failure passes its exception to ErrorReporter.propagate.
        if (task.isSuccessful()) {
            task.getResult();
        } else if (task.isCanceled()) {
            throw new CancellationException("Task is already canceled");
        } else if (!task.isComplete()) {
            throw new TimeoutException();
        } else {
            ErrorReporter.propagate(task.getException());
        }
    }
}
