/*
 * Integer codes for kinds of resource; they are not in numeric order, and no constant has the
 * value 2 or 7.
 */
package com.galleza.hulu.entity.type;

public interface ResourceType {

    /**
     * 杂志
     */
    int MAGAZINE = 0x1;

    /**
     * 栏目
     */
    int COLUMN = 0x4;

    /**
     * 文件夹
     */
    int FOLDER = 0x3;

    /**
     * 文章
     */
    int ARTICLE = 0x5;

    /**
     * 封面
     */
    int COVER = 0x6;

    /**
     * 播客
     */
    int VOICE = 0x8;
}
