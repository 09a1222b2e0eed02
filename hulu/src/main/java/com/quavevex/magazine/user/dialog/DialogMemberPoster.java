/*
 * Dialog built on BaseNiceDialog that fills the shared message layout with a fixed title and
 * explanation text. It closes itself when the submit view is tapped.
 */
package com.quavevex.magazine.user.dialog;

import android.view.View;

import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.ViewHolder;
import com.galleza.hulu.R;

/** How the invite poster works. */
public class DialogMemberPoster extends BaseNiceDialog {

    /**
     * Only constructs the dialog; the caller sets it up and shows it.
     */
    public static DialogMemberPoster newInstance() {
        return new DialogMemberPoster();
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_magazine_message;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
        holder.setText(R.id.tv_dialog_title, "邀请说明");
        holder.setText(R.id.tv_dialog_message, "把海报分享给好友，好友扫码开通会员后，奖励将计入你的收益");
        holder.setOnClickListener(R.id.tv_dialog_submit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the dialog passed to convertView, which is the one holding this view.
                dialog.dismiss();
            }
        });
    }
}
