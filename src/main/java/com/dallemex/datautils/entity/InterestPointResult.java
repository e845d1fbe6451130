/*
 * Carries one interest point back to callers through IResult: keeper serial, name, address, extra
 * text and a position. The position is two doubles, unlike CM_Interest's text coordinates, so an
 * unset point reads as 0.0, 0.0 rather than null.
 */
package com.dallemex.datautils.entity;

public class InterestPointResult implements IResult {
	private String mKeeperSN;
	private String mName;
	private String mAddress;
	private String mExtendedInfo;
	private double mLongitude;
	private double mLatitude;

	public String getKeeperSN() {
		return mKeeperSN;
	}

	public void setKeeperSN(String keeperSN) {
		this.mKeeperSN = keeperSN;
	}

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		this.mName = name;
	}

	public String getAddress() {
		return mAddress;
	}

	public void setAddress(String address) {
		this.mAddress = address;
	}

	public String getExtendedInfo() {
		return mExtendedInfo;
	}

	public void setExtendedInfo(String extendedInfo) {
		this.mExtendedInfo = extendedInfo;
	}

	public double getLongitude() {
		return mLongitude;
	}

	public void setLongitude(double longitude) {
		this.mLongitude = longitude;
	}

	public double getLatitude() {
		return mLatitude;
	}

	public void setLatitude(double latitude) {
		this.mLatitude = latitude;
	}
}
