/*
 * Integer request codes that identify which screen or action, such as photo, album, recording,
 * settings, gesture, map or problem lists, a result came back from.
 */
package com.dallemex.rivermanager.core;

/**
 * 请求跳转码
 */
public class RequestCode {
    //	 点击功能操作项跳转动作
    public static final int HELP_REQ_CODE = 10000;
    //	  拍照
    public static final int TAKING_PIC_REQ_CODE = 111;
    //	   浏览相册
    public static final int PICK_PHOTO_REQ_CODE = 222;
    //	  录音
    public static final int RECORD_SOUND_REQ_CODE = 333;
    //	  设置界面
    public static final int SETTING_REQ_CODE = 666;
    //	手势解锁密码设置
    public static final int GESTURE_REQ_CODE = 555;
    //	地图定位
    public static final int MAP_LOCATION_REQ_CODE = 777;
    //	整改问题判别及管护范围单位掌控跳转
    public static final int PROBLEM_VERIFY_LIST_CODE = 344;
    /**
     * Each list screen code is paired with a detail code 30 higher: 344 with 374, 334 with 364,
     * and 324 with 354.
     */
    public static final int PROBLEM_VERIFY_CODE = 374;
    //	消警情况复核与核查结果分析跳转
    public static final int PROBLEM_INSPECT_LIST_CODE = 334;
    public static final int PROBLEM_INSPECT_CODE = 364;
    //	问题处置跳转
    public static final int PROBLEM_DISPOSE_LIST_CODE = 324;
    public static final int PROBLEM_DISPOSE_CODE = 354;
    /**
     * All seventeen codes here differ, so a new code must avoid every existing value or results
     * would be confused.
     */
    public static final int ZFZC_UPDATING_REQ_CODE = 380;
    //  前期处理
    public static final int PROBLEM_INTEREST_POINT_CODE = 390;
    //  日常巡检
    public static final int RWXQ_CODE = 327;
    //  试在线定测
    public static final int ZXDC_CODE = 326;

}
