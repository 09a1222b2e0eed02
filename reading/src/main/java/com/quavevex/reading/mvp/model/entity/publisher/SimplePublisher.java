/*
 * Slim publisher model that adds theme colours, four optional images and two integer flags to
 * BasePublisher. The colour and image getters fill gaps on read: a missing sub colour falls back
 * to the main colour, and each missing image is replaced by an empty ImageResource, so the image
 * getters never return null and the URL helpers can call getUrl() directly.
 */
package com.quavevex.reading.mvp.model.entity.publisher;

import android.text.TextUtils;

import com.quavevex.reading.mvp.model.entity.common.ImageResource;

/**
 * 描述：简版出版号
 */
public class SimplePublisher extends BasePublisher {

    private static final long serialVersionUID = 5513707781728149351L;

    private String mainColor;
    private String subColor;
    //头部图片
    private ImageResource headImage;
    private ImageResource squareImage;
    //底部图片
    private ImageResource bottomImage;
    //背景图片
    private ImageResource backgroundImage;
    private int isPush;
    private int isNew;

    public String getMainColor() {
        return mainColor;
    }

    public void setMainColor(String mainColor) {
        this.mainColor = mainColor;
    }

    public String getSubColor() {
        // The fallback is written back into the field, so once read with an empty subColor, a
        // later setMainColor no longer changes it; e.g. mainColor "#FF0000" and subColor "" yield
        // "#FF0000".
        if (TextUtils.isEmpty(subColor)) {
            subColor = mainColor;
        }
        return subColor;
    }

    public void setSubColor(String subColor) {
        this.subColor = subColor;
    }

    public String getHeadImageUrl() {
        // Goes through the lazy getter, so with no head image this returns getUrl() of a fresh
        // empty ImageResource instead of throwing.
        return getHeadImage().getUrl();
    }

    public ImageResource getHeadImage() {
        // Creates and keeps the placeholder on first read; setting null afterwards just makes the
        // next read create another one. The other three image getters follow the same pattern.
        if (headImage == null) {
            headImage = new ImageResource();
        }
        return headImage;
    }

    public void setHeadImage(ImageResource headImage) {
        this.headImage = headImage;
    }

    public String getSquareImageUrl() {
        return getSquareImage().getUrl();
    }

    public ImageResource getSquareImage() {
        if (squareImage == null) {
            squareImage = new ImageResource();
        }
        return squareImage;
    }

    public void setSquareImage(ImageResource squareImage) {
        this.squareImage = squareImage;
    }

    public String getBottomImageUrl() {
        return getBottomImage().getUrl();
    }

    public ImageResource getBottomImage() {
        if (bottomImage == null) {
            bottomImage = new ImageResource();
        }
        return bottomImage;
    }

    public void setBottomImage(ImageResource bottomImage) {
        this.bottomImage = bottomImage;
    }

    public String getBackgroundImageUrl() {
        return getBackgroundImage().getUrl();
    }

    public ImageResource getBackgroundImage() {
        if (backgroundImage == null) {
            backgroundImage = new ImageResource();
        }
        return backgroundImage;
    }

    public void setBackgroundImage(ImageResource backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public int getIsPush() {
        return isPush;
    }

    public void setIsPush(int isPush) {
        this.isPush = isPush;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }
}
