package app.tasks;

/**
 * Holds a task without a type argument.
 */
public class TaskHolder {
    /**
     * Slot with a wildcard type, so it can hold a Task of any result type.
     */
    public Task<?> task;
}
