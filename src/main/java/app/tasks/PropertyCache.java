package app.tasks;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Background pool used on Android, sized from the processor count.
 */
public class PropertyCache {

    /**
     * One core thread per processor plus one; idle threads, core ones included, end after a
     * second, so an unused pool holds no threads.
     */
    public static ExecutorService createExecutor() {
        int processors = Runtime.getRuntime().availableProcessors();
        // With 4 processors this gives 5 core threads and at most 9. Because the queue is
        // unbounded, no more than the core count ever run.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(processors + 1, processors * 2 + 1,
                1L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }
}
