/*
 * Holds the details of the version to update to as six strings: update type, version code, file
 * URL, MD5, destination and file operation. Values come from the six-argument constructor or from
 * the setters, and nothing in this class parses or checks them.
 */
package com.dallemex.datautils.entity;

/**
 * 
 * @note 更新版本请求返回（要更新的版本的信息）
 */

public class VersionInfo implements IResult {

	private String mUpdateType;
	private String mVersionCode;
	private String mFileUrl;
	/**
	 * The MD5 is kept as the string given; no hashing or comparison happens in this class.
	 */
	private String mMD5;
	private String mDestination;
	private String mFileOperation;
	
	public VersionInfo() {}

	public VersionInfo(String updateType, String versionCode, String fileUrl, String md5, String destination,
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

	/**
	 * The accessors for the version code and the file URL drop the m prefix that the other getters
	 * and setters keep.
	 */
	public String getVersionCode() {
		return mVersionCode;
	}

	public void setVersionCode(String mVersionCode) {
		this.mVersionCode = mVersionCode;
	}

	public String getFileUrl() {
		return mFileUrl;
	}

	public void setFileUrl(String mFileUrl) {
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
