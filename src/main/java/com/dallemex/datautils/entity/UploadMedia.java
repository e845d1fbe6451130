/*
 * Describes one media upload tied to a task and renders it as an UploadMedia request. encode2Xml
 * writes UploadType, MediaFile, TaskID, MediaContent, CreateTime and UploadTime in that order. A
 * null string becomes an empty element.
 */
package com.dallemex.datautils.entity;

public class UploadMedia implements IXmlSerializable{
	/**
	 * Kept as an int, so the no-argument constructor leaves it at 0, and 0 is one of the values
	 * encode2Xml writes out.
	 */
	private int uploadType;//上传类型
	private String mediaFile;//文件名称
	private String taskID;//任务编号
	private String mediaContent;
	private String createTime;//创建时间
	private String uploadTime;//上传时间
	
	public UploadMedia(){
		
	}
	
	/**
	 * Arguments are assigned by name, not in parameter order, so each field still gets its
	 * matching parameter.
	 */
	public UploadMedia(int uploadType, String mediaFile, String taskID, String mediaContent, String createTime, String uploadTime){
		this.uploadType = uploadType;
		this.uploadTime = uploadTime;
		this.mediaContent = mediaContent;
		this.createTime = createTime;
		this.taskID = taskID;
		this.mediaFile = mediaFile;
	}
	
	public int getUploadType() {
		return uploadType;
	}
	
	public void setUploadType(int uploadType) {
		this.uploadType = uploadType;
	}

	public String getMediaFile() {
		return mediaFile;
	}

	public void setMediaFile(String mediaFile) {
		this.mediaFile = mediaFile;
	}

	public String getTaskID() {
		return taskID;
	}

	public void setTaskID(String taskID) {
		this.taskID = taskID;
	}

	public String getMediaContent() {
		return mediaContent;
	}

	public void setMediaContent(String mediaContent) {
		this.mediaContent = mediaContent;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getUploadTime() {
		return uploadTime;
	}

	public void setUploadTime(String uploadTime) {
		this.uploadTime = uploadTime;
	}

	@Override
	public String encode2Xml() {
		StringBuilder sb = new StringBuilder();
		
		sb.append("<Req type=\"UploadMedia\">\n");
		
		// Only 0, 1, 2, 3 and 5 are written as the type value. For example, 3 gives
		// <UploadType>3</UploadType>, while 4 or -1 gives an empty UploadType element.
		if (uploadType != 0 && uploadType != 1 && uploadType != 2 && uploadType != 3 && uploadType != 5) {
			sb.append("<UploadType></UploadType>\n");
		} else {
			sb.append("<UploadType>");
			sb.append(uploadType);
			sb.append("</UploadType>\n");
		}
		
		if (mediaFile != null) {
			sb.append("<MediaFile>");
			sb.append(mediaFile);
			sb.append("</MediaFile>\n");
		} else {
			sb.append("<MediaFile></MediaFile>\n");
		}
		
		if (taskID != null) {
			sb.append("<TaskID>");
			sb.append(taskID);
			sb.append("</TaskID>\n");
		} else {
			sb.append("<TaskID></TaskID>\n");
		}
		
		// Media content is appended as given; this class does no encoding of it.
		if (mediaContent != null) {
			sb.append("<MediaContent>");
			sb.append(mediaContent);
			sb.append("</MediaContent>\n");
		} else {
			sb.append("<MediaContent></MediaContent>\n");
		}
		
		if (createTime != null) {
			sb.append("<CreateTime>");
			sb.append(createTime);
			sb.append("</CreateTime>\n");
		} else {
			sb.append("<CreateTime></CreateTime>\n");
		}
		
		if (uploadTime != null) {
			sb.append("<UploadTime>");
			sb.append(uploadTime);
			sb.append("</UploadTime>\n");
		} else {
			sb.append("<UploadTime></UploadTime>\n");
		}
		
		sb.append("</Req>\n");
		
		return sb.toString();
	}

}
