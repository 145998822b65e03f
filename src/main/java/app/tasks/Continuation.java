package app.tasks;

/**
 * Work to run once a task has ended; its return value becomes the next task's result.
 */
public interface Continuation<TTaskResult, TContinuationResult> {
    /**
     * May throw any Exception. The task passed in has already ended.
     */
    TContinuationResult then(Task<TTaskResult> task) throws Exception;
}
