/*
 * Holds filter values for a history query: sixteen optional string fields plus a Condition that
 * selects the query mode. The fields are plain storage with getters and setters. Only mCondition
 * has a starting value; every string field starts null.
 */
package com.dallemex.datautils.entity;

public class HistoryCondition implements IXmlSerializable {

	private String mTaskID;
	private String mKeeperSN;
	private String mUploadType;
	private String mInfoTypeID;
	private String mPartSN;
	private String mBCCODE;
	private String mSCCODE;
	/**
	 * Coordinates are held as strings with no numeric check here, like the other string fields of
	 * this class.
	 */
	private String mCoordX;
	private String mCoordY;
	private String mUploadResult;
	private String mUploadTime;
	private String mUploadText;
	private String mAddress;
	/**
	 * Photo and voice counts are strings too, so a value such as "3" is not checked or converted
	 * here.
	 */
	private String mPhotoNumber;
	private String mVoiceNumber;
	private String mEventID;
	/**
	 * Defaults to ALL, so a condition that never calls setCondition still has a mode. setCondition
	 * stores null as given and would replace this default.
	 */
	private Condition mCondition = Condition.ALL;

	public Condition getCondition() {
		return mCondition;
	}

	public void setCondition(Condition condition) {
		mCondition = condition;
	}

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

	@Override
	public String encode2Xml() {
		return null;
	}

	/**
	 * Query modes, used by their names as given. ALL is the default and is declared last, so its
	 * ordinal is 7. Inserting a constant before it would change that number wherever ordinals are
	 * used.
	 */
	public enum Condition {
		WTSB_SEARCH, ZFZC_ALL, ZFZC_SEARCH, DKQD, WSC_ALL, QJDC_SEARCH, DELETE_HISTORY, ALL
	}

}
