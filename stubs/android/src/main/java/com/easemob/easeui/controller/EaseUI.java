/*
 * Stand-in for EaseUI's controller: the activities in front (pushActivity/popActivity), the new
 * message notifier and the user profile provider.
 */
package com.easemob.easeui.controller;

import android.app.Activity;
import android.content.Context;

import com.easemob.chat.EMChat;
import com.easemob.easeui.domain.EaseUser;
import com.easemob.easeui.model.EaseNotifier;

import java.util.ArrayList;
import java.util.List;

public class EaseUI {
    public interface EaseUserProfileProvider {
        EaseUser getUser(String username);
    }

    private static final EaseUI INSTANCE = new EaseUI();

    private final List<Activity> activities = new ArrayList<Activity>();
    private EaseNotifier notifier;
    private EaseUserProfileProvider userProvider;
    private Context appContext;

    public static EaseUI getInstance() {
        return INSTANCE;
    }

    /**
     * Always initializes again and returns true; EaseUI skips repeat calls, returns false outside
     * the main process, and also sets chat options and the notifier here.
     */
    public synchronized boolean init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        EMChat.getInstance().init(appContext);
        return true;
    }

    public synchronized void pushActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(0, activity);
        }
    }

    public synchronized void popActivity(Activity activity) {
        activities.remove(activity);
    }

    public synchronized boolean hasForegroundActivies() {
        return !activities.isEmpty();
    }

    public synchronized EaseNotifier getNotifier() {
        if (notifier == null) {
            Context context = appContext != null ? appContext : EMChat.getInstance().getAppContext();
            notifier = new EaseNotifier(context);
        }
        return notifier;
    }

    public void setUserProfileProvider(EaseUserProfileProvider userProvider) {
        this.userProvider = userProvider;
    }

    public EaseUserProfileProvider getUserProfileProvider() {
        return userProvider;
    }
}
