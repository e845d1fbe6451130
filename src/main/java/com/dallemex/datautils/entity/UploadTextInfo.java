/*
 * Holds one text upload record and turns it into a <Req type="UploadText"> XML request. Fields are
 * filled by the eighteen-argument constructor or by the setters. encode2Xml then writes seventeen
 * child elements in a fixed order, escaping each value through escapeXml and writing an empty
 * element when a field is null. A TaskID or EventID that starts with "new_" is sent empty instead
 * of its value. The upload flag, the new-task flag and the extended info stay on the object and
 * are not written to the XML.
 */
package com.dallemex.datautils.entity;

/**
 * 
 * @note 文本上传
 */

public class UploadTextInfo implements IXmlSerializable {
	private String mTaskID;
	private String mKeeperSN;
	private String mUploadType;
	private String mInfoTypeID;
	private String mPartSN;
	private String mBCCODE;
	private String mSCCODE;
	/**
	 * Coordinates are kept and sent as the strings given; nothing in this class parses them as
	 * numbers.
	 */
	private String mCoordX;
	private String mCoordY;
	private String mUploadResult;
	private String mUploadTime;
	private String mUploadText;
	private String mAddress;
	/**
	 * Photo and voice counts are also strings and are copied into the XML without any numeric
	 * check.
	 */
	private String mPhotoNumber;
	private String mVoiceNumber;
	private String mEventID;
	//uploadFlag,0 未成功上传到服务器；1 发生了改变还没有成功上传；2 已成功上传
	private int mUploadedFlag;
	//uploadText id是否是默认值
	private boolean mIsNewTask;
	//延迟上传时间
	private String mDelayTime;
	private String mExtendedInfo;
	/**
	 * These are the allowed values for mUploadedFlag and match the three states in the comment on
	 * that field. setmUploadedFlag accepts any int without checking it against them.
	 */
	public final static int UPLOADED_FLAG_LOCAL = 0;
	public final static int UPLOADED_FLAG_TEMPORARY = 1;
	public final static int UPLOADED_FLAG_SERVER = 2;
	/**
	 * A new instance starts as a local, not-new record with no extended info. Every String field
	 * is null, so encode2Xml on a fresh instance yields all seventeen elements empty.
	 */
	public UploadTextInfo() {
		mUploadedFlag = UPLOADED_FLAG_LOCAL;
		mIsNewTask = false;
		mExtendedInfo = null;
	}
	
	/**
	 * kourenID is stored as mKeeperSN. mUploadedFlag and mIsNewTask are not assigned here, so they
	 * keep the Java defaults 0 and false, and 0 equals UPLOADED_FLAG_LOCAL.
	 */
	public UploadTextInfo(String eventID, String taskID, String kourenID, 
			String uploadType, String infoTypeID, String partSN, String bccode,
			String sccode, String coordx, String coordy, String uploadResult, 
			String uploadTime, String uploadText, String address, String photoNumber, 
			String voiceNumber, String delayTime, String mExtendedInfo) {
		mEventID = eventID;
		mTaskID = taskID;
		mKeeperSN = kourenID;
		mUploadType = uploadType;
		mInfoTypeID = infoTypeID;
		mPartSN = partSN;
		mBCCODE = bccode;
		mSCCODE = sccode;
		mCoordX = coordx;
		mCoordY = coordy;
		mUploadResult = uploadResult;
		mUploadTime = uploadTime;
		mUploadText = uploadText;
		mAddress = address;
		mPhotoNumber = photoNumber;
		mVoiceNumber = voiceNumber;
		mDelayTime = delayTime;
		// The parameter has the same name as the field, so this. is needed to reach the field.
		this.mExtendedInfo = mExtendedInfo;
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
	
	public int getmUploadedFlag() {
		return mUploadedFlag;
	}
	public void setmUploadedFlag(int mUploadedFlag) {
		this.mUploadedFlag = mUploadedFlag;
	}
	
	public boolean isNewTask() {
		return mIsNewTask;
	}
	public void setIsNewTask(boolean mIsNewTask) {
		this.mIsNewTask = mIsNewTask;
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

	/**
	 * Each element is written on its own line in this order: TaskID, KeeperSN, UploadType,
	 * InfoTypeID, PartSN, BCCODE, SCCODE, CoordX, CoordY, UploadResult, UploadTime, UploadText,
	 * Address, PhotoNumber, VoiceNumber, EventID, DelayTime. A null field and an empty string
	 * produce the same output, for example <KeeperSN></KeeperSN>.
	 */
	@Override
	public String encode2Xml() {
		StringBuilder stringBuilder = new StringBuilder();
		
		stringBuilder.append("<Req type=\"UploadText\">\n");
		
		//TaskID如果从默认给定的ID取，则为空
		if(mTaskID != null){
			// The prefix check is case-sensitive. "new_12" gives <TaskID></TaskID>, "T100" gives
			// <TaskID>T100</TaskID>, and "NEW_12" is sent as it is.
			if(mTaskID.startsWith("new_")){
				stringBuilder.append("<TaskID></TaskID>\n");
			}else{
				stringBuilder.append("<TaskID>");
				stringBuilder.append(escapeXml(mTaskID));
				stringBuilder.append("</TaskID>\n");
			}
		}else{
			stringBuilder.append("<TaskID></TaskID>\n");
		}
		if (mKeeperSN != null) {
			stringBuilder.append("<KeeperSN>");
			stringBuilder.append(escapeXml(mKeeperSN));
			stringBuilder.append("</KeeperSN>\n");
		} else {
			stringBuilder.append("<KeeperSN></KeeperSN>\n");
		}
		if (mUploadType != null) {
			stringBuilder.append("<UploadType>");
			stringBuilder.append(escapeXml(mUploadType));
			stringBuilder.append("</UploadType>\n");
		} else {
			stringBuilder.append("<UploadType></UploadType>\n");
		}
		if (mInfoTypeID != null) {
			stringBuilder.append("<InfoTypeID>");
			stringBuilder.append(escapeXml(mInfoTypeID));
			stringBuilder.append("</InfoTypeID>\n");
		} else {
			stringBuilder.append("<InfoTypeID></InfoTypeID>\n");
		}
		if (mPartSN != null) {
			stringBuilder.append("<PartSN>");
			stringBuilder.append(escapeXml(mPartSN));
			stringBuilder.append("</PartSN>\n");
		} else {
			stringBuilder.append("<PartSN></PartSN>\n");
		}
		if (mBCCODE != null) {
			stringBuilder.append("<BCCODE>");
			stringBuilder.append(escapeXml(mBCCODE));
			stringBuilder.append("</BCCODE>\n");
		} else {
			stringBuilder.append("<BCCODE></BCCODE>\n");
		}
		if (mSCCODE != null) {
			stringBuilder.append("<SCCODE>");
			stringBuilder.append(escapeXml(mSCCODE));
			stringBuilder.append("</SCCODE>\n");
		} else {
			stringBuilder.append("<SCCODE></SCCODE>\n");
		}
		if (mCoordX != null) {
			stringBuilder.append("<CoordX>");
			stringBuilder.append(escapeXml(mCoordX));
			stringBuilder.append("</CoordX>\n");
		} else {
			stringBuilder.append("<CoordX></CoordX>\n");
		}
		if (mCoordY != null) {
			stringBuilder.append("<CoordY>");
			stringBuilder.append(escapeXml(mCoordY));
			stringBuilder.append("</CoordY>\n");
		} else {
			stringBuilder.append("<CoordY></CoordY>\n");
		}
		if (mUploadResult != null) {
			stringBuilder.append("<UploadResult>");
			stringBuilder.append(escapeXml(mUploadResult));
			stringBuilder.append("</UploadResult>\n");
		} else {
			stringBuilder.append("<UploadResult></UploadResult>\n");
		}
		if (mUploadTime != null) {
			stringBuilder.append("<UploadTime>");
			stringBuilder.append(escapeXml(mUploadTime));
			stringBuilder.append("</UploadTime>\n");
		} else {
			stringBuilder.append("<UploadTime></UploadTime>\n");
		}
		if (mUploadText != null) {
			stringBuilder.append("<UploadText>");
			stringBuilder.append(escapeXml(mUploadText));
			stringBuilder.append("</UploadText>\n");
		} else {
			stringBuilder.append("<UploadText></UploadText>\n");
		}
		if (mAddress != null) {
			stringBuilder.append("<Address>");
			stringBuilder.append(escapeXml(mAddress));
			stringBuilder.append("</Address>\n");
		} else {
			stringBuilder.append("<Address></Address>\n");
		}
		if (mPhotoNumber != null) {
			stringBuilder.append("<PhotoNumber>");
			stringBuilder.append(escapeXml(mPhotoNumber));
			stringBuilder.append("</PhotoNumber>\n");
		} else {
			stringBuilder.append("<PhotoNumber></PhotoNumber>\n");
		}
		if (mVoiceNumber != null) {
			stringBuilder.append("<VoiceNumber>");
			stringBuilder.append(escapeXml(mVoiceNumber));
			stringBuilder.append("</VoiceNumber>\n");
		} else {
			stringBuilder.append("<VoiceNumber></VoiceNumber>\n");
		}
		if (mEventID != null) {
			// EventID follows the same rule as TaskID. A value such as "new_5" becomes an empty
			// element, and any other non-null value is escaped and written.
			if(mEventID.startsWith("new_")){
				stringBuilder.append("<EventID></EventID>\n");
			}else{
				stringBuilder.append("<EventID>");
				stringBuilder.append(escapeXml(mEventID));
				stringBuilder.append("</EventID>\n");
			}
		} else {
			stringBuilder.append("<EventID></EventID>\n");
		}
		
		
		// DelayTime is the last child element; only the closing </Req> follows it.
		if (mDelayTime != null) {
			stringBuilder.append("<DelayTime>");
			stringBuilder.append(escapeXml(mDelayTime));
			stringBuilder.append("</DelayTime>\n");
		} else {
			stringBuilder.append("<DelayTime></DelayTime>\n");
		}
		
		stringBuilder.append("</Req>\n");
		return stringBuilder.toString();
	}

	/**
	 * Replaces the five XML special characters with entities. The & must be replaced first;
	 * otherwise the & inside a freshly written &lt; would turn into &amp;lt;. For example, a<b&c
	 * becomes a&lt;b&amp;c. A null input returns null, though encode2Xml calls this only on
	 * non-null fields.
	 */
	private static String escapeXml(String s) {
		if (s == null) {
			return null;
		}
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}
}
