package com.galleza.hulu.entity.utils;

public interface MemberCenterType {
    /**标题*/
    int TITLE = 1;
    /**商品*/
    int GOODS = 2;
    /**商品付款后跟新状态*/
    int GOODS_UPDATE = 3;
    /**购买点介绍*/
    int GOODS_INTRO = 4;
    /**用户付费权益*/
    int USER_RIGHT = 5;

    /** 分割线 */
    int LINE = 6;
}
