/*
 * Reports UI-thread task lists along with maximum and total times in milliseconds.
 */
package unnamed;

import java.util.List;

public interface UiThreadStats {
    List getSlowTasks();

    List getTaskNames();

    Long getMaxTimePerTaskInUiThreadMillis();

    Long getTotalTimeInUiThreadMillis();
}
