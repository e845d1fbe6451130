/*
 * Holds one interest point: keeper serial, name, address, longitude, latitude, an Operation and
 * extended info. These are set by the full constructor or by individual setters. The Operation
 * names insert, update, select or delete, and the no-argument constructor starts it at NONE.
 */
package com.dallemex.datautils.entity;

public class InterestPoint implements IXmlSerializable {
  public enum Operation {
    NONE,
    INSERT,
    UPDATE,
    SELECT,
    DELETE
  }

  public static final String FAVOR = "favor";

  private String mKeeperSN;
  private String mName;
  private String mAddress;
  /**
   * Stored as double with no range check. The no-argument constructor sets both to 0.0, so a
   * default point sits at longitude 0, latitude 0 rather than being marked unset.
   */
  private double mLongitude;
  private double mLatitude;
  private Operation mOperation;
  private String mExtendedInfo;

  public InterestPoint() {
    mKeeperSN = null;
    mName = null;
    mAddress = null;
    mLongitude = 0.0;
    mLatitude = 0.0;
    mOperation = Operation.NONE;
    mExtendedInfo = null;
  }

  /**
   * Arguments map in order: serial, name, address, longitude, latitude, operation, extended info.
   * Swapping longitude and latitude gives a different point with no error. A null oper is stored
   * as given, so mOperation is then null instead of NONE.
   */
  public InterestPoint(String keeperID, String pointName, String pointAddr, double longitude,
      double latitude, Operation oper, String extendedInfo) {
    mKeeperSN = keeperID;
    mName = pointName;
    mAddress = pointAddr;
    mLongitude = longitude;
    mLatitude = latitude;
    mOperation = oper;
    mExtendedInfo = extendedInfo;
  }

  public String getKeeperSN() {
    return mKeeperSN;
  }

  public void setKeeperSN(String keeperID) {
    this.mKeeperSN = keeperID;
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

  public Operation getOperation() {
    return mOperation;
  }

  /**
   * A null Operation is stored as given, replacing NONE.
   */
  public void setOperation(Operation operation) {
    this.mOperation = operation;
  }

  public String getExtendedInfo() {
    return mExtendedInfo;
  }

  public void setExtendedInfo(String extendedInfo) {
    this.mExtendedInfo = extendedInfo;
  }

  @Override
  public String encode2Xml() {
    return null;
  }
}
