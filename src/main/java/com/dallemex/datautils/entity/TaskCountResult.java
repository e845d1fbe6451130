package com.dallemex.datautils.entity;

/**
 * Holds five independent integer counters, each starting at 0 and changed only through its setter.
 * No totals or increments are kept here, so a counter that was never set cannot be told apart from
 * a real count of 0.
 */
public class TaskCountResult implements IResult{
	private int wthsCount = 0;
	private int wthcCount = 0;
	private int wtczCount = 0;
	private int zxdcCount = 0;
	private int qjdcCount = 0;
	
	public int getWthsCount() {
		return wthsCount;
	}
	public void setWthsCount(int wthsCount) {
		this.wthsCount = wthsCount;
	}
	public int getWthcCount() {
		return wthcCount;
	}
	public void setWthcCount(int wthcCount) {
		this.wthcCount = wthcCount;
	}
	public int getWtczCount() {
		return wtczCount;
	}
	public void setWtczCount(int wtczCount) {
		this.wtczCount = wtczCount;
	}
	public int getZxdcCount() {
		return zxdcCount;
	}
	public void setZxdcCount(int zxdcCount) {
		this.zxdcCount = zxdcCount;
	}
	public int getQjdcCount() {
		return qjdcCount;
	}
	public void setQjdcCount(int qjdcCount) {
		this.qjdcCount = qjdcCount;
	}
	
}
