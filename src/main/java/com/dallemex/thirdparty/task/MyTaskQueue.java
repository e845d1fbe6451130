package com.dallemex.thirdparty.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs task items one at a time in the order they were given, so saves and reads keep their order.
 */
public class MyTaskQueue {
    private static MyTaskQueue sInstance;
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    public static synchronized MyTaskQueue getInstance() {
        if (sInstance == null) {
            sInstance = new MyTaskQueue();
        }
        return sInstance;
    }

    public void execute(MyTaskItem item) {
        mExecutor.execute(item);
    }

    public void quit() {
        synchronized (MyTaskQueue.class) {
            if (sInstance == this) {
                sInstance = null;
            }
        }
        mExecutor.shutdown();
    }
}
