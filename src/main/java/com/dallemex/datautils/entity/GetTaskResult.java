/*
 * Holds one task result as string fields, plus a list of media files and an extended-info object.
 * It implements the IResult marker and has no logic beyond storing and returning values. The list
 * and the extended-info object are created with each instance, so neither starts out null.
 */
package com.dallemex.datautils.entity;

import java.util.ArrayList;
import java.util.List;

public class GetTaskResult implements IResult {
	private String mTaskID;
	private String mEventID;
	private String mTaskType;
	private String mInfoType;
	private String mBCCODE;
	private String mSCCODE;
	/**
	 * Coordinates and times are kept as strings, so no parsing or range check happens here. Any
	 * conversion is up to the code that reads them.
	 */
	private String mCoordX;
	private String mCoordY;
	private String mTaskDescription;
	private String mTaskTime;
	private String mPartSN;
	private String mEndTime;
	private String mAddress;
	/**
	 * Starts as an empty ArrayList, so getMediaFiles returns null only if setMediaFiles was given
	 * null. The getter returns the stored list itself, so changes to it change this object.
	 */
	private List<MediaFile> mMediaFiles = new ArrayList<>();
	/**
	 * Created with the instance and has no setter, so the reference returned by
	 * getmTaskExtendedInfo stays the same for the object's lifetime.
	 */
	private TaskExtendedInfo mTaskExtendedInfo = new TaskExtendedInfo();

	public List<MediaFile> getMediaFiles() {
		return mMediaFiles;
	}

	/**
	 * Replaces the list reference without copying it. Afterwards the caller's list and this object
	 * share the same list.
	 */
	public void setMediaFiles(List<MediaFile> mMediaFiles) {
		this.mMediaFiles = mMediaFiles;
	}

	public String getmTaskID() {
		return mTaskID;
	}

	public void setmTaskID(String mTaskID) {
		this.mTaskID = mTaskID;
	}

	public String getmEventID() {
		return mEventID;
	}

	public void setmEventID(String mEventID) {
		this.mEventID = mEventID;
	}

	public String getmTaskType() {
		return mTaskType;
	}

	public void setmTaskType(String mTaskType) {
		this.mTaskType = mTaskType;
	}

	public String getmInfoType() {
		return mInfoType;
	}

	public void setmInfoType(String mInfoType) {
		this.mInfoType = mInfoType;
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

	public String getmTaskDescription() {
		return mTaskDescription;
	}

	public void setmTaskDescription(String mTaskDescription) {
		this.mTaskDescription = mTaskDescription;
	}

	public String getmTaskTime() {
		return mTaskTime;
	}

	public void setmTaskTime(String mTaskTime) {
		this.mTaskTime = mTaskTime;
	}

	public String getmPartSN() {
		return mPartSN;
	}

	public void setmPartSN(String mPartSN) {
		this.mPartSN = mPartSN;
	}

	public String getmEndTime() {
		return mEndTime;
	}

	public void setmEndTime(String mEndTime) {
		this.mEndTime = mEndTime;
	}

	public String getmAddress() {
		return mAddress;
	}

	public void setmAddress(String mAddress) {
		this.mAddress = mAddress;
	}

	public TaskExtendedInfo getmTaskExtendedInfo() {
		return mTaskExtendedInfo;
	}
}
