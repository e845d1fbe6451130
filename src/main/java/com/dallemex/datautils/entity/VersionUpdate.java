/*
 * Builds a <Req type="VersionUpdate"> XML request from a keeper serial number and a JSONObject of
 * parameters. Each part becomes its own element, left empty when null.
 */
package com.dallemex.datautils.entity;

import org.json.JSONObject;

/**
 * 
 * @note  申请版本更新时通过JSONObject带参数
 */

public class VersionUpdate implements IXmlSerializable {

	private String mKeeperSN;
	private JSONObject mJSONObject;

	/**
	 * keepSN is stored as mKeeperSN, and the JSONObject reference is kept as given.
	 */
	public VersionUpdate(String keepSN, JSONObject jsonObject) {
		this.mKeeperSN = keepSN;
		this.mJSONObject = jsonObject;
	}

	public String getKeeperSN() {
		return mKeeperSN;
	}

	public void setKeeperSN(String mKeeperSN) {
		this.mKeeperSN = mKeeperSN;
	}

	public JSONObject getJSONObject() {
		return mJSONObject;
	}

	public void setJSONObject(JSONObject mJSONObject) {
		this.mJSONObject = mJSONObject;
	}

	@Override
	public String encode2Xml() {
		StringBuilder sb = new StringBuilder();
		sb.append("<Req type=\"VersionUpdate\">\n");

		if (mKeeperSN != null) {
			sb.append("<KeeperSN>");
			sb.append(mKeeperSN);
			sb.append("</KeeperSN>\n");
		} else {
			sb.append("<KeeperSN></KeeperSN>\n");
		}
		
		// StringBuilder.append(Object) writes the object's toString, so the JSON text sits inside
		// the VersionCode element. For example, {"a":1} becomes
		// <VersionCode>{"a":1}</VersionCode>.
		if (mJSONObject != null) {
			sb.append("<VersionCode>");
			sb.append(mJSONObject);
			sb.append("</VersionCode>\n");
		} else {
			sb.append("<VersionCode></VersionCode>\n");
		}
		
		sb.append("</Req>\n");

		return sb.toString();
	}

}
