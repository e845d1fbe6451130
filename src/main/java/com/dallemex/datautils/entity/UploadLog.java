/*
 * Carries a log upload for one keeper and renders it as an UploadLog request. encode2Xml emits
 * KeeperSN, LogFile, LogContent, CreateTime and UploadTime in that fixed order. A null field
 * becomes an empty element, so the request shape never changes.
 */
package com.dallemex.datautils.entity;

public class UploadLog implements IXmlSerializable{
	private String mKeeperSN = null;//管员编号
	private String mLogFile = null;//日志文件
	/**
	 * Log content is appended as given, with no escaping, so its text lands directly inside the
	 * LogContent element.
	 */
	private String mLogContent = null;//日志内容
	private String mCreateTime = null;//生成时间
	private String mUploadTime = null;//上传时间
	/**
	 * mFilePath has a getter and a setter but encode2Xml does not write it, so it never reaches
	 * the request.
	 */
	private String mFilePath = null;
	
	public String getmKeeperSN() {
		return mKeeperSN;
	}

	public void setmKeeperSN(String mKeeperSN) {
		this.mKeeperSN = mKeeperSN;
	}

	public String getmLogFile() {
		return mLogFile;
	}

	public void setmLogFile(String mLogFile) {
		this.mLogFile = mLogFile;
	}

	public String getmLogContent() {
		return mLogContent;
	}

	public void setmLogContent(String mLogContent) {
		this.mLogContent = mLogContent;
	}

	public String getmCreateTime() {
		return mCreateTime;
	}

	public void setmCreateTime(String mCreateTime) {
		this.mCreateTime = mCreateTime;
	}

	public String getmUploadTime() {
		return mUploadTime;
	}

	public void setmUploadTime(String mUploadTime) {
		this.mUploadTime = mUploadTime;
	}

	public String getmFilePath() {
		return mFilePath;
	}

	public void setmFilePath(String mFilePath) {
		this.mFilePath = mFilePath;
	}

	/**
	 * Each branch below writes exactly one line ending in a newline, and the closing Req tag comes
	 * last; reordering the branches changes the element order in the request.
	 */
	@Override
	public String encode2Xml() {
		StringBuilder sb = new StringBuilder();
		
		sb.append("<Req type=\"UploadLog\">\n");
		
		if (mKeeperSN != null) {
			sb.append("<KeeperSN>");
			sb.append(mKeeperSN);
			sb.append("</KeeperSN>\n");
		} else {
			sb.append("<KeeperSN></KeeperSN>\n");
		}
		
		if (mLogFile != null) {
			sb.append("<LogFile>");
			sb.append(mLogFile);
			sb.append("</LogFile>\n");
		} else {
			sb.append("<LogFile></LogFile>\n");
		}
		
		if (mLogContent != null) {
			sb.append("<LogContent>");
			sb.append(mLogContent);
			sb.append("</LogContent>\n");
		} else {
			sb.append("<LogContent></LogContent>\n");
		}
		
		if (mCreateTime != null) {
			sb.append("<CreateTime>");
			sb.append(mCreateTime);
			sb.append("</CreateTime>\n");
		} else {
			sb.append("<CreateTime></CreateTime>\n");
		}
		
		if (mUploadTime != null) {
			sb.append("<UploadTime>");
			sb.append(mUploadTime);
			sb.append("</UploadTime>\n");
		} else {
			sb.append("<UploadTime></UploadTime>\n");
		}
		
		sb.append("</Req>\n");
		
		return sb.toString();
	}

}
