/*
 * Builds a GetTask request as XML and also carries task type codes, an end time and a type
 * alongside the keeper serial. encode2Xml writes only the escaped KeeperSN element inside the Req
 * wrapper. endTime and mType are reached only through their getters and setters.
 */
package com.dallemex.datautils.entity;

public class GetTask implements IXmlSerializable {
	/**
	 * Task type codes written in hexadecimal: TASK_TYPE_QJDC is 9 and TASK_TYPE_TZXX is 10. The
	 * values skip 3, 4, 6 and 7.
	 */
	public static final int TASK_TYPE_WTHC = 0x0001;
	public static final int TASK_TYPE_WTHS = 0x0002;
	public static final int TASK_TYPE_WTCZ = 0x0005;
	public static final int TASK_TYPE_ZXDC = 0x0008;
	public static final int TASK_TYPE_QJDC = 0x0009;
	public static final int TASK_TYPE_TZXX = 0x000A;
	private String mKeeperSN;
	private long endTime;
	private int mType;

	public GetTask() {
		mKeeperSN = null;
		endTime = 0L;
		mType = 0;
	}

	/**
	 * Here endTime and mType take Java's defaults of 0L and 0, the same values the no-argument
	 * constructor sets explicitly.
	 */
	public GetTask(String keeperSN) {
		this.mKeeperSN = keeperSN;
	}

	public String getKeeperSN() {
		return mKeeperSN;
	}

	public void setKeeperSN(String keeperSN) {
		this.mKeeperSN = keeperSN;
	}

	public int getType() {
		return mType;
	}

	public void setType(int type) {
		this.mType = type;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	@Override
	public String encode2Xml() {
		StringBuilder sb = new StringBuilder();
		sb.append("<Req type=\"GetTask\">\n");
		if (mKeeperSN != null) {
			sb.append("<KeeperSN>");
			sb.append(escapeXml(mKeeperSN));
			sb.append("</KeeperSN>\n");
		} else {
			sb.append("<KeeperSN></KeeperSN>\n");
		}
		sb.append("</Req>\n");
		return sb.toString();
	}

	private static String escapeXml(String s) {
		if (s == null) {
			return null;
		}
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}
}
