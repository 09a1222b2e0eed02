/*
 * Runtime-retained annotation whose type() value IMMessage reads reflectively, with constants
 * supplying the type codes to put in it.
 */
package com.galleza.dy.lydingyue.modal.im;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * RUNTIME retention is what lets getAnnotation in IMMessage find it; a shorter policy would make
 * that lookup return null.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface IMMessageType {
    /**
     * 纯文本数据
     */
    int TEXT_MESSAGE_TYPE = -1;

    /**
     * 第一级type
     */
    int FOLLOW_MESSAGE_TYPE = 1;
    int ARTICLE_MESSAGE_TYPE = 2;
    int FSS_MESSAGE_TYPE = 3;

    /**
     * 第二级type
     */
    int SHARE_MESSAGE_SECOND_TYPE = 1;
    int COMMENT_MESSAGE_SECOND_TYPE = 2;
    int RELAY_MESSAGE_SECOND_TYPE = 3;
    int COLLECT_MESSAGE_SECOND_TYPE = 4;
    int LIKE_MESSAGE_SECOND_TYPE = 5;

    /**
     * 第三级type
     */
    int SHARE_MESSAGE_THIRD_TYPE = 1;
    int FSS_MESSAGE_THIRD_TYPE = 2;

    /**
     * Has no default, so every use of the annotation must name a type.
     */
    int type();
}
