package app.tasks;

/**
 * The result of an asynchronous operation: it ends once, with a result, an error or as cancelled.
 * TaskCompletionSource is its write side.
 */
public class Task<TResult> {

    /**
     * Each trySet checks and sets the end state under this lock, so only one caller can end the
     * task.
     */
    public final Object lock = new Object();
    public boolean complete;
    public boolean cancelled;
    public TResult result;
    public Exception error;

    /**
     * Each trySet method returns false, and changes nothing, when the task has already ended.
     */
    public boolean trySetCancelled() {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            // A cancelled task leaves result and error untouched.
            complete = true;
            cancelled = true;
            return true;
        }
    }

    public boolean trySetResult(TResult result) {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            this.result = result;
            return true;
        }
    }

    public boolean trySetError(Exception error) {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            // complete is set together with the outcome, so the first successful trySet fixes it
            // for good.
            complete = true;
            this.error = error;
            return true;
        }
    }
}
