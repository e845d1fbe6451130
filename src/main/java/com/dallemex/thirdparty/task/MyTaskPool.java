/*
 * Lazily builds one shared pool that runs every item on a cached thread pool, so items start at
 * once, in parallel and in no set order.
 */
package com.dallemex.thirdparty.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs task items concurrently (parsing, file I/O).
 */
public class MyTaskPool {
    private static MyTaskPool sInstance;
    private final ExecutorService mExecutor = Executors.newCachedThreadPool();

    public static synchronized MyTaskPool getInstance() {
        if (sInstance == null) {
            sInstance = new MyTaskPool();
        }
        return sInstance;
    }

    public void execute(MyTaskItem item) {
        mExecutor.execute(item);
    }

    public void shutdownNow() {
        synchronized (MyTaskPool.class) {
            // Clears the shared instance only if it is still this one, so the next getInstance
            // builds a fresh pool.
            if (sInstance == this) {
                sInstance = null;
            }
        }
        mExecutor.shutdownNow();
    }
}
