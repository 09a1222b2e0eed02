package com.galleza.hulu.entity.resourcev2;

import com.galleza.hulu.entity.account.SimplePublisher;

/**
 * @Description: 支持品牌化的资源项
 */
public class SupportResourceItem extends SimpleResourceItem {

    /**
     * 文章的大图
     **/
    private String bigCoverImage;
    /**
     * 文章所属运营方的简略信息
     **/
    private SimplePublisher store;

    public String getBigCoverImage() {
        return bigCoverImage;
    }

    public void setBigCoverImage(String bigCoverImage) {
        this.bigCoverImage = bigCoverImage;
    }

    public SimplePublisher getStore() {
        return store;
    }

    public void setStore(SimplePublisher store) {
        this.store = store;
    }
}
