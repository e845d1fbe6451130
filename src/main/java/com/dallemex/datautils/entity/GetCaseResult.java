/*
 * Carries a column name and result text through IResult; the tests look for a task id inside that
 * text.
 */
package com.dallemex.datautils.entity;

public class GetCaseResult implements IResult {
	private String mColumnName;
	private String mResult;

	public String getColumnName() {
		return mColumnName;
	}

	public void setColumnName(String columnName) {
		this.mColumnName = columnName;
	}

	public String getResult() {
		return mResult;
	}

	public void setResult(String result) {
		this.mResult = result;
	}
}
