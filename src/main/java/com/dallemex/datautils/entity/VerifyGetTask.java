/*
 * Builds a <Req type="VerifyGetTask"> XML request from an event ID and a keeper serial number.
 * encode2Xml writes EventID and then KeeperSN, each as an empty element when its field is null.
 */
package com.dallemex.datautils.entity;

public class VerifyGetTask implements IXmlSerializable{
	
	
	private String mEventID;
	private String mKeeperSN;
	private String mTaskID;
	
	public VerifyGetTask(){}
	
	/**
	 * personId is stored as mKeeperSN.
	 */
	public VerifyGetTask(String eventId,String personId,String taskId){
		mEventID = eventId;
		mKeeperSN = personId;
		mTaskID = taskId;
	}

	public String getmEventID() {
		return mEventID;
	}

	public void setmEventID(String mEventID) {
		this.mEventID = mEventID;
	}

	public String getmKeeperSN() {
		return mKeeperSN;
	}

	public void setmKeeperSN(String mKeeperSN) {
		this.mKeeperSN = mKeeperSN;
	}

	public String getmTaskID() {
		return mTaskID;
	}

	public void setmTaskID(String mTaskID) {
		this.mTaskID = mTaskID;
	}

	/**
	 * mTaskID is held on the object, but only EventID and KeeperSN are written. Their values are
	 * appended exactly as stored.
	 */
	@Override
	public String encode2Xml() {
		StringBuilder sb = new StringBuilder();
		
		sb.append("<Req type=\"VerifyGetTask\">\n");
		if (mEventID != null) {
			sb.append("<EventID>");
			sb.append(mEventID);
			sb.append("</EventID>\n");
		} else {
			sb.append("<EventID></EventID>\n");
		}
			
		if (mKeeperSN != null) {
			sb.append("<KeeperSN>");
			sb.append(mKeeperSN);
			sb.append("</KeeperSN>\n");
		} else {
			sb.append("<KeeperSN></KeeperSN>\n");
		}
		
		sb.append("</Req>\n");
		
		return sb.toString();
	}

}
