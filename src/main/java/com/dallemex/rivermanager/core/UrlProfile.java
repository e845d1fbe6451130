package com.dallemex.rivermanager.core;

/**
 * Server addresses of the app. Public so that a run can point them at another host.
 */
public class UrlProfile {
    public static String appKey = "YOUR_PGYER_APP_KEY";
    /** 登录 */
    public static String serverUrl = "http://203.0.113.10:8011/UserInfoWS.asmx/GetPhoneInfo";
    /** 修改密码 */
    public static String update = "http://203.0.113.10:8011/UserInfoWS.asmx/UpdatePassWord";
    /** web 应用 */
    public static String loadurl = "http://www.river-service.example/";
    /** 版本检查 */
    public static String checkUrl = "https://www.pgyer.com/apiv2/app/check";
}
