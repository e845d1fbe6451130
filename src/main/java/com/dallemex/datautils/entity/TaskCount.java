package com.dallemex.datautils.entity;

/**
 * Asks for a keeper's task counts by type. Answered from the local database only.
 */
public class TaskCount implements IXmlSerializable {
	private String mKeeperSN;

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
