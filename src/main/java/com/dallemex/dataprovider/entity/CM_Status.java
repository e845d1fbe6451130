/*
 * Holds one position report of a keeper: an id, the keeper serial, longitude and latitude as text,
 * a time and an extra text field, with plain getters and setters.
 */
package com.dallemex.dataprovider.entity;

/**
 * One reported position of a keeper.
 */
public class CM_Status {
    /**
     * This is a primitive long, so an unset id reads as 0, unlike the nullable Long ids of
     * Cm_Notice and Meta_Info.
     */
    private long id;
    private String S_KEEPERSN;      // 保管员
    private String S_COORDX;        // 经度
    private String S_COORDY;        // 纬度
    /**
     * Stored as an int, so its range differs from the Long sign time in CM_OnOffDuty.
     */
    private int D_DATETIME;         // 时间
    private String S_EXTENDEDINFO;  // 扩展字段

    public CM_Status() {
    }

    /**
     * Argument order matches the field order; both coordinates are String and easy to swap.
     */
    public CM_Status(long id, String S_KEEPERSN, String S_COORDX, String S_COORDY,
                     int D_DATETIME, String S_EXTENDEDINFO) {
        this.id = id;
        this.S_KEEPERSN = S_KEEPERSN;
        this.S_COORDX = S_COORDX;
        this.S_COORDY = S_COORDY;
        this.D_DATETIME = D_DATETIME;
        this.S_EXTENDEDINFO = S_EXTENDEDINFO;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getS_KEEPERSN() {
        return S_KEEPERSN;
    }

    public void setS_KEEPERSN(String S_KEEPERSN) {
        this.S_KEEPERSN = S_KEEPERSN;
    }

    public String getS_COORDX() {
        return S_COORDX;
    }

    public void setS_COORDX(String S_COORDX) {
        this.S_COORDX = S_COORDX;
    }

    public String getS_COORDY() {
        return S_COORDY;
    }

    public void setS_COORDY(String S_COORDY) {
        this.S_COORDY = S_COORDY;
    }

    public int getD_DATETIME() {
        return D_DATETIME;
    }

    public void setD_DATETIME(int D_DATETIME) {
        this.D_DATETIME = D_DATETIME;
    }

    public String getS_EXTENDEDINFO() {
        return S_EXTENDEDINFO;
    }

    public void setS_EXTENDEDINFO(String S_EXTENDEDINFO) {
        this.S_EXTENDEDINFO = S_EXTENDEDINFO;
    }
}
