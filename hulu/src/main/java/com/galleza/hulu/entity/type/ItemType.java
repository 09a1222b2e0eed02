/*
 * Integer codes for kinds of item; the hex values 0x0b and 0x0c equal 11 and 12.
 */
package com.galleza.hulu.entity.type;

public interface ItemType {

    /**
     * 文章
     */
    int ARTICLE = 0x1;
    /**
     * 图集
     */
    int IMAGE_ARTICLE = 0x2;
    /**
     * 栏目
     */
    int COLUMN = 0x3;

    int DATE = 0x0b;

    /**
     * 资源
     */
    int RESOURCE = 0x0c;

}
