/*
 * Holds one picture's path, bytes, width and height and, once known, an object id.
 */
package com.galleza.hulu.entity.diary;

import com.galleza.hulu.entity.common.BaseBean;

/** A diary picture waiting to be uploaded: its bytes and size, then its stored object's id. */
public class WaitSendImage extends BaseBean {
    private String path;
    /**
     * The getter and setter pass the array itself, not a copy, so a caller's writes into it change
     * this object. The array is also written out whenever the object is serialized.
     */
    private byte[] datas;
    private int width;
    private int height;
    /**
     * Null until setObjectId runs.
     */
    private String objectId;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public byte[] getDatas() {
        return datas;
    }

    public void setDatas(byte[] datas) {
        this.datas = datas;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }
}
