/*
 * Builds a Query request as XML from three optional strings: keeper serial, query type and
 * keyword. encode2Xml always writes KeeperSN, QueryType and KeyWord in that order, escaping values
 * that are present and writing empty elements otherwise.
 */
package com.dallemex.datautils.entity;

public class GetCase implements IXmlSerializable{

	private  String mKeeperSN;
	private  String mQueryType;
	private  String KeyWord;
	
	
	
	public String getmKeeperSN() {
		return mKeeperSN;
	}
	public void setmKeeperSN(String mKeeperSN) {
		this.mKeeperSN = mKeeperSN;
	}

	
	
	public String getmQueryType() {
		return mQueryType;
	}
	public void setmQueryType(String mQueryType) {
		this.mQueryType = mQueryType;
	}

	public String getKeyWord() {
		return KeyWord;
	}
	public void setKeyWord(String keyWord) {
		KeyWord = keyWord;
	}
	@Override
	public String encode2Xml() {
		StringBuilder sb = new StringBuilder();
		sb.append("<Req type=\"Query\">\n");
		// QueryType is written inside this branch, so its content depends on the keeper serial
		// being set. With no serial, both elements come out empty even if mQueryType holds a
		// value.
		if (mKeeperSN != null) {
			sb.append("<KeeperSN>");
			sb.append(escapeXml(mKeeperSN));
			sb.append("</KeeperSN>\n");
			sb.append("<QueryType>");
			sb.append(escapeXml(mQueryType));
			sb.append("</QueryType>\n");

		} else {
			sb.append("<KeeperSN></KeeperSN>\n");		
		    sb.append("<QueryType></QueryType>\n");
		}
		// KeyWord is checked on its own. For example, keyword "a&b" with no serial gives empty
		// KeeperSN and QueryType elements followed by KeyWord "a&amp;b".
		if (KeyWord != null) {
			sb.append("<KeyWord>");
			sb.append(escapeXml(KeyWord));
			sb.append("</KeyWord>\n");
		} else {
			sb.append("<KeyWord></KeyWord>\n");
		}
		sb.append("</Req>\n");
		return sb.toString();
	}

	/**
	 * Replaces the five XML special characters with entities in sequence. Ampersand has to go
	 * first, or the entities added by the later replacements would be escaped again.
	 */
	private static String escapeXml(String s) {
		if (s == null) {
			return null;
		}
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}


}
