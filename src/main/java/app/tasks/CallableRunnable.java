/*
 * Runs a Callable and completes a TaskCompletionSource with its value, marks it cancelled on
 * CancellationException, or stores any other exception as its error.
 */
package app.tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;

/**
 * Executes a Callable, setting the appropriate result in the Task.
 */
public final class CallableRunnable implements Runnable {

    public final TaskCompletionSource task;
    public final Callable callable;

    public CallableRunnable(TaskCompletionSource task, Callable callable) {
        this.task = task;
        this.callable = callable;
    }

    @Override
    public void run() {
        try {
            // If the task is already complete, the IllegalStateException that setResult throws
            // goes to the catch below, where setError throws again and the exception leaves run.
            task.setResult(callable.call());
        } catch (CancellationException e) {
            task.cancel();
        } catch (Exception e) {
            task.setError(e);
        }
    }
}
