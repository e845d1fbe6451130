/*
 * Holds one interest point of a keeper as six text fields with plain getters and setters. Nothing
 * is parsed or checked, so null or non-numeric coordinates pass through as given.
 */
package com.dallemex.dataprovider.entity;

/**
 * An interest point a keeper saved. Coordinates are kept as text.
 */
public class CM_Interest {
    private String _keeperSN;       // 保管员
    private String _name;           // 名称
    private String _address;        // 地址
    /**
     * Longitude stays text here, whereas InterestPointResult carries the position as doubles.
     */
    private String _coordX;         // 经度
    private String _coordY;         // 纬度
    private String _extendedInfo;   // 扩展字段

    /**
     * The empty constructor leaves every field null.
     */
    public CM_Interest() {
    }

    /**
     * Arguments run keeper, name, address, longitude, latitude, extra; swapping coordX and coordY
     * still compiles, since both are String.
     */
    public CM_Interest(String keeperSN, String name, String address, String coordX,
                       String coordY, String extendedInfo) {
        _keeperSN = keeperSN;
        _name = name;
        _address = address;
        _coordX = coordX;
        _coordY = coordY;
        _extendedInfo = extendedInfo;
    }

    public String get_keeperSN() {
        return _keeperSN;
    }

    public void set_keeperSN(String keeperSN) {
        _keeperSN = keeperSN;
    }

    public String get_name() {
        return _name;
    }

    public void set_name(String name) {
        _name = name;
    }

    public String get_address() {
        return _address;
    }

    public void set_address(String address) {
        _address = address;
    }

    public String get_coordX() {
        return _coordX;
    }

    public void set_coordX(String coordX) {
        _coordX = coordX;
    }

    public String get_coordY() {
        return _coordY;
    }

    public void set_coordY(String coordY) {
        _coordY = coordY;
    }

    public String get_extendedInfo() {
        return _extendedInfo;
    }

    public void set_extendedInfo(String extendedInfo) {
        _extendedInfo = extendedInfo;
    }
}
