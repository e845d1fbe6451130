/*
 * Carries a result flag and a message as text; a successful code request gives the flag "True".
 */
package com.dallemex.datautils.entity;

public class GetCodeResult implements IResult {
	private String mResult;
	private String mMsg;

	public String getResult() {
		return mResult;
	}

	public void setResult(String result) {
		this.mResult = result;
	}

	public String getMsg() {
		return mMsg;
	}

	public void setMsg(String msg) {
		this.mMsg = msg;
	}
}
