/*
 * Wraps one row for a multi-type list: an int item type taken from the constants below, an
 * optional BaseBean payload, and a lazily created string-keyed tag map for extra per-row values
 * such as group, article index or loading state. The typed tag getters never throw on a missing
 * key or a value of another type; they fall back to -1, false or an empty string.
 */
package com.galleza.hulu.entity.multiple;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galleza.hulu.entity.common.BaseBean;

import java.util.HashMap;

public class MultipleItem implements MultiItemEntity {

    //单行行数.
    public static final int LINE_ONE = 1;
    public static final int LINE_TWO = 2;

    //是否免费
    public static final int IS_FREE = 1;
    public static final int IS_NO_FREE = 2;

    //按钮
    public static final int BTN_UNFOLD = 11;
    //操作按钮
    public static final int BTN_OPERATE = 12;
    public static final int BTN_OPERATE_STORE = 13;


    //资源封面
    public static final int RESOURCE_COVER_SIMPLE = 101;
    //资源封面(海报样式)
    public static final int RESOURCE_COVER_MAG = 102;

    //资源更多
    public static final int RESOURCE_AUTHOR = 112;
    public static final int RESOURCE_BUY_USER = 111;
    public static final int RESOURCE_PUBLISH = 113;
    public static final int RESOURCE_NOTE = 151;
    public static final int RESOURCE_SECTION_TITLE = 114;

    //文章
    public static final int RESOURCE_ARTICLE_VOICE = 121;
    public static final int RESOURCE_ARTICLE_TEXT = 122;
    public static final int RESOURCE_ARTICLE_FOLDER_TEXT = 123;

    private int itemType;
    private BaseBean bean;
    /**
     * Stays null until the first setTag, which is why every getter checks it first.
     */
    private HashMap<String, Object> tags;

    //分组
    public static final String TAG_KEY_GROUP = "group";
    /**
     * Tags are looked up by exact key, so writers and readers must share these constants,
     * including the loading key as spelled, isLoadind.
     */
    public static final String TAG_KEY_ARTICLE_INDEX = "aIndex";

    //是否加载中
    public static final String TAG_KEY_LOADING = "isLoadind";

    public MultipleItem(int type, BaseBean bean) {
        itemType = type;
        this.bean = bean;
    }

    /**
     * Leaves bean null, so getBean returns null for rows that carry only a type.
     */
    public MultipleItem(int type) {
        itemType = type;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public BaseBean getBean() {
        return bean;
    }

    public void setTag(@NonNull String key, @NonNull Object data) {

        // Creates the map on first use, so rows that never get tags allocate nothing.
        if (tags == null) tags = new HashMap<>();

        tags.put(key, data);
    }

    public Object getTag(String key) {

        if (tags == null) return null;

        return tags.get(key);
    }

    public int getIntTag(String key) {

        if (tags != null) {
            Object temp = tags.get(key);
            // A value of another type, such as a Long or String, yields -1 just like a missing
            // key, so a stored -1 cannot be told apart from no value.
            if (temp != null && temp instanceof Integer) {
                return (int) tags.get(key);
            }
        }


        return -1;
    }

    public boolean getBooleanTag(String key) {

        if (tags != null) {
            Object temp = tags.get(key);
            if (temp != null && temp instanceof Boolean) {
                return (boolean) tags.get(key);
            }
        }


        return false;
    }

    public String getStringTag(String key) {

        if (tags != null) {
            Object temp = tags.get(key);
            if (temp != null && temp instanceof String) {
                return (String) tags.get(key);
            }
        }
        return "";
    }


}
