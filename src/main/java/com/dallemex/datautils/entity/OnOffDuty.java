/*
 * Holds one long delimitation time, 0 by default, for setting on-duty and off-duty times. Its
 * encode2Xml returns null, so it produces no XML text.
 */
package com.dallemex.datautils.entity;

/**
 * 设置上下班时间
 */
public class OnOffDuty implements IXmlSerializable {
    private long mDelimitationTime; // 划分时间

    public OnOffDuty() {
        super();
        this.mDelimitationTime = 0;
    }

    public OnOffDuty(long delimitationTime) {
        super();
        this.mDelimitationTime = delimitationTime;
    }

    public long getDelimitationTime() {
        return mDelimitationTime;
    }

    public void setDelimitationTime(long delimitationTime) {
        this.mDelimitationTime = delimitationTime;
    }

    @Override
    public String encode2Xml() {
        return null;
    }
}
