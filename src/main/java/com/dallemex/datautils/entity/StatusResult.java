/*
 * Holds one string result value, set by the constructor or the setter; nothing here parses or
 * checks it.
 */
package com.dallemex.datautils.entity;

public class StatusResult implements IResult{

	private String mNum;//保存成功条数

	public StatusResult() {
		
	}
	
	public StatusResult(String mNum) {
		this.mNum = mNum;
	}
	
	public String getmNum() {
		return mNum;
	}

	public void setmNum(String mNum) {
		this.mNum = mNum;
	}
	
}
