/*
 * Runs a Continuation on a finished source task and completes a TaskCompletionSource with what it
 * returns. A CancellationException marks the task cancelled, and any other exception becomes its
 * error.
 */
package app.tasks;

import java.util.concurrent.CancellationException;

/**
 * Runs a continuation and passes its outcome to a task completion source.
 */
public final class ContinuationRunnable implements Runnable {

    public final TaskCompletionSource task;
    public final Continuation continuation;
    public final Task source;

    public ContinuationRunnable(TaskCompletionSource task, Continuation continuation, Task source) {
        this.task = task;
        this.continuation = continuation;
        this.source = source;
    }

    @Override
    public void run() {
        try {
            // The continuation receives the source task itself, not its result, so it can inspect
            // success, error or cancellation.
            Object result = continuation.then(source);
            task.setResult(result);
        } catch (CancellationException e) {
            // Cancellation is kept apart from errors, so callers see a cancelled task instead of a
            // failed one.
            task.cancel();
        } catch (Exception e) {
            task.setError(e);
        }
    }
}
