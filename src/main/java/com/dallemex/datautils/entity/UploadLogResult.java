package com.dallemex.datautils.entity;

/**
 * Holds a single string result from a log upload, null until set; nothing here interprets it.
 */
public class UploadLogResult implements IResult{
	private String mUploadLogResult = null;//返回结果

	public String getmUploadLogResult() {
		return mUploadLogResult;
	}

	public void setmUploadLogResult(String mUploadLogResult) {
		this.mUploadLogResult = mUploadLogResult;
	}

}
