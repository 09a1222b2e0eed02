/*
 * Holds an update check's answer: whether an update exists, the latest version number and name, a
 * note, an update type and a download URL, all stored and returned unchanged.
 */
package com.galleza.dy.lydingyue.modal.json;

public class UpdateMessageJSON {
    /**
     * A boolean field, so its getter follows the isUpdate naming rather than getUpdate.
     */
    private boolean Update;
    /**
     * The numeric version and VersionName are separate fields; nothing here keeps the two
     * consistent.
     */
    private int LatestVersionNo;
    private String VersionName;
    private String Note;
    private int UpdateType;
    private String DownloadUrl;

    public void setUpdate(boolean update) {
        Update = update;
    }

    public void setLatestVersionNo(int latestVersionNo) {
        LatestVersionNo = latestVersionNo;
    }

    public void setVersionName(String versionName) {
        VersionName = versionName;
    }

    public void setNote(String note) {
        Note = note;
    }

    public void setUpdateType(int updateType) {
        UpdateType = updateType;
    }

    public void setDownloadUrl(String downloadUrl) {
        DownloadUrl = downloadUrl;
    }

    public boolean isUpdate() {
        return Update;
    }

    public int getLatestVersionNo() {
        return LatestVersionNo;
    }

    public String getVersionName() {
        return VersionName;
    }

    public String getNote() {
        return Note;
    }

    public int getUpdateType() {
        return UpdateType;
    }

    public String getDownloadUrl() {
        return DownloadUrl;
    }
}
