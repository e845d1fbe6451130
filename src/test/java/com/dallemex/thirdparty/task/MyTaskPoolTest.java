/*
 * Robolectric tests pin down how MyTaskPool and MyTaskQueue must run items. After an item's get
 * finishes, its listener's update is delivered on the main looper's thread, and it gets null when
 * get threw. The queue delivers results in the order they were submitted, even after quit.
 * Listeners record every value and its thread, and each test waits with Recorder.idleUntil until
 * the expected count arrives.
 */
package com.dallemex.thirdparty.task;

import android.os.Looper;

import com.dallemex.datautils.Recorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** The contract LocalData, XmlParser and MediaFileStream rest on. */
@RunWith(RobolectricTestRunner.class)
public class MyTaskPoolTest {

    /**
     * Builds an item whose get stores result and then throws if fail is set. The lists are
     * synchronized because update may be called from a thread other than the test's.
     */
    private static MyTaskItem item(final Object result, final boolean fail, final List<Object> updates, final List<Thread> threads) {
        return new MyTaskItem(new MyTaskObjectListener() {
            @Override
            public void get(MyTaskItem item) {
                item.setResult(result);
                if (fail) {
                    throw new IllegalStateException("broken");
                }
            }

            @Override
            public <T> void update(T data) {
                updates.add(data);
                threads.add(Thread.currentThread());
            }
        });
    }

    @Test
    public void updateRunsOnTheMainThreadEvenAfterAFailure() {
        List<Object> updates = Collections.synchronizedList(new ArrayList<>());
        List<Thread> threads = Collections.synchronizedList(new ArrayList<>());
        MyTaskPool.getInstance().execute(item("a", true, updates, threads));
        Recorder.idleUntil(() -> updates.size() == 1);
        // The result "a" was stored before the throw, yet null is expected, so a failed get must
        // deliver null.
        assertEquals(null, updates.get(0));
        assertSame(Looper.getMainLooper().getThread(), threads.get(0));
    }

    @Test
    public void queueKeepsOrderAndWorksAgainAfterQuit() {
        List<Object> updates = Collections.synchronizedList(new ArrayList<>());
        List<Thread> threads = Collections.synchronizedList(new ArrayList<>());
        // Calling quit first shows that the queue still accepts and runs items afterward.
        MyTaskQueue.getInstance().quit();
        for (int i = 0; i < 5; i++) {
            MyTaskQueue.getInstance().execute(item(i, false, updates, threads));
        }
        Recorder.idleUntil(() -> updates.size() == 5);
        assertEquals(java.util.Arrays.<Object>asList(0, 1, 2, 3, 4), updates);
    }
}
