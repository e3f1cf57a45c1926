package com.jk.map;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.jk.map";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "hw";
  public static final int VERSION_CODE = 19;
  public static final String VERSION_NAME = "3.0.0.1118";
}
