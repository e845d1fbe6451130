package com.dallemex.thirdparty.task;

import android.os.Handler;
import android.os.Looper;

/**
 * One unit of work for MyTaskPool or MyTaskQueue: get on the worker, update on the main thread.
 */
public class MyTaskItem implements Runnable {
    private final MyTaskObjectListener mListener;
    private volatile Object mResult;

    public MyTaskItem(MyTaskObjectListener listener) {
        this.mListener = listener;
    }

    public void setResult(Object result) {
        this.mResult = result;
    }

    @Override
    public void run() {
        try {
            mListener.get(this);
        } catch (Throwable t) {
            t.printStackTrace();
            mResult = null;
        }
        final Object result = mResult;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mListener.update(result);
            }
        });
    }
}
