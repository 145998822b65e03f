/*
 * Gives the producer side of a Task: it creates the Task and lets the task be completed once, by
 * cancel, setResult or setError.
 */
package app.tasks;

public class TaskCompletionSource<TResult> {

    public final Task<TResult> task;

    public TaskCompletionSource() {
        task = new Task<>();
    }

    public void cancel() {
        // trySetCancelled returns false when the task is already complete, so the first completion
        // wins and any later call throws.
        if (!task.trySetCancelled()) {
            throw new IllegalStateException("Cannot cancel a completed task.");
        }
    }

    public void setResult(TResult result) {
        if (!task.trySetResult(result)) {
            throw new IllegalStateException("Cannot set the result of a completed task.");
        }
    }

    public void setError(Exception error) {
        if (!task.trySetError(error)) {
            throw new IllegalStateException("Cannot set the error on a completed task.");
        }
    }
}
