/*
 * Integer codes 1 through 7, one per activity kind; as interface fields they are implicitly public
 * static final.
 */
package com.quavevex.reading.mvp.model.entity.resource.dynamic;

public interface DynamicType {

    int DYNAMIC_FAVORITE = 1;
    int DYNAMIC_COMMENT = 2;
    int DYNAMIC_SHARE = 3;
    int DYNAMIC_PUBLISH_AUDIO = 4;
    int DYNAMIC_PUBLISH_BOOK = 5;
    int DYNAMIC_CREATE_ARTICLE_GROUP = 6;
    int DYNAMIC_ADD_RESOURCE = 7;

}
