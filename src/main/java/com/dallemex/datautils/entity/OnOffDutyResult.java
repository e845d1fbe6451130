/*
 * Records an on-duty or off-duty entry as an employee ID, a sign time and a remark. It has the
 * same fields and accessors as OffDutyInfo, but as a result type with no XML encoding.
 */
package com.dallemex.datautils.entity;

/**
 * 记录上下班的内容及时间
 */
public class OnOffDutyResult implements IResult {
    private String mKeeperSN; // 员工ID
    private long mSignTime; // 时间
    private String mCommute; // 备注

    public OnOffDutyResult() {
        super();

        // The no-argument constructor sets the sign time to 0 and both strings to null. The code
        // never fixes or converts the unit of the long sign time.
        mKeeperSN = null;
        mSignTime = 0;
        mCommute = null;
    }

    public OnOffDutyResult(String keeperSN, long signTime, String commute) {
        super();

        mKeeperSN = keeperSN;
        mSignTime = signTime;
        mCommute = commute;
    }

    public String getKeeperSN() {
        return mKeeperSN;
    }

    public void setKeeperSN(String keeperSN) {
        mKeeperSN = keeperSN;
    }

    public long getSignTime() {
        return mSignTime;
    }

    public void setSignTime(long signTime) {
        mSignTime = signTime;
    }

    public String getCommute() {
        return mCommute;
    }

    public void setCommute(String commute) {
        mCommute = commute;
    }
}
