package com.galleza.dy.lydingyue.leancloudiIm.util;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVObject;

/**
 * A friend request of the chat, stored as the class "AddRequest".
 */
@AVClassName("AddRequest")
public class AddRequest extends AVObject {
}
