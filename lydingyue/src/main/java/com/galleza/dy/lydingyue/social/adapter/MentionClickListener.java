/*
 * Opens the profile of a user mentioned in share text. The nick is looked up in the user cache; a
 * cached user with an ID opens the profile screen at once, otherwise a wait dialog is shown and a
 * lookup by nick runs, and UserLookupListener finishes the job.
 */
package com.galleza.dy.lydingyue.social.adapter;

import android.content.Intent;
import android.text.TextUtils;

import com.galleza.dy.lydingyue.social.activity.MeInfoActivity;
import com.galleza.dy.lydingyue.social.api.UserProfileRequest;
import com.galleza.dy.lydingyue.social.cache.UserCache;
import com.galleza.dy.lydingyue.social.modal.MinUser;
import com.galleza.dy.lydingyue.social.net.TextSpans;
import com.galleza.dy.lydingyue.util.DebugLog;
import com.galleza.dy.lydingyue.view.dialog.WaitDialogFactory;

class MentionClickListener implements TextSpans.SpanClickListener {
    final ShareFlowAdapter adapter;
    MentionClickListener(ShareFlowAdapter _adapter) {
        adapter = _adapter;
    }

    @Override
    public void onSpanClick(int index, String match) {
        // The cache is fetched lazily and kept on the adapter, so later clicks reuse it.
        if (adapter.userManager == null) {
            adapter.userManager = UserCache.getInstance();
        }
        MinUser tmpUser;
        // The first character of the match is dropped, so "@amy" looks up "amy".
        tmpUser = adapter.userManager.getUserByNick(match.substring(1, match.length()));
        if(TextUtils.isEmpty(tmpUser.getUserID())){
            // One dialog is created per adapter and reused; UserLookupListener dismisses it.
            if(adapter.loadingDialog == null) {
                adapter.loadingDialog = WaitDialogFactory.createWaitDialog(adapter.getContext(), null, true);
            }
            adapter.loadingDialog.show();
            UserProfileRequest userRequest = UserProfileRequest.of(tmpUser);
            userRequest.setListener(new UserLookupListener(this,tmpUser));
            userRequest.loadByNick();
        }else {
            MeInfoActivity.setPendingUser(tmpUser, 1);
            Intent intent = new Intent(adapter.getContext(), MeInfoActivity.class);
            adapter.getContext().startActivity(intent);
        }
        DebugLog.debugLog("@", match.substring(1, match.length()));
    }
}
