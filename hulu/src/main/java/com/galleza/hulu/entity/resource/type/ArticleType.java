/*
 * Holds the integer code for one article kind as an interface constant.
 */
package com.galleza.hulu.entity.resource.type;

public interface ArticleType {

    /**用户文章*/
    int ARTICLE_USER = 11;

}
