/*
 * Maps the tab slider to LoginActivity.loginMode, 0 for the first tab and 1 for the second, then
 * refreshes the mode labels. LoginSubmitClickListener reads this mode to choose between logging in
 * and registering.
 */
package com.galleza.dy.lydingyue.activity;

import com.galleza.dy.lydingyue.view.xtag.TagSlideLogin;

class LoginSlideListener implements TagSlideLogin.TagSlideLoginCallback {
    final LoginActivity activity;

    LoginSlideListener(LoginActivity ac) {
        this.activity = ac;
    }

    @Override
    public void onFirstTabSelected() {
        activity.loginMode = 0;
        activity.updateModeLabels();
    }

    @Override
    public void onSecondTabSelected() {
        activity.loginMode = 1;
        activity.updateModeLabels();
    }
}
