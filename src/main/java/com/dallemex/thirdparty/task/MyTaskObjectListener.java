package com.dallemex.thirdparty.task;

/**
 * get runs on a worker thread and may set the item's result; update then runs once on the main
 * thread with that result, or null when none was set or get threw.
 */
public interface MyTaskObjectListener {
    void get(MyTaskItem item);

    <T> void update(T data);
}
