/*
 * Data record for one cover: an array of image file paths, the guid of the periodical it belongs
 * to, and an integer resource type.
 */
package com.galleza.dy.lydingyue.modal;

public class Cover {
    private int resourceType;
    /**
     * 图片文件路径
     */
    private String[] imgAddress;

    /**
     * 期刊（杂志）guid
     */
    private String coverId;


    /**
     * Takes the paths first and the type last, unlike the field order; the array is stored as
     * given.
     */
    public Cover(String[] imgAddress, String coverId, int resourceType) {
        super();
        this.imgAddress = imgAddress;
        this.coverId = coverId;
        this.resourceType = resourceType;
    }

    public Cover() {

    }



    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public String[] getImgAddress() {
        return imgAddress;
    }

    public void setImgAddress(String[] imgAddress) {
        this.imgAddress = imgAddress;
    }

    public String getCoverId() {
        return coverId;
    }

    public void setCoverId(String coverId) {
        this.coverId = coverId;
    }

}
