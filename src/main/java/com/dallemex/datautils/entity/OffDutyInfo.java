/*
 * Holds an off-duty request (employee ID, sign time and remark) and writes it as a <Req
 * type="OffDuty"> element. encode2Xml emits only the KeeperSN child, which is empty when the ID is
 * null; the sign time and remark are stored but do not appear in the XML.
 */
package com.dallemex.datautils.entity;

/**
 * 下班请求
 */
public class OffDutyInfo implements IXmlSerializable {
    private String mKeeperSN; // 员工ID
    private long mSignTime; // 时间
    private String mCommute; // 备注

    public OffDutyInfo() {
        super();

        // The no-argument constructor sets a sign time of 0 and null strings, the same values
        // Java's field defaults would give.
        mKeeperSN = null;
        mSignTime = 0;
        mCommute = null;
    }

    public OffDutyInfo(String keeperSN, long signTime, String commute) {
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

    @Override
    public String encode2Xml() {
        StringBuilder xmlBuilder = new StringBuilder();
        xmlBuilder.append("<Req type=\"OffDuty\">\n");
        if (mKeeperSN == null) {
            xmlBuilder.append("<KeeperSN></KeeperSN>\n");
        } else {
            xmlBuilder.append("<KeeperSN>");
            xmlBuilder.append(mKeeperSN);
            xmlBuilder.append("</KeeperSN>\n");
        }
        xmlBuilder.append("</Req>\n");

        return xmlBuilder.toString();
    }
}
