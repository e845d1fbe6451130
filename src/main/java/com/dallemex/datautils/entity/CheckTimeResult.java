/*
 * Carries one time value as text back through IResult.
 */
package com.dallemex.datautils.entity;

public class CheckTimeResult implements IResult {
	private String mTime;

	public String getTime() {
		return mTime;
	}

	public void setTime(String time) {
		this.mTime = time;
	}
}
