/*
 * Holds a longitude, a latitude and the time they were obtained, all as strings, and writes them
 * as an <XY> element with <lon>, <lat> and <datetime> children in that order. A null value becomes
 * an empty child element, so all three children are always present in the output.
 */
package com.dallemex.datautils.entity;

/**
 * 经纬度
 */
public class LonLat implements IXmlSerializable {
    // 经度
    private String mLon;
    // 纬度
    private String mLat;
    // 获取时间
    private String mDatetime;

    public LonLat() {
        super();
    }

    public LonLat(String lon, String lat, String datetime) {
        super();
        mLon = lon;
        mLat = lat;
        mDatetime = datetime;
    }

    public String getmLon() {
        return mLon;
    }

    public void setmLon(String mLon) {
        this.mLon = mLon;
    }

    public String getmLat() {
        return mLat;
    }

    public void setmLat(String mLat) {
        this.mLat = mLat;
    }

    public String getmDatetime() {
        return mDatetime;
    }

    public void setmDatetime(String mDatetime) {
        this.mDatetime = mDatetime;
    }

    /**
     * Each value is appended as it is, so the caller's strings are the exact text placed between
     * the tags. For example, lon "116.3", lat "39.9" and datetime null give <XY>,
     * <lon>116.3</lon>, <lat>39.9</lat>, <datetime></datetime> and </XY>, each on its own line.
     */
    @Override
    public String encode2Xml() {
        StringBuilder xmlBuilder = new StringBuilder();
        xmlBuilder.append("<XY>\n");
        if (mLon != null) {
            xmlBuilder.append("<lon>");
            xmlBuilder.append(mLon);
            xmlBuilder.append("</lon>\n");
        } else {
            xmlBuilder.append("<lon></lon>\n");
        }
        if (mLat != null) {
            xmlBuilder.append("<lat>");
            xmlBuilder.append(mLat);
            xmlBuilder.append("</lat>\n");
        } else {
            xmlBuilder.append("<lat></lat>\n");
        }
        if (mDatetime != null) {
            xmlBuilder.append("<datetime>");
            xmlBuilder.append(mDatetime);
            xmlBuilder.append("</datetime>\n");
        } else {
            xmlBuilder.append("<datetime></datetime>\n");
        }
        xmlBuilder.append("</XY>\n");

        return xmlBuilder.toString();
    }
}
