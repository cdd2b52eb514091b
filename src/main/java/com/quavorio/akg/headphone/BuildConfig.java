package com.quavorio.akg.headphone;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.quavorio.akgn20lt";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "3.5.20";
  public static final long VERSION_CODE = 260813113L;
  public static final String BUILD_DATE = "2026/08/13 11:19:29";
  public static final String LEGAL_CONFIG_URL = "https://storage.vendor.example/release/legal/android2/legal_global.json";
}
