/*
 * String keys for intent extras passed from the login screen to the main screen and from the main
 * screen to its child screens, such as settings, sound and image viewing.
 */
package com.dallemex.rivermanager.core;

/**
 * IntentExtra 其中主要定义了登陆界面和主页面交互以及主页面向各子页面跳的时候用到的extra
 */
public class IntentExtra {

    //从登陆页面跳入主页面的时候要传递的LOGIN_STYLE
    public static final String NAME_LOGIN_STYLE="LOGIN_STYLE";
    public static final String NAME_LOGOUT="LOGOUT";
    public static final String NAME_CLEAR="clear";
    public static final String NAME_RECOVERY="RECOVERY";
    public static final String NAME_SETTING_GESTURE="SETTING_GESTURE";

    //从主页面跳到系统设置页面的时候要传递的SYSTEM_STYLE
    public static final String NAME_SYSTEM_STYLE="SYSTEM_STYLE";

    //从主页面跳到语音页面的时候要传递的SOUND
    public static final String NAME_SOUND="SOUND";

    /**
     * Has no comment stating which screens use it, unlike the other extras.
     */
    public static final String UPDATING_LIST="UPDATING_LIST";

    //传递图片到图片页面
    public static final String NAME_IMAGE="IMAGE";
}
