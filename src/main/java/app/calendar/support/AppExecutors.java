/*
 * Holds two executors. diskExecutor runs tasks on one background thread, one at a time in the
 * order submitted. mainExecutor hands each task to a Handler on the main looper, so the task runs
 * on the UI thread.
 */
package app.calendar.support;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppExecutors {

        public final Executor diskExecutor;
        public final Executor mainExecutor;

        public AppExecutors(){

            ExecutorService service = Executors.newSingleThreadExecutor();
            // pool is created but not kept
            Executors.newFixedThreadPool(THREAD_COUNT);
            diskExecutor = service;
            mainExecutor = new MainThreadExecutor();
        }

        private static final int THREAD_COUNT = 3;

        /**
         * post only queues the task, so execute returns at once, even when it is called from the
         * main thread.
         */
        public static class MainThreadExecutor implements Executor {
            public Handler mainThreadHandler = new Handler(Looper.getMainLooper());

            @Override
            public void execute(Runnable command) {
                mainThreadHandler.post(command);
            }
        }


}
