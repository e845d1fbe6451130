/*
 * Result object for a text upload, holding one task ID that is read and written through its getter
 * and setter.
 */
package com.dallemex.datautils.entity;

/**
 * 
 * @note	文本上传结果
 */

public class UploadTextResult implements IResult{
	
	//服务器生成的流水号
	private String mTaskID;

	public String getmTaskID() {
		return mTaskID;
	}

	public void setmTaskID(String mTaskID) {
		this.mTaskID = mTaskID;
	}
}
