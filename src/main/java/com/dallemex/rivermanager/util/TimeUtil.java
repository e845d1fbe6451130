/*
 * Converts between Date and text in the yyyy-MM-dd HH:mm:ss pattern through TextUtil.format
 * overloads.
 */
package com.dallemex.rivermanager.util;

import java.util.Date;

public class TimeUtil {
    public static String DateToStr(Date date) {
        return TextUtil.format(date, "yyyy-MM-dd HH:mm:ss");
    }

    public static Date StrToDate(String str){
        return TextUtil.format(str,"yyyy-MM-dd HH:mm:ss");
    }
}
