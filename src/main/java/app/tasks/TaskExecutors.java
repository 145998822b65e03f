package app.tasks;

import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds the default Executor instances used for running tasks.
 */
public final class TaskExecutors {

    /**
     * An Executor that runs tasks inline on the calling thread. Once the nesting depth
     * on a thread goes above 15, tasks are handed to the background executor instead.
     */
    public static class DepthLimitedExecutor implements Executor {

        /**
         * Per-thread count of nested execute calls. A missing value is read as zero, so a thread
         * with no tasks running holds no entry.
         */
        public ThreadLocal<Integer> depth = new ThreadLocal<>();

        public final int decrementDepth() {
            Integer oldDepth = depth.get();
            if (oldDepth == null) {
                oldDepth = 0;
            }
            int newDepth = oldDepth - 1;
            // Removing the entry instead of storing zero leaves no thread-local value behind once
            // the outermost call returns.
            if (newDepth == 0) {
                depth.remove();
            } else {
                depth.set(newDepth);
            }
            return newDepth;
        }

        @Override
        public void execute(Runnable command) {
            Integer oldDepth = depth.get();
            if (oldDepth == null) {
                oldDepth = 0;
            }
            int newDepth = oldDepth + 1;
            depth.set(newDepth);

            try {
                // Depths 1 to 15 run inline. The 16th nested call goes to the background pool
                // instead, which bounds how deep one thread's stack can grow.
                if (newDepth <= 15) {
                    command.run();
                } else {
                    instance.backgroundExecutor.execute(command);
                }
            } finally {
                // Runs even when the command throws, so the count always returns to its value
                // before this call.
                decrementDepth();
            }
        }
    }

    /**
     * Shared instance whose background pool the depth-limited executor hands overflow work to.
     */
    public static final TaskExecutors instance = new TaskExecutors();

    /**
     * An Executor that will run tasks in parallel.
     */
    public final ExecutorService backgroundExecutor;

    /**
     * An Executor that will run tasks on the current thread.
     */
    public final Executor immediateExecutor;

    private static boolean isAndroidRuntime() {
        String javaRuntimeName = System.getProperty("java.runtime.name");
        if (javaRuntimeName == null) {
            return false;
        }
        return javaRuntimeName.toLowerCase(Locale.US).contains("android");
    }

    public TaskExecutors() {
        // A runtime name containing "android" in any letter case selects the cache-provided
        // executor. Other JVMs get a cached thread pool.
        if (isAndroidRuntime()) {
            backgroundExecutor = PropertyCache.createExecutor();
        } else {
            backgroundExecutor = Executors.newCachedThreadPool();
        }

        Executors.newSingleThreadScheduledExecutor();
        immediateExecutor = new DepthLimitedExecutor();
    }
}
