/*
 * Holds the result of a media fetch as three strings: file name, extension and content. They are
 * set together by the three-argument constructor or one at a time through setters. The class
 * implements the empty IResult marker and only stores values.
 */
package com.dallemex.datautils.entity;

public class GetMediaResult implements IResult {
	
	private String mMediaFile;
	private String mMediaExt;
	private String mMediaContent;
	
	public GetMediaResult() {}
	
	/**
	 * Arguments map by position: file, extension, content. The no-argument constructor leaves all
	 * three null.
	 */
	public GetMediaResult(String mFile,String mExt,String mContent){
		mMediaFile   = mFile; 
		mMediaExt    = mExt;   
		mMediaContent= mContent;
	}

	public String getmMediaFile() {
		return mMediaFile;
	}


	public void setmMediaFile(String mMediaFile) {
		this.mMediaFile = mMediaFile;
	}


	public String getmMediaExt() {
		return mMediaExt;
	}


	public void setmMediaExt(String mMediaExt) {
		this.mMediaExt = mMediaExt;
	}


	public String getmMediaContent() {
		return mMediaContent;
	}


	public void setmMediaContent(String mMediaContent) {
		this.mMediaContent = mMediaContent;
	}

	

	
	

}
