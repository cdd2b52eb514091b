package com.ralteto.cardui;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.ralteto.cardui";

  public static final String BUILD_TYPE = "release";

  public static final String LEGAL_CONFIG_URL = "https://storage.legal-config.example/release/legal/android2/legal_global.json";

  public static final String VERSION_NAME = "3.5.20";
}
