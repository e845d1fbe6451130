/*
 * Builds a CheckTime request as an XML string from one optional keeper serial; encode2Xml wraps
 * the escaped serial in a KeeperSN element inside a Req element of type CheckTime.
 */
package com.dallemex.datautils.entity;

public class CheckTime implements IXmlSerializable {
	private String keeperSN;

	public CheckTime(){
	}
	public CheckTime(String keeperSN ){
		this.keeperSN = keeperSN;
	}

	public String getKeeperSN() {
		return keeperSN;
	}

	public void setKeeperSN(String keeperSN) {
		this.keeperSN = keeperSN;
	}

	@Override
	public String encode2Xml() {
		StringBuilder sb = new StringBuilder();
		sb.append("<Req type=\"CheckTime\">\n");
		// A null serial still produces an empty KeeperSN element, so the output from this method
		// always has the same shape.
		if (keeperSN != null) {
			sb.append("<KeeperSN>");
			sb.append(escapeXml(keeperSN));
			sb.append("</KeeperSN>\n");
		} else {
			sb.append("<KeeperSN></KeeperSN>\n");
		}
		sb.append("</Req>\n");
		return sb.toString();
	}

	/**
	 * Returns null for null input; encode2Xml only calls it after its own null check.
	 */
	private static String escapeXml(String s) {
		if (s == null) {
			return null;
		}
		// Ampersand is replaced first, so "a<b" becomes "a&lt;b" and not "a&amp;lt;b".
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}

}
