/*
 * Holds one history record as nineteen string fields with getters and setters and no other logic.
 * It repeats the sixteen fields of HistoryCondition by name and adds delay time, extended info and
 * upload flag. It implements the IResult marker, and every field starts null.
 */
package com.dallemex.datautils.entity;

public class HistoryResult implements IResult {

	/**
	 * The first sixteen fields share names and order with those in HistoryCondition. That match
	 * only holds if both classes change together.
	 */
	private String mTaskID;
	private String mKeeperSN;
	private String mUploadType;
	private String mInfoTypeID;
	private String mPartSN;
	private String mBCCODE;
	private String mSCCODE;
	private String mCoordX;
	private String mCoordY;
	private String mUploadResult;
	private String mUploadTime;
	private String mUploadText;
	private String mAddress;
	private String mPhotoNumber;
	private String mVoiceNumber;
	private String mEventID;
	/**
	 * This field and the two after it have no counterpart in HistoryCondition, so they can be read
	 * from a result but not set as values through that class.
	 */
	private String mDelayTime;
	/**
	 * Kept as a plain string, unlike GetTaskResult, which holds a TaskExtendedInfo object. Any
	 * structure inside it has to be parsed by whoever reads it.
	 */
	private String mExtendedInfo;
	/**
	 * Stored as text, with no conversion to a boolean or a number here.
	 */
	private String mUploadFlag;

	public String getmTaskID() {
		return mTaskID;
	}

	public void setmTaskID(String mTaskID) {
		this.mTaskID = mTaskID;
	}

	public String getmKeeperSN() {
		return mKeeperSN;
	}

	public void setmKeeperSN(String mKeeperSN) {
		this.mKeeperSN = mKeeperSN;
	}

	public String getmUploadType() {
		return mUploadType;
	}

	public void setmUploadType(String mUploadType) {
		this.mUploadType = mUploadType;
	}

	public String getmInfoTypeID() {
		return mInfoTypeID;
	}

	public void setmInfoTypeID(String mInfoTypeID) {
		this.mInfoTypeID = mInfoTypeID;
	}

	public String getmPartSN() {
		return mPartSN;
	}

	public void setmPartSN(String mPartSN) {
		this.mPartSN = mPartSN;
	}

	public String getmBCCODE() {
		return mBCCODE;
	}

	public void setmBCCODE(String mBCCODE) {
		this.mBCCODE = mBCCODE;
	}

	public String getmSCCODE() {
		return mSCCODE;
	}

	public void setmSCCODE(String mSCCODE) {
		this.mSCCODE = mSCCODE;
	}

	public String getmCoordX() {
		return mCoordX;
	}

	public void setmCoordX(String mCoordX) {
		this.mCoordX = mCoordX;
	}

	public String getmCoordY() {
		return mCoordY;
	}

	public void setmCoordY(String mCoordY) {
		this.mCoordY = mCoordY;
	}

	public String getmUploadResult() {
		return mUploadResult;
	}

	public void setmUploadResult(String mUploadResult) {
		this.mUploadResult = mUploadResult;
	}

	public String getmUploadTime() {
		return mUploadTime;
	}

	public void setmUploadTime(String mUploadTime) {
		this.mUploadTime = mUploadTime;
	}

	public String getmUploadText() {
		return mUploadText;
	}

	public void setmUploadText(String mUploadText) {
		this.mUploadText = mUploadText;
	}

	public String getmAddress() {
		return mAddress;
	}

	public void setmAddress(String mAddress) {
		this.mAddress = mAddress;
	}

	public String getmPhotoNumber() {
		return mPhotoNumber;
	}

	public void setmPhotoNumber(String mPhotoNumber) {
		this.mPhotoNumber = mPhotoNumber;
	}

	public String getmVoiceNumber() {
		return mVoiceNumber;
	}

	public void setmVoiceNumber(String mVoiceNumber) {
		this.mVoiceNumber = mVoiceNumber;
	}

	public String getmEventID() {
		return mEventID;
	}

	public void setmEventID(String mEventID) {
		this.mEventID = mEventID;
	}

	public String getmDelayTime() {
		return mDelayTime;
	}

	public void setmDelayTime(String mDelayTime) {
		this.mDelayTime = mDelayTime;
	}

	public String getmExtendedInfo() {
		return mExtendedInfo;
	}

	public void setmExtendedInfo(String mExtendedInfo) {
		this.mExtendedInfo = mExtendedInfo;
	}

	public String getmUploadFlag() {
		return mUploadFlag;
	}

	public void setmUploadFlag(String mUploadFlag) {
		this.mUploadFlag = mUploadFlag;
	}
}
