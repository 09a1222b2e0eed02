/*
 * A LeanCloud stored object that keeps update details (a version number, an APK address and a
 * description) under fixed keys in its key-value fields.
 */
package com.galleza.dy.lydingyue.leancloudiIm.model;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVObject;

@AVClassName("UpdateInfo")
public class UpdateInfo extends AVObject {
  /**
   * Each getter and setter reads or writes the AVObject's fields under one of these keys.
   */
  public static String VERSION = "version";
  public static String APK_URL = "apkUrl";
  public static final String DESC = "desc";

  public int getVersion() {
    return getInt(VERSION);
  }

  public void setVersion(int version) {
    put(VERSION, version);
  }

  public String getApkUrl() {
    return getString(APK_URL);
  }

  public void setApkUrl(String apkUrl) {
    put(APK_URL, apkUrl);
  }

  public String getDesc() {
    return getString(DESC);
  }

  public void setDesc(String desc) {
    put(DESC, desc);
  }
}
