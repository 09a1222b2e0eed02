/*
 * Finishes a mention lookup started by MentionClickListener: when the request reports its state,
 * it dismisses the shared wait dialog and then opens the profile on state 1 or shows a toast on
 * state 2.
 */
package com.galleza.dy.lydingyue.social.adapter;

import android.content.Intent;

import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.social.activity.MeInfoActivity;
import com.galleza.dy.lydingyue.social.api.PagedRequest;
import com.galleza.dy.lydingyue.social.modal.MinUser;
import com.galleza.dy.lydingyue.view.toast.ToastHelper;

class UserLookupListener implements PagedRequest.StateListener {
    final MentionClickListener mentionListener;
    final MinUser user;
    UserLookupListener(MentionClickListener _mentionListener,MinUser _user) {
        mentionListener = _mentionListener;
        user = _user;
    }

    @Override
    public void onStateChanged(int state) {
        // If the dialog is no longer showing, the result is ignored; any state reported while it
        // shows dismisses it, even one that is neither 1 nor 2.
        if(mentionListener.adapter.loadingDialog.isShowing()){
            mentionListener.adapter.loadingDialog.dismiss();
            if(state == 1) {
                MeInfoActivity.setPendingUser(user, 1);
                Intent intent = new Intent(mentionListener.adapter.getContext(), MeInfoActivity.class);
                mentionListener.adapter.getContext().startActivity(intent);
            }else if(state == 2){
                ToastHelper.showToast(mentionListener.adapter.getContext(),"", R.drawable.icon_no);
            }
        }
    }
}
