package com.zenraren.luckybike.core;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.zenraren.luckybike.core";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "";

  public static final int VERSION_CODE = 128000;

  public static final String VERSION_NAME = "1.1.18.0";

  // Fields from build type: release
  public static final String API_BASE_URL = "http://server.example:8088/service/";
  public static final String API_VERSION = "1.1";
  public static final String PREFERENCE_FILENAME = "save_name";
}
