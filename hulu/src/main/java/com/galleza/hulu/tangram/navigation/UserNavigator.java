package com.galleza.hulu.tangram.navigation;

import com.galleza.hulu.common.Screens;
import android.content.Context;
import android.graphics.Rect;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.galleza.hulu.common.dialog.DialogFeedMore;
import com.galleza.hulu.main.info.HomeImageInfo;

import java.util.List;

/** Opens users' and stores' pages from the cards and lists, and the cards' menus. */
public final class UserNavigator {
    private UserNavigator() {
    }

    public static void openUser(Context context, String userId) {
        if (!TextUtils.isEmpty(userId)) {
            Screens.start(context, "com.galleza.hulu.user.ui.UserMainActivity", "userId", userId, "tab", 0);
        }
    }

    public static void openUserHome(Context context, String userId) {
        openUser(context, userId);
    }

    public static void openUserPage(Context context, String userId) {
        openUser(context, userId);
    }

    public static void openStore(Context context, String storeId) {
        if (!TextUtils.isEmpty(storeId)) {
            Screens.start(context, "com.galleza.hulu.store.ui.StoreMainActivity", "storeId", storeId);
        }
    }

    /** Stocks a resource in the user's store for resale. */
    public static void toStock(Context context, int resourceType, String resourceId) {
        Screens.start(context, "com.galleza.hulu.store.ui.ResourceStockActivity", "storeId", "", "resourceType", resourceType, "resourceId", resourceId);
    }

    /** The feed card's menu: not interested, report, cancel. */
    public static void showFeedMoreDialog(FragmentActivity activity, DialogFeedMore.OnNotInterestedListener listener) {
        DialogFeedMore.newInstance().setListener(listener).show(activity.getSupportFragmentManager());
    }

    public static void showFeedMore(FragmentActivity activity, DialogFeedMore.OnNotInterestedListener listener) {
        showFeedMoreDialog(activity, listener);
    }

    /** Gives each image the screen bounds of the view it is shown from, for the preview's zoom. */
    public static void setImageBounds(List<HomeImageInfo> images, View view) {
        Rect bounds = new Rect();
        view.getGlobalVisibleRect(bounds);
        for (HomeImageInfo image : images) {
            image.setBounds(bounds);
        }
    }
}
