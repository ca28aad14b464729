package unnamed

import dramerex.w23
import dramerex.yw1

/**
 * Interface responsible for running a task safely by catching any exception
 * and reporting it through [w23].
 */
public interface SafeRunner {

    /**
     * Runs a suspending task inside a try-catch block.
     * If an exception occurs, it is reported through [w23] and null is returned.
     *
     * @param label The label to identify the error source.
     * @param runner The task to be executed.
     */
    suspend fun runSuspendSafely(label: String, runner: yw1): Any? {
        // A null result looks the same as a task that returned null itself.
        return try {
            runner()  // Execute the task
        } catch (e: Exception) {
            (this as w23).a(label, e)
            null  // Return null if an exception occurs
        }
    }

    /**
     * Runs a function inside a try-catch block.
     * If an exception occurs, it is reported through [w23] and null is returned.
     *
     * @param label The label to identify the error source.
     * @param function The function to be executed.
     */
    fun runSafely(label: String, function: Function0<*>): Any? {
        return try {
            function()  // Execute the function
        } catch (e: Exception) {
            (this as w23).a(label, e)
            null  // Return null if an exception occurs
        }
    }
}
