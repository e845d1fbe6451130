/*
 * Shared static latitude and longitude, read by AndroidtoJs.getGps when reporting the position.
 */
package com.dallemex.rivermanager.util;

/**
 * 当前经纬度
 *
 */
public class LocalUtils {
    public static double latitude;//纬度
    public static double longitude;//经度
}
