/*
 * Result object carrying six update fields as strings: update type, version code, file URL, MD5,
 * destination and file operation. Unlike VersionInfo, every getter and setter here uses the
 * m-prefixed name. Values are set through the constructor or the setters and are not validated.
 */
package com.dallemex.datautils.entity;

public class VersionUpdateResult implements IResult  {

	private String mUpdateType;
	private String mVersionCode;
	private String mFileUrl;
	private String mMD5;
	private String mDestination;
	private String mFileOperation;
	
	/**
	 * The no-argument constructor leaves all six fields null until the setters fill them.
	 */
	public VersionUpdateResult() {}

	/**
	 * The arguments are stored in parameter order, one per field, with no checks or conversions.
	 */
	public VersionUpdateResult(String updateType, String versionCode, String fileUrl, String md5, String destination,
			String fileOperation) {
		this.mUpdateType = updateType;
		this.mVersionCode = versionCode;
		this.mFileUrl = fileUrl;
		this.mMD5 = md5;
		this.mDestination = destination;
		this.mFileOperation = fileOperation;
	}

	public String getmUpdateType() {
		return mUpdateType;
	}

	public void setmUpdateType(String mUpdateType) {
		this.mUpdateType = mUpdateType;
	}

	public String getmVersionCode() {
		return mVersionCode;
	}

	public void setmVersionCode(String mVersionCode) {
		this.mVersionCode = mVersionCode;
	}

	public String getmFileUrl() {
		return mFileUrl;
	}

	public void setmFileUrl(String mFileUrl) {
		this.mFileUrl = mFileUrl;
	}

	public String getmMD5() {
		return mMD5;
	}

	public void setmMD5(String mMD5) {
		this.mMD5 = mMD5;
	}

	public String getmDestination() {
		return mDestination;
	}

	public void setmDestination(String mDestination) {
		this.mDestination = mDestination;
	}

	public String getmFileOperation() {
		return mFileOperation;
	}

	public void setmFileOperation(String mFileOperation) {
		this.mFileOperation = mFileOperation;
	}
}
