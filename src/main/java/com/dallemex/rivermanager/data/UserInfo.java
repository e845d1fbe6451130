/*
 * Holds one user record: an int ID plus string fields for phone, name, password, department code
 * and name, position, role, insert and update times, and keeper number. Each field is reached
 * through a plain getter and setter pair. No field is derived from another, and nothing here
 * parses or checks the values.
 */
package com.dallemex.rivermanager.data;

public class UserInfo {
    /**
     * Primitive int, so an ID that was never set reads as 0, not null.
     */
    private int ID;
    private String PHONE;
    private String USERNAME;
    private String PASSWORD;
    private String DEPTCODE;
    private String DEPTNAME;
    private String POSITION;
    private String ROLEID;
    /**
     * Both times stay as strings; no date parsing or format check happens here.
     */
    private String INSERTTIME;
    private String UPDATETIME;
    private String KEEPERSN;

    public int getID() {
        return ID;
    }

    /**
     * Setters store the given value as is, without validation; every String setter accepts null.
     */
    public void setID(int id) {
        this.ID = id;
    }

    public String getPHONE() {
        return PHONE;
    }

    public void setPHONE(String phone) {
        this.PHONE = phone;
    }

    public String getUSERNAME() {
        return USERNAME;
    }

    public void setUSERNAME(String username) {
        this.USERNAME = username;
    }

    public String getPASSWORD() {
        return PASSWORD;
    }

    public void setPASSWORD(String password) {
        this.PASSWORD = password;
    }

    public String getDEPTCODE() {
        return DEPTCODE;
    }

    public void setDEPTCODE(String deptcode) {
        this.DEPTCODE = deptcode;
    }

    public String getDEPTNAME() {
        return DEPTNAME;
    }

    public void setDEPTNAME(String deptname) {
        this.DEPTNAME = deptname;
    }

    public String getPOSITION() {
        return POSITION;
    }

    public void setPOSITION(String position) {
        this.POSITION = position;
    }

    public String getROLEID() {
        return ROLEID;
    }

    public void setROLEID(String roleid) {
        this.ROLEID = roleid;
    }

    public String getINSERTTIME() {
        return INSERTTIME;
    }

    public void setINSERTTIME(String inserttime) {
        this.INSERTTIME = inserttime;
    }

    public String getUPDATETIME() {
        return UPDATETIME;
    }

    public void setUPDATETIME(String updatetime) {
        this.UPDATETIME = updatetime;
    }

    public String getKEEPERSN() {
        return KEEPERSN;
    }

    public void setKEEPERSN(String keepersn) {
        this.KEEPERSN = keepersn;
    }
}
