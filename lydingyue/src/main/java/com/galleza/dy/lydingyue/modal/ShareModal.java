/*
 * Holds one shareable item and lets it pass through Java serialization with its image. The string
 * and int fields go through the default mechanism. The bitmap is carried as PNG bytes by the
 * private writeObject and readObject hooks. Both hooks must handle the same fields in the same
 * order.
 */
package com.galleza.dy.lydingyue.modal;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * What is shared: title, description, link and image (url, cover or bitmap) of an article, issue or collection.
 */
public class ShareModal implements java.io.Serializable {
    private String modalId;
    private int type;
    private String title;
    private String description;
    private String remarks;
    private String url;
    private String imgUrl;
    private String cover;
    /**
     * Bitmap is not Serializable, so the field is left out of the default stream and written by
     * hand below.
     */
    private transient Bitmap bitmap;

    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        // The default fields go first, so readObject must call defaultReadObject before it reads
        // the image bytes.
        out.defaultWriteObject();
        byte[] bytes = null;
        if (bitmap != null) {
            java.io.ByteArrayOutputStream stream = new java.io.ByteArrayOutputStream();
            // PNG is lossless, so Android ignores the quality value of 100 here and the image
            // comes back pixel for pixel.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            bytes = stream.toByteArray();
        }
        // A null array is still written when there is no bitmap, so every stream carries exactly
        // one extra object for readObject to consume.
        out.writeObject(bytes);
    }

    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        in.defaultReadObject();
        // This must mirror writeObject: the default fields first, then one byte[] object, which
        // may be null.
        byte[] bytes = (byte[]) in.readObject();
        // A null array restores a null bitmap; decodeByteArray also returns null for bytes it
        // cannot decode.
        bitmap = bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public String getModalId() {
        return modalId;
    }

    public void setModalId(String modalId) {
        this.modalId = modalId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
