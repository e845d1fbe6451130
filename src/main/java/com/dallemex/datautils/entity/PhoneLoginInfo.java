/*
 * Holds a phone number and a code and renders them as a PhoneNumberLogin request through
 * encode2Xml. Each value goes between its tags exactly as given, with no escaping. A null field
 * still produces an empty element, so the request always carries both PhoneNumber and Code.
 */
package com.dallemex.datautils.entity;

public class PhoneLoginInfo implements IXmlSerializable{
	private String mPhoneNum;
	private String mCode;
	
	public PhoneLoginInfo(String phoneNum, String code) {
		mPhoneNum = phoneNum;
		mCode = code;
	}
	
	public String getPhoneNum() {
		return mPhoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.mPhoneNum = phoneNum;
	}

	public String getCode() {
		return mCode;
	}

	public void setCode(String code) {
		this.mCode = code;
	}

	@Override
	public String encode2Xml() {
		StringBuilder sb = new StringBuilder();
		
		sb.append("<Req type=\"PhoneNumberLogin\">\n");
		
		if (mPhoneNum != null) {
			sb.append("<PhoneNumber>");
			sb.append(mPhoneNum);
			sb.append("</PhoneNumber>\n");
		} else {
			sb.append("<PhoneNumber></PhoneNumber>\n");
		}
		
		if (mCode != null) {
			sb.append("<Code>");
			sb.append(mCode);
			sb.append("</Code>\n");
		} else {
			sb.append("<Code></Code>\n");
		}
		
		sb.append("</Req>\n");
		
		return sb.toString();
	}

}
