/*
 * Shows a NiceDialog prompt with a fixed title and sends both the submit view and the close view
 * to one click handler. Submit notifies the host activity, opens MemberCenterActivity for the
 * current user and dismisses the dialog. Any other click only dismisses it.
 */
package com.quavevex.magazine.resource.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.ViewHolder;
import com.galleza.hulu.R;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.common.dialog.listener.CatalogItemListener;
import com.galleza.hulu.mine.ui.MemberCenterActivity;

public class DialogMemberVip extends BaseNiceDialog implements View.OnClickListener {

    /**
     * Takes no arguments, because convertView sets the title text directly and nothing is read
     * back from a Bundle.
     */
    public static DialogMemberVip newInstance() {
        return new DialogMemberVip();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMargin(60);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_member_vip;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        holder.setText(R.id.iv_dialog_title,"开通【云页书苑大会员】\n即可畅享阅读~");
        holder.getView(R.id.tv_dialog_submit).setOnClickListener(this);
        holder.getView(R.id.iv_dialog_close).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Only tv_dialog_submit has its own case, so iv_dialog_close and any other registered view
        // reach the default branch and only dismiss.
        switch (v.getId()) {
            case R.id.tv_dialog_submit:
                // The host is notified only if it implements CatalogItemListener. The member
                // center opens either way, after onResult(true).
                if (getActivity() instanceof CatalogItemListener) {
                ((CatalogItemListener) getActivity()).onResult(true);
                }
                // The current user is read from UserManager at click time, so it is whoever is
                // logged in when submit is pressed.
                MemberCenterActivity.start(getContext(), UserManager.getInstance().getCurrentUser());
                this.dismiss();
                break;
            default:dismiss();
                break;
        }
    }
}
