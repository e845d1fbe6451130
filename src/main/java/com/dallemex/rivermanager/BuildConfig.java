package com.dallemex.rivermanager;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dallemex.rivermanager.fengxian";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "fenxian";
  public static final int VERSION_CODE = 14;
  public static final String VERSION_NAME = "1.3.1";
}
