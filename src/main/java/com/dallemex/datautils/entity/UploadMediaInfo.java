/*
 * Holds a media upload with three extra fields and renders it in the same UploadMedia request
 * layout that UploadMedia produces. Here the type is a string and is written whenever it is
 * non-null, with no check on its value. Only six of the nine fields reach the XML; the keeper
 * serial number, file name and file path are carried but never encoded.
 */
package com.dallemex.datautils.entity;

public class UploadMediaInfo implements IXmlSerializable{
	/**
	 * Any non-null string is written into UploadType as it stands, including values that
	 * UploadMedia would turn into an empty element.
	 */
	private String mUploadType;//上传类型
	private String mMediaFile;//文件名称
	private String mTaskID;//任务编号
	private String mMediaContent;
	private String mCreateTime;//创建时间
	private String mUploadTime;//上传时间
	/**
	 * mKeeperSN, mFileName and mFilePath are read and written only through their accessors;
	 * encode2Xml leaves them out.
	 */
	private String mKeeperSN;//上报人员
	private String mFileName;
	private String mFilePath;

	
	public UploadMediaInfo(){
		
	}
	
	/**
	 * All nine parameters are Strings, so the call must follow the declared order exactly; a
	 * swapped argument compiles without error.
	 */
	public UploadMediaInfo(String mUploadType, String mMediaFile, String mTaskID, String mMediaContent, 
			String mCreateTime, String mUploadTime, String mKeeperSN, String mFileName, String mFilePath){
		this.mUploadType = mUploadType;
		this.mMediaFile = mMediaFile;
		this.mTaskID = mTaskID;
		this.mMediaContent = mMediaContent;
		this.mCreateTime = mCreateTime;
		this.mUploadTime = mUploadTime;
		this.mKeeperSN = mKeeperSN;
		this.mFileName = mFileName;
		this.mFilePath = mFilePath;
	}
	
	public String getmUploadType() {
		return mUploadType;
	}

	public void setmUploadType(String mUploadType) {
		this.mUploadType = mUploadType;
	}

	public String getmMediaFile() {
		return mMediaFile;
	}

	public void setmMediaFile(String mMediaFile) {
		this.mMediaFile = mMediaFile;
	}

	public String getmTaskID() {
		return mTaskID;
	}

	public void setmTaskID(String mTaskID) {
		this.mTaskID = mTaskID;
	}

	public String getmMediaContent() {
		return mMediaContent;
	}

	public void setmMediaContent(String mMediaContent) {
		this.mMediaContent = mMediaContent;
	}

	public String getmCreateTime() {
		return mCreateTime;
	}

	public void setmCreateTime(String mCreateTime) {
		this.mCreateTime = mCreateTime;
	}

	public String getmUploadTime() {
		return mUploadTime;
	}

	public void setmUploadTime(String mUploadTime) {
		this.mUploadTime = mUploadTime;
	}
	
	public String getmKeeperSN() {
		return mKeeperSN;
	}

	public void setmKeeperSN(String mKeeperSN) {
		this.mKeeperSN = mKeeperSN;
	}

	public String getmFileName() {
		return mFileName;
	}

	public void setmFileName(String mFileName) {
		this.mFileName = mFileName;
	}

	public String getmFilePath() {
		return mFilePath;
	}

	public void setmFilePath(String mFilePath) {
		this.mFilePath = mFilePath;
	}

	@Override
	public String encode2Xml() {
		StringBuilder sb = new StringBuilder();
		
		// The request type, element names and element order match UploadMedia.encode2Xml, so
		// output from either class has the same layout.
		sb.append("<Req type=\"UploadMedia\">\n");
		
		if (mUploadType != null) {
			sb.append("<UploadType>");
			sb.append(mUploadType);
			sb.append("</UploadType>\n");
		} else {
			sb.append("<UploadType></UploadType>\n");
		}
		
		if (mMediaFile != null) {
			sb.append("<MediaFile>");
			sb.append(mMediaFile);
			sb.append("</MediaFile>\n");
		} else {
			sb.append("<MediaFile></MediaFile>\n");
		}
		
		if (mTaskID != null) {
			sb.append("<TaskID>");
			sb.append(mTaskID);
			sb.append("</TaskID>\n");
		} else {
			sb.append("<TaskID></TaskID>\n");
		}
		
		if (mMediaContent != null) {
			sb.append("<MediaContent>");
			sb.append(mMediaContent);
			sb.append("</MediaContent>\n");
		} else {
			sb.append("<MediaContent></MediaContent>\n");
		}
		
		if (mCreateTime != null) {
			sb.append("<CreateTime>");
			sb.append(mCreateTime);
			sb.append("</CreateTime>\n");
		} else {
			sb.append("<CreateTime></CreateTime>\n");
		}
		
		if (mUploadTime != null) {
			sb.append("<UploadTime>");
			sb.append(mUploadTime);
			sb.append("</UploadTime>\n");
		} else {
			sb.append("<UploadTime></UploadTime>\n");
		}
		
		// A missing field still produces an empty element, so the output always holds six child
		// elements inside Req.
		sb.append("</Req>\n");
		
		return sb.toString();
	}

}
