/*
 * Records whichever result callback an asynchronous data request delivers and lets a Robolectric
 * test wait for it. Each of the three callbacks stores its argument and sets done, and await()
 * polls isDone() through idleUntil, which drains the main looper in 5 ms steps and fails the test
 * after ten seconds.
 */
package com.dallemex.datautils;

import android.os.Looper;

import com.dallemex.datautils.entity.IResult;

import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An IDataHandler that keeps its callback; await() runs the main looper until it came. */
public class Recorder implements IDataHandler {
    public volatile List<IResult> list;
    public volatile IResult result;
    public volatile String error;
    /**
     * Volatile, so a callback made on another thread is seen by the polling loop without locking.
     */
    private volatile boolean done;

    @Override
    public void onSuccess(List<IResult> resultList) {
        list = resultList;
        done = true;
    }

    @Override
    public void onSuccess(IResult result) {
        this.result = result;
        done = true;
    }

    @Override
    public void onFailure(String errorInfo) {
        error = errorInfo;
        done = true;
    }

    public Recorder await() {
        idleUntil(this::isDone);
        return this;
    }

    public boolean isDone() {
        return done;
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static void idleUntil(java.util.function.BooleanSupplier condition) {
        // The deadline is fixed once, so time spent idling the looper counts against the same ten
        // seconds.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Idling runs everything posted to the main thread, so results handed back there can
            // arrive; the short sleep then gives other threads time before the next check.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
