package com.tordaren.library.common;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.tordaren.library.common";
  public static final String BUILD_TYPE = "release";
  public static final String ROOZYM_SPORT_PACKAGENAME = "com.tordaren.sport.rujun";
  public static final String DEBUG_BASE_URL = "https://test.example/exercise-agw/";
  public static final String DEBUG_BASE_HTTPS_URL = "https://test.example/exercise-agw/";
  public static final String DEBUG_BASE_WAP = "https://test.example/exercise-wap/";
  public static final String DEBUG_BASE_COMMUNITY = "https://test.example/sqAgw";

  public static final String DEBUG_BASE_MQTT = "tcp://test.example:22033";


  public static final String RELEASE_BASE_URL = "http://server.example/exercise-agw/";
  public static final String RELEASE_BASE_WAP = "http://server.example/exercise-wap/";


  public static final String RELEASE_BASE_HTTPS_URL = "https://server.example/exercise-agw/";
  public static final String RELEASE_BASE_COMMUNITY = "http://teamserver.example/sqAgw";


  public static final String RELEASE_BASE_MQTT = "tcp://mqtt.example:6083";



  public static final int appFavorType = 0;
}
