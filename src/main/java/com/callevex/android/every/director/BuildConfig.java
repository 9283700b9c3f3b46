package com.callevex.android.every.director;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.brinotia.pieces";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "XiaomiAppMarket";
  public static final int VERSION_CODE = 22000001;
  public static final String VERSION_NAME = "2.20.0.1";
}
