/*
 * Holds one on- or off-duty sign of a keeper: the keeper serial, the sign time and the commute
 * kind, with plain accessors and no checks.
 */
package com.dallemex.dataprovider.entity;

/**
 * One sign-on or sign-off of a keeper; D_SignTime is in milliseconds.
 */
public class CM_OnOffDuty {
    private String S_KEEPERSN;  // 保管员
    /**
     * This is a boxed Long, so an unset time stays null rather than 0, and getD_SignTime can
     * return null.
     */
    private Long D_SignTime;    // 签到时间
    private String S_Commute;   // 上下班

    public CM_OnOffDuty() {
    }

    public CM_OnOffDuty(String S_KEEPERSN, Long D_SignTime, String S_Commute) {
        this.S_KEEPERSN = S_KEEPERSN;
        this.D_SignTime = D_SignTime;
        this.S_Commute = S_Commute;
    }

    public String getS_KEEPERSN() {
        return S_KEEPERSN;
    }

    public void setS_KEEPERSN(String S_KEEPERSN) {
        this.S_KEEPERSN = S_KEEPERSN;
    }

    public Long getD_SignTime() {
        return D_SignTime;
    }

    public void setD_SignTime(Long D_SignTime) {
        this.D_SignTime = D_SignTime;
    }

    public String getS_Commute() {
        return S_Commute;
    }

    public void setS_Commute(String S_Commute) {
        this.S_Commute = S_Commute;
    }
}
