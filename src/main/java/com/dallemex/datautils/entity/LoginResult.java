/*
 * Carries the fields of a login reply as unparsed strings: a result value, an error message, the
 * server's system time and the employee's name. It only stores values through its constructors and
 * accessors; nothing here parses or checks them.
 */
package com.dallemex.datautils.entity;

/**
 * 登录回复
 */
public class LoginResult implements IResult {
    private String mResult; // 登录结果
    private String mExpMsg; // 错误信息
    private String mServiceTime; // 服务器系统时间
    private String mKeeperName; // 员工姓名

    public LoginResult() {
        super();
    }

    public LoginResult(String result, String expMsg, String serviceTime, String keeperName) {
        super();
        mResult = result;
        mExpMsg = expMsg;
        mServiceTime = serviceTime;
        mKeeperName = keeperName;
    }

    public String getResult() {
        return mResult;
    }

    public void setResult(String result) {
        mResult = result;
    }

    public String getExpMsg() {
        return mExpMsg;
    }

    public void setExpMsg(String expMsg) {
        mExpMsg = expMsg;
    }

    public String getServiceTime() {
        return mServiceTime;
    }

    public void setServiceTime(String serviceTime) {
        mServiceTime = serviceTime;
    }

    /**
     * Unlike the other three accessor pairs, the pair for the employee name keeps the m prefix in
     * its method names.
     */
    public String getmKeeperName() {
        return mKeeperName;
    }

    public void setmKeeperName(String mKeeperName) {
        this.mKeeperName = mKeeperName;
    }
}
