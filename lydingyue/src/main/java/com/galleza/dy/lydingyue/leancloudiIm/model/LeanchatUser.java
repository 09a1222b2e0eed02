package com.galleza.dy.lydingyue.leancloudiIm.model;

import com.avos.avoscloud.AVUser;

/**
 * The chat's user class.
 */
public class LeanchatUser extends AVUser {
}
