/*
 * Builds a GetMediaByTaskID request as XML. encode2Xml reads only the task ID, writing it escaped
 * in a TaskID element, or as an empty element when it is null.
 */
package com.dallemex.datautils.entity;

public class GetMediaByTaskID implements IXmlSerializable{
	
	private String mTaskID;
	private String mKeeperSN;

	/**
	 * These explicit nulls match Java's field defaults. The one-argument constructor also leaves
	 * mKeeperSN null.
	 */
	public GetMediaByTaskID(){
		mKeeperSN = null;
		mTaskID = null;
	}
	public GetMediaByTaskID(String taskID){		
		this.mTaskID = taskID;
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
	@Override
	public String encode2Xml() {
		StringBuilder sb = new StringBuilder();
		sb.append("<Req type=\"GetMediaByTaskID\">\n");
		if (mTaskID != null) {
			sb.append("<TaskID>");
			sb.append(escapeXml(mTaskID));
			sb.append("</TaskID>\n");
		} else {
			sb.append("<TaskID></TaskID>\n");
		}

		sb.append("</Req>\n");
		return sb.toString();
	}

	/**
	 * Returns null for null input; encode2Xml checks for null first. For example, "x<y" becomes
	 * "x&lt;y" and "a'b" becomes "a&apos;b".
	 */
	private static String escapeXml(String s) {
		if (s == null) {
			return null;
		}
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}

}
