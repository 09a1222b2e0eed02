/*
 * Stand-in for LeanCloud IM's annotation giving a typed message class its type number.
 */
package com.avos.avoscloud.im.v2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AVIMMessageType {
    int type();
}
