/*
 * Holds a process-wide executor factory whose default creates fixed-size thread pools that release
 * idle threads. Callers get the current factory from factory() and call newSingleThreadExecutor on
 * it, which hands off to newThreadPool with a concurrency of one. The returned executor is wrapped
 * so its pool settings stay as built.
 */
package draravel;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.threads.ThreadPriority;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorProvider {
    private static final ExecutorFactory DEFAULT = new PoolExecutorFactory();
    /**
     * Volatile, so a read from any thread sees the latest assignment; it starts as the pool-backed
     * default.
     */
    private static volatile ExecutorFactory factory = DEFAULT;

    public static ExecutorFactory factory() {
        return factory;
    }

    private static class PoolExecutorFactory implements ExecutorFactory {
        @SuppressLint("ThreadPoolCreation")
        @NonNull
        public ExecutorService newThreadPool(int maxConcurrency, ThreadFactory threadFactory, ThreadPriority threadPriority) {
            // Core and maximum size are both maxConcurrency, so with this unbounded queue the pool
            // never grows past maxConcurrency threads and extra tasks wait in the queue.
            ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(maxConcurrency, maxConcurrency, 60, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
            // Lets even core threads end after 60 idle seconds, so a pool with no work keeps no
            // threads alive.
            threadPoolExecutor.allowCoreThreadTimeOut(true);
            // The wrapper hides the ThreadPoolExecutor, so callers cannot cast the result back to
            // resize or reconfigure the pool.
            return Executors.unconfigurableExecutorService(threadPoolExecutor);
        }

        @Override
        @NonNull
        public ExecutorService newSingleThreadExecutor(ThreadFactory threadFactory, ThreadPriority threadPriority) {
            // A pool of exactly one thread runs queued tasks one at a time in submission order.
            return newThreadPool(1, threadFactory, threadPriority);
        }
    }
}
