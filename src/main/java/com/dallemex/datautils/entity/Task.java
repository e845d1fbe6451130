/*
 * Plain data holder for one task record used as a result object: string identifiers, region codes,
 * coordinates, description, time and an attached list of MediaFile entries. It implements IResult
 * but has no serialization of its own. Fields are filled either all at once by the twelve-argument
 * constructor or one by one through setters.
 */
package com.dallemex.datautils.entity;

import java.util.List;

public class Task implements IResult{
	private String mTaskID;//任务流水号
	private String mEventID;//项目编号
	private String mTaskType;//任务类型
	private String mInfoType;//检漏信息类型
	private String mBCCODE;//大区编号
	private String mSCCODE;//小区编号
	/**
	 * Coordinates are kept as strings; nothing here parses them or checks that they are numbers.
	 */
	private String mCoordX;//X轴
	private String mCoordY;//Y轴
	private String mTaskDescription;//任务说明
	private String mTaskTime;//任务时间
	private String mPartSN;//用户编号
	/**
	 * The list reference is stored as passed in, so later changes made through the caller's
	 * reference show up through getMediaFileListList.
	 */
	private List<MediaFile> mediaFilet;
	
	public Task(){
		
	}
	
	/**
	 * Arguments are assigned by position to the matching fields. Most parameters are Strings, so
	 * swapping two of them, such as the coordinate or code pairs, still compiles.
	 */
	public Task(String mTaskID, String mEventID, String mTaskType, String mInfoType, 
			String mBCCODE, String mSCCODE, String mCoordX, String mCoordY, String mTaskDescription, 
			String mTaskTime, String mPartSN,List<MediaFile> mediaFilet) {
		
		
		this.mTaskID = mTaskID;
		this.mEventID = mEventID;
		this.mTaskType = mTaskType;
		this.mInfoType = mInfoType;
		this.mBCCODE = mBCCODE;
		this.mSCCODE = mSCCODE;
		this.mCoordX = mCoordX;
		this.mCoordY = mCoordY;
		this.mTaskDescription = mTaskDescription;
		this.mTaskTime = mTaskTime;
		this.mPartSN = mPartSN;
		this.mediaFilet = mediaFilet;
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
	
	/**
	 * Getter and setter names differ from the field name and from each other, but both use the
	 * same mediaFilet reference.
	 */
	public List<MediaFile> getMediaFileListList() {
		return mediaFilet;
	}

	public void setMediaFileList(List<MediaFile> mediaFilet) {
		this.mediaFilet = mediaFilet;
	}

}
