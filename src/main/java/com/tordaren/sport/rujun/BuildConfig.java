package com.tordaren.sport.rujun;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.tordaren.sport.rujun";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "Roozym";
  public static final int VERSION_CODE = 64;
  public static final String VERSION_NAME = "V2.0.1A64";
  public static final String MOB_APPKEY_VALUE = "YOUR_MOB_APPKEY";
  public static final String MOB_APPSECRET_VALUE = "YOUR_MOB_APPSECRET";
  public static final String ROOZYM_SPORT_PACKAGENAME = "com.tordaren.sport.rujun";
}
