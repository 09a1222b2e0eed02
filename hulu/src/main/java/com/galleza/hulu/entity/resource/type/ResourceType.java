package com.galleza.hulu.entity.resource.type;

public interface ResourceType {

    /**期刊*/
    int MAGAZINE = 1;
    /**收藏夹*/
    int FOLDER = 3;
    /**专题*/
    int COLUMN = 4;
    /**文章*/
    int ARTICLE = 5;
    /**封面*/
    int COVER = 6;
    /**语音*/
    int VOICE = 8;

}
