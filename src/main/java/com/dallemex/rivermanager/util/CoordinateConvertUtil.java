/*
 * Converts a WGS84 point to BJ54 by extrapolating from paired control points. Two parallel lists,
 * filled through the static setters, hold matching x/y entries at the same index. The conversion
 * finds the nearest control point and an earlier running minimum, derives a scale for each axis
 * from their differences, and offsets the nearest BJ54 point by it. Missing, empty or
 * unequal-length lists return the input unchanged.
 */
package com.dallemex.rivermanager.util;

import java.util.HashMap;
import java.util.List;

/**
 * GPS转坐标系
 *
 */
public class CoordinateConvertUtil {
    private static final String TAG = "CoordinateConvertUtil";
    private static List<HashMap<String, Double>> wgs84List;
    private static List<HashMap<String, Double>> bj54List;
    /**
     * Either setter sets this, so it can be true while the other list is still null.
     */
    private static boolean isInit;
    private static final double WGS84_SCALE_FACTOR = 100000; // WGS84坐标转小数点后5位

    public static void setWgs84List(List<HashMap<String, Double>> wgs84List) {
        CoordinateConvertUtil.wgs84List = wgs84List;
        CoordinateConvertUtil.isInit = true;
    }

    public static void setBj54List(List<HashMap<String, Double>> bj54List) {
        CoordinateConvertUtil.bj54List = bj54List;
        CoordinateConvertUtil.isInit = true;
    }

    public static boolean isInit() {
        return isInit;
    }
	/**
	 * wgs84坐标转bj54坐标
	 * @param x wgs84坐标x
	 * @param y wgs84坐标y
	 * @return bj54坐标x,y
     */
    public static double[] wgs84Tobj54(double x, double y) {
        long start = System.currentTimeMillis();
    	double[] result = new double[]{x,y};
    	if (wgs84List == null || wgs84List.size() <= 0 || bj54List == null || bj54List.size() <= 0
    			|| wgs84List.size() != bj54List.size()) {
    		LogUtil.i(TAG, "wgs84Tobj54 error 1");
    		return result;
    	}
    	// 计算距离
    	HashMap<String, Double> wgs84;
    	double minDistance = Double.MAX_VALUE;
    	double wgsX;
    	double wgsY;
    	double diffX, diffY;
    	double distance;
    	int minIndex = 0, secondIndex = 0;
    	for (int i = 0; i < wgs84List.size(); i++) {
    		wgs84 = wgs84List.get(i);
    		wgsX = wgs84.get("x");
    		wgsY = wgs84.get("y");
    		// Scaling by 100000 does not change which point is nearest, but it sets how large a
    		// gain must be to beat the 1e-10 tolerance. On ties the earlier index is kept.
    		diffX = Math.abs((wgsX - x) * WGS84_SCALE_FACTOR);
    		diffY = Math.abs((wgsY - y) * WGS84_SCALE_FACTOR);
    		distance = Math.sqrt(diffX * diffX + diffY * diffY);
    		if (minDistance - distance > 1e-10) {
    			minDistance = distance;
    			// secondIndex takes the previous running minimum, so it is the point that was
    			// nearest before the last improvement and not necessarily the second nearest
    			// overall. If the first entry is nearest, both indices stay 0.
    			secondIndex = minIndex;
    			minIndex = i;
    		}
    	}
    	if (secondIndex < 0 || secondIndex > wgs84List.size() || minIndex < 0 || minIndex > wgs84List.size()) {
    		LogUtil.i(TAG, "wgs84Tobj54 error 2");
    		return result;
    	}
    	// 上一个最近点
    	HashMap<String, Double> prevWgs84 = wgs84List.get(secondIndex);
    	HashMap<String, Double> prevBj54 = bj54List.get(secondIndex);
    	double prevWgsX = prevWgs84.get("x");
    	double prevWgsY = prevWgs84.get("y");
    	double prevBj54X = prevBj54.get("x");
    	double prevBj54Y = prevBj54.get("y");
    	// 最近点
    	HashMap<String, Double> nearestWgs84 = wgs84List.get(minIndex);
    	HashMap<String, Double> nearestBj54 = bj54List.get(minIndex);
    	double nearestWgsX = nearestWgs84.get("x");
    	double nearestWgsY = nearestWgs84.get("y");
    	double nearestBj54X = nearestBj54.get("x");
    	double nearestBj54Y = nearestBj54.get("y");
    	// 坐标转换
		double xScale = Math.abs(prevWgsX - nearestWgsX) <= 1e-10 ? 1 : (prevBj54X - nearestBj54X) / (prevWgsX - nearestWgsX);
		double yScale = Math.abs(prevWgsY - nearestWgsY) <= 1e-10 ? 1 : (prevBj54Y - nearestBj54Y) / (prevWgsY - nearestWgsY);
		if (Math.abs(xScale - 1) <= 1e-10) {
			xScale = yScale;
		} else if (Math.abs(yScale - 1) <= 1e-10) {
			yScale = xScale;
		}
		double x54 = nearestBj54X + (x - nearestWgsX) * xScale;
		double y54 = nearestBj54Y + (y - nearestWgsY) * yScale;
		result = new double[]{x54, y54};
		LogUtil.i(TAG, String.format("wgs84Tobj54 %d[ms]", System.currentTimeMillis() - start));
		return result;
	}
}
