package com.dallemex.datautils.entity;

/**
 * Carries only a keeper serial number; encode2Xml returns null rather than request text.
 */
public class UploadTask implements IXmlSerializable{
	private String mKeeperSN = null;//上报人员
	
	public String getmKeeperSN() {
		return mKeeperSN;
	}

	public void setmKeeperSN(String mKeeperSN) {
		this.mKeeperSN = mKeeperSN;
	}

	@Override
	public String encode2Xml() {
		return null;
	}

}
