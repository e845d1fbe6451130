/*
 * Builds a Status request from a keeper serial number and a list of LonLat entries. encode2Xml
 * writes KeeperSN, then a Coordinates block whose body is each LonLat's own encode2Xml output,
 * appended in list order.
 */
package com.dallemex.datautils.entity;

import java.util.List;

public class StatusInfo implements IXmlSerializable{
	private String mKeeperSN;//管员编号
	private List<LonLat> mLonLatList;//经纬度
	
	public String getmKeeperSN() {
		return mKeeperSN;
	}

	public void setmKeeperSN(String mKeeperSN) {
		this.mKeeperSN = mKeeperSN;
	}

	public List<LonLat> getmLonLatList() {
		return mLonLatList;
	}

	public void setmLonLatList(List<LonLat> mLonLatList) {
		this.mLonLatList = mLonLatList;
	}

	@Override
	public String encode2Xml() {
		StringBuilder sb = new StringBuilder();
		
		sb.append("<Req type=\"Status\">\n");
		
		if (mKeeperSN != null) {
			sb.append("<KeeperSN>");
			sb.append(mKeeperSN);
			sb.append("</KeeperSN>\n");
		} else {
			sb.append("<KeeperSN></KeeperSN>\n");
		}
		
		sb.append("<Coordinates>\n");
		// A null list leaves the Coordinates block empty, the same output an empty list gives.
		if (mLonLatList != null) {
			for (LonLat lonLat : mLonLatList) {
				sb.append(lonLat.encode2Xml());
			}
		}
		
		sb.append("</Coordinates>\n");
		sb.append("</Req>\n");
		
		return sb.toString();
	}

}
