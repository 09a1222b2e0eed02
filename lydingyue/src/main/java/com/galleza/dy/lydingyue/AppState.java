/*
 * Holds app-wide values as public static fields that other classes read and overwrite directly,
 * with no accessors or locking. The activity fields keep references to live screen objects.
 */
package com.galleza.dy.lydingyue;

import com.galleza.dy.lydingyue.activity.BaseActivity;
import com.galleza.dy.lydingyue.activity.LoginActivity;
import com.galleza.dy.lydingyue.activity.MainActivity;
import com.galleza.dy.lydingyue.activity.OrderActivity;
import com.galleza.dy.lydingyue.modal.PushArticle;

/**
 * 全局共享的静态状态，只保存在内存中，进程结束时一同消失。
 */

public class AppState {

    public static BaseActivity baseActivity;

    public static boolean isForeground;

    /** 主界面对象 */
    public static MainActivity mainActivity;

    /** 推送的文章 */
    public static PushArticle pushArticle;

    /** 登录界面对象 */
    public static LoginActivity loginActivity;

    /** 订单界面对象 */
    public static OrderActivity orderActivity;

    public static int unreadCount = 0;

    /**
     * Starts as an empty string rather than null, as does currentVersion, so a read before the
     * first assignment still gets a non-null value.
     */
    public static String lastTitle = "";

    public static int tabIndex = 0;

    public static int selectedIndex = 0;

    public static boolean isNotified = false;

    public static boolean isSyncing = false;

    /**
     * This is a boxed Float starting at 0. If it is ever set to null, unboxing it to a float
     * throws NullPointerException.
     */
    public static Float discount = 0f;

    public static String currentVersion = "";

    public static boolean isLoading = false;

    public static boolean isRefreshing = false;

    public static boolean isDebugMode = false;
    /** Set when a favorite is added or removed, so the favorites list reloads. */
    public static boolean collectChanged = false;

}
