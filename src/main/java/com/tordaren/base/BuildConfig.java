package com.tordaren.base;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.tordaren.base";
  public static final String BUILD_TYPE = "release";
  public static final boolean LOG_SWITCH = true;
  public static final String ROOZYM_SPORT_PACKAGENAME = "com.tordaren.sport.rujun";
  public static final boolean GPS_ORIG_TEST = false;
  public static final boolean GPS_OTA_TEST = false;
  public static final boolean HF_SWIM_TEST = false;
}
