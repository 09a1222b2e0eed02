package com.galleza.dy.lydingyue;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.galleza.dy.lydingyue";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "3.7.0.027";
  public static final int VERSION_CODE = 397;
}
