/*
 * Stores the result of an off-duty reply as a single string, set through the constructor or the
 * setter and read back unchanged.
 */
package com.dallemex.datautils.entity;

/**
 * 下班回复
 */
public class OffDutyResult implements IResult {
    private String mOffDutyResult; // 结果

    public OffDutyResult() {
        super();
    }

    public OffDutyResult(String offDutyResult) {
        super();
        mOffDutyResult = offDutyResult;
    }

    public String getmOffDutyResult() {
        return mOffDutyResult;
    }

    public void setmOffDutyResult(String mOffDutyResult) {
        this.mOffDutyResult = mOffDutyResult;
    }
}
