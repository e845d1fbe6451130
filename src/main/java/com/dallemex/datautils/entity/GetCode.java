/*
 * Builds a GetSMSVerifyCode request as XML from a keeper serial and a phone number. These are set
 * through the constructor or the setters. encode2Xml writes KeeperSn then PhoneNumber, escaping
 * values that are present and writing empty elements for null ones.
 */
package com.dallemex.datautils.entity;

public class GetCode implements IXmlSerializable {
	
	private String mPhoneNum;
	private String mKeeperSN;
	
	/**
	 * The serial comes first and the phone number second, but the fields are assigned in the
	 * opposite order. Swapping the arguments at a call site would silently swap the two elements.
	 */
	public  GetCode(String keepSN ,String phoneNum ){
		
		this.mPhoneNum = phoneNum;
		this.mKeeperSN = keepSN;
	}

	
	public String getKeeperSN() {
		return mKeeperSN;
	}

	public void setKeeperSN(String mKeeperSN) {
		this.mKeeperSN = mKeeperSN;
	}

	public String getPhoneNum() {
		return mPhoneNum;
	}
	public void setPhoneNum(String mPhoneNum) {
		this.mPhoneNum = mPhoneNum;
	}


	@Override
	public String encode2Xml() {
		StringBuilder sb = new StringBuilder();
		sb.append("<Req type=\"GetSMSVerifyCode\">\n");
		if (mKeeperSN != null) {
			// This element is spelled KeeperSn with a lowercase n, unlike KeeperSN in the other
			// requests of this package. XML names are case-sensitive, so changing the spelling
			// changes the element the receiver sees.
			sb.append("<KeeperSn>");
			sb.append(escapeXml(mKeeperSN));
			sb.append("</KeeperSn>\n");

		} else {
			sb.append("<KeeperSn></KeeperSn>\n");			
		}
		if (mPhoneNum != null) {
			sb.append("<PhoneNumber>");
			sb.append(escapeXml(mPhoneNum));
			sb.append("</PhoneNumber>\n");
		} else {
			sb.append("<PhoneNumber></PhoneNumber>\n");
		}
		sb.append("</Req>\n");
		return sb.toString();
	}

	private static String escapeXml(String s) {
		if (s == null) {
			return null;
		}
		// Ampersand goes first, so "<" becomes "&lt;" and not "&amp;lt;".
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}

}
