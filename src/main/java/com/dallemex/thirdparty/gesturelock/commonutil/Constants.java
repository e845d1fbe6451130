/*
 * Holds the three drawing states of a gesture-lock point and a helper that reports the screen
 * size.
 */
package com.dallemex.thirdparty.gesturelock.commonutil;

import android.content.Context;
import android.view.WindowManager;

public class Constants {

    /**
     * 未触摸状态
     */
    public static final int POINT_STATE_NORMAL = 0;

    /**
     * 触摸状态
     */
    public static final int POINT_STATE_SELECTED = 1;

    /**
     * 错误状态
     */
    public static final int POINT_STATE_WRONG = 2;

    /**
     * Returns the default display size in pixels as a two-element array, with the width at index 0
     * and the height at index 1, read through the deprecated Display getters.
     */
    public static int[] getScreenDisplay(Context ctx) {
        // 获取屏幕信息
        WindowManager wm = (WindowManager) ctx
                .getSystemService(Context.WINDOW_SERVICE);
        @SuppressWarnings("deprecation")
        int screenW = wm.getDefaultDisplay().getWidth();
        @SuppressWarnings("deprecation")
        int screenH = wm.getDefaultDisplay().getHeight();
        return new int[]{screenW, screenH};
    }
}
