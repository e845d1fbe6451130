/*
 * Carries the outcome of a phone-number login: a result text, which is "True" on success in the
 * tests, and a message.
 */
package com.dallemex.datautils.entity;

public class PhoneLoginResult implements IResult {
	private String mLoginResult;
	private String mMsg;

	public String getLoginResult() {
		return mLoginResult;
	}

	public void setLoginResult(String loginResult) {
		this.mLoginResult = loginResult;
	}

	public String getMsg() {
		return mMsg;
	}

	public void setMsg(String msg) {
		this.mMsg = msg;
	}
}
