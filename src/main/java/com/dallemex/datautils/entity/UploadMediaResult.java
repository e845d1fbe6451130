package com.dallemex.datautils.entity;

/**
 * Holds one string result of a media upload, given through the constructor or the setter; the
 * no-argument constructor leaves it null.
 */
public class UploadMediaResult implements IResult{
	private String mUploadMediaResult;

	public UploadMediaResult(){
		
	}
	
	public UploadMediaResult(String mUploadMediaResult){
		this.mUploadMediaResult = mUploadMediaResult;
	}
	
	public String getmUploadMediaResult() {
		return mUploadMediaResult;
	}

	public void setmUploadMediaResult(String mUploadMediaResult) {
		this.mUploadMediaResult = mUploadMediaResult;
	}
	

}
