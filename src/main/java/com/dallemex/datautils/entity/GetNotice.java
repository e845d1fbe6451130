/*
 * Builds a GetNotice request as XML that carries only a keeper serial. encode2Xml escapes the
 * serial into a KeeperSN element, or writes an empty one when it is null.
 */
package com.dallemex.datautils.entity;

public class GetNotice implements IXmlSerializable{

	private String mKeeperSN;
	
	public  GetNotice() {}
	public  GetNotice(String mKeeperSN){
		this.mKeeperSN = mKeeperSN;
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
		sb.append("<Req type=\"GetNotice\">\n");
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

	/**
	 * Each replacement works on the output of the one before. For example, "<&" becomes
	 * "&lt;&amp;" only because ampersand is handled first.
	 */
	private static String escapeXml(String s) {
		if (s == null) {
			return null;
		}
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}

}
