/*
 * Login callback for the splash screen. Success and failure both set versionReady and call
 * checkReady, so startup moves on either way. On success, a logged-in session also starts an IM
 * login with the user's ID.
 */
package com.galleza.dy.lydingyue.activity;

import com.galleza.dy.lydingyue.common.LoginManager;
import com.galleza.dy.lydingyue.engine.ImModule;
import com.galleza.dy.lydingyue.util.MyApp;

class SplashInitCallback implements LoginManager.LoginCallback {
    final SplashActivity activity;

    SplashInitCallback(SplashActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess2(){
        activity.versionReady = true;
        if (activity.sessionManager.isLoggedIn()) {
            ImModule im = ImModule.getInstance();
            // The application context is passed instead of the activity, and null fills the last
            // two arguments.
            im.imLogin(MyApp.getInstance(),
                    activity.sessionManager.getUser().getUserID(), null, null);
        }
        // checkReady runs only after the IM login call has been made.
        activity.checkReady();
    }

    @Override
    public void onFailure2(){
        activity.versionReady = true;
        activity.checkReady();
    }
}
