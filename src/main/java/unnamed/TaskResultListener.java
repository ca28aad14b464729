package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Completes a TaskCompletionSource with the installation id when a result arrives with status 3, 4
 * or 5; failures and other statuses leave it untouched.
 */
public final class TaskResultListener implements TaskFailureListener {
    public final TaskCompletionSource taskSource;

    public TaskResultListener(TaskCompletionSource taskCompletionSource) {
        this.taskSource = taskCompletionSource;
    }

    @Override // TaskFailureListener
    public final boolean onFailure(Exception exc) {
        return false;
    }

    @Override // TaskFailureListener
    public final boolean onResult(InstallationEntry registrationResponse) {
        int status = registrationResponse.status;
        if (status == 3 || status == 4 || status == 5) {
            // trySetResult does nothing once the task is complete, so a repeated matching result
            // cannot fail; returning true marks the result as handled.
            taskSource.trySetResult(registrationResponse.firebaseInstallationId);
            return true;
        }
        return false;
    }
}
