/*
 * Builds a ready-to-show platform Dialog from the same message layout the withdrawal outcome
 * dialog uses, with the claim title and the coin count as its message; the caller shows it, and
 * its button only dismisses it.
 */
package com.quavevex.magazine.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galleza.hulu.R;

/** Tells the user how many gold coins the daily claim gave. */
public final class GoldRewardDialog {
    private GoldRewardDialog() {
    }

    public static Dialog create(Context context, int gold) {
        final Dialog dialog = new Dialog(context);
        // Inflated with no parent, since the view gets its parent only when setContentView below
        // attaches it.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_magazine_message, null);
        ((TextView) view.findViewById(R.id.tv_dialog_title)).setText("领取成功");
        ((TextView) view.findViewById(R.id.tv_dialog_message)).setText("获得" + gold + "枚金币");
        view.findViewById(R.id.tv_dialog_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        return dialog;
    }
}
