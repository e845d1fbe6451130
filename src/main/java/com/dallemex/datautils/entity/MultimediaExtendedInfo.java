/*
 * Holds seventeen string attributes of a multimedia file (task, employee, upload details, codes,
 * coordinates, address, counts, event and delay) and converts them to and from a flat JSON string
 * with org.json. toString goes through the private toJSON, which writes each field under a fixed
 * camel-case key and turns null into an empty string. fromString parses text into a JSONObject and
 * hands it to the private fromJSON, which reads the same keys back. The key names in toJSON and
 * fromJSON must stay identical, or a round trip loses that field, and a field that was null comes
 * back as an empty string.
 */
package com.dallemex.datautils.entity;

import org.json.JSONObject;

/**
 * 多媒体文件扩展信息
 */
public class MultimediaExtendedInfo {
    private String mTaskID; // 任务ID
    private String mKeeperSN; // 员工ID
    private String mUploadType; // 上传类型
    private String mInfoTypeID; // 信息类型
    private String mPartSN; // 操作部件编号
    private String mBCCODE; // 营业代码
    private String mSCCODE; // 小区代码
    private String mCoordX; // X坐标
    private String mCoordY; // Y坐标
    private String mUploadResult; // 是否上传成功
    private String mUploadTime; // 上传时间
    private String mUploadText; // 上传消息
    private String mAddress; // 地址
    /**
     * The counts are kept as strings too, so the JSON holds them as string values such as "3", not
     * as numbers.
     */
    private String mPhotoNumber; // 照片个数
    private String mVoiceNumber; // 声音个数
    private String mEventID; // 事件ID
    private String mDelayTime; // 事件延迟时间

    public MultimediaExtendedInfo() {
        super();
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

	public String getmDelayTime() {
		return mDelayTime;
	}

	public void setmDelayTime(String mDelayTime) {
		this.mDelayTime = mDelayTime;
	}

	/**
	 * Builds the object key by key. getString turns every value into a non-null string, so each of
	 * the seventeen keys is present even when the field is unset. If put throws, the exception is
	 * printed and the partly filled object is returned.
	 */
	private JSONObject toJSON() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("taskID", getString(mTaskID));
            jsonObject.put("keeperSN", getString(mKeeperSN));
            jsonObject.put("uploadType", getString(mUploadType));
            jsonObject.put("infoTypeID", getString(mInfoTypeID));
            jsonObject.put("partSN", getString(mPartSN));
            jsonObject.put("bccode", getString(mBCCODE));
            jsonObject.put("sccode", getString(mSCCODE));
            jsonObject.put("coordX", getString(mCoordX));
            jsonObject.put("coordY", getString(mCoordY));
            jsonObject.put("uploadResult", getString(mUploadResult));
            jsonObject.put("uploadTime", getString(mUploadTime));
            jsonObject.put("uploadText", getString(mUploadText));
            jsonObject.put("address", getString(mAddress));
            jsonObject.put("photoNumber", getString(mPhotoNumber));
            jsonObject.put("voiceNumber", getString(mVoiceNumber));
            jsonObject.put("eventID", getString(mEventID));
            jsonObject.put("delayTime", getString(mDelayTime));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    @Override
    public String toString() {
        String strMultimediaExtendedInfo = "";

        try {
            strMultimediaExtendedInfo = toJSON().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return strMultimediaExtendedInfo;
    }

    /**
     * optString returns an empty string for a missing key, so absent keys give empty fields, not
     * null. A null jsonObject yields an instance whose fields are all still null.
     */
    private static MultimediaExtendedInfo fromJSON(JSONObject jsonObject) {
        MultimediaExtendedInfo multimediaExtendedInfo = new MultimediaExtendedInfo();

        if (jsonObject != null) {
            multimediaExtendedInfo.setmTaskID(jsonObject.optString("taskID"));
            multimediaExtendedInfo.setmKeeperSN(jsonObject.optString("keeperSN"));
            multimediaExtendedInfo.setmUploadType(jsonObject.optString("uploadType"));
            multimediaExtendedInfo.setmInfoTypeID(jsonObject.optString("infoTypeID"));
            multimediaExtendedInfo.setmPartSN(jsonObject.optString("partSN"));
            multimediaExtendedInfo.setmBCCODE(jsonObject.optString("bccode"));
            multimediaExtendedInfo.setmSCCODE(jsonObject.optString("sccode"));
            multimediaExtendedInfo.setmCoordX(jsonObject.optString("coordX"));
            multimediaExtendedInfo.setmCoordY(jsonObject.optString("coordY"));
            multimediaExtendedInfo.setmUploadResult(jsonObject.optString("uploadResult"));
            multimediaExtendedInfo.setmUploadTime(jsonObject.optString("uploadTime"));
            multimediaExtendedInfo.setmUploadText(jsonObject.optString("uploadText"));
            multimediaExtendedInfo.setmAddress(jsonObject.optString("address"));
            multimediaExtendedInfo.setmPhotoNumber(jsonObject.optString("photoNumber"));
            multimediaExtendedInfo.setmVoiceNumber(jsonObject.optString("voiceNumber"));
            multimediaExtendedInfo.setmEventID(jsonObject.optString("eventID"));
            multimediaExtendedInfo.setmDelayTime(jsonObject.optString("delayTime"));
        }

        return multimediaExtendedInfo;
    }

    /**
     * Returns null when the text cannot be parsed as a JSON object, after printing the exception;
     * otherwise it returns a new instance. For example, {"taskID":"7"} gives taskID "7" and empty
     * strings for the other sixteen fields.
     */
    public static MultimediaExtendedInfo fromString(String string) {
        MultimediaExtendedInfo multimediaExtendedInfo = null;

        try {
            multimediaExtendedInfo = fromJSON(new JSONObject(string));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return multimediaExtendedInfo;
    }

    /**
     * Maps null to an empty string so that toJSON never stores null; as a result, the JSON cannot
     * distinguish an unset field from one set to empty.
     */
    private String getString(String string) {
        if (string == null) {
            return "";
        } else {
            return string;
        }
    }
}
