package com.galleza.hulu.entity.mylike;

import com.galleza.hulu.entity.resource.SimpleItem;

/**
 * 喜欢的文章
 */
public class LikeArticle extends SimpleItem {
}
