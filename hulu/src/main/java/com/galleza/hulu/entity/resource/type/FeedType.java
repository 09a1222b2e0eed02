/*
 * Groups the integer codes for four feed item kinds, numbered 1 to 4, as interface constants.
 */
package com.galleza.hulu.entity.resource.type;

public interface FeedType {

    /**文章*/
    int ARTICLE = 1;
    /**用户文章*/
    int ARTICLE_USER = 2;
    /**用户碎片*/
    int ARTICLE_USER_LIKE = 3;
    /**文章碎片*/
    int ARTICLE_LIKE = 4;

}
