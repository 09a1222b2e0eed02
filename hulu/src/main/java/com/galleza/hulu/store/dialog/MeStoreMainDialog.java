/*
 * Shows the owner's store menu from the dialog_me_store_main layout. The edit and share rows are
 * handed to the host activity, but only when that activity implements View.OnClickListener. The
 * cancel row is handled here and closes the dialog.
 */
package com.galleza.hulu.store.dialog;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.ViewHolder;
import com.galleza.hulu.R;

/**
 * 编辑或分享杂志社信息的底部Dialog
 */

public class MeStoreMainDialog extends BaseNiceDialog implements View.OnClickListener {

    public static MeStoreMainDialog newInstance() {
        return new MeStoreMainDialog();
    }

    private FragmentActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Captured here so convertView, which runs later when the dialog view is built, can check
        // and cast the host.
        this.activity = getActivity();
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_me_store_main;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        // If the host is not a click listener, the edit and share rows get no handler and tapping
        // them does nothing.
        if(activity instanceof View.OnClickListener){
            holder.setOnClickListener(R.id.item_dialog_store_edit,(View.OnClickListener)activity);
            holder.setOnClickListener(R.id.item_dialog_store_share,(View.OnClickListener)activity);
        }
        holder.setOnClickListener(R.id.item_dialog_store_cancel,this);
    }

    @Override
    public void onClick(View v) {
        // Only cancel reaches this method; the other rows were routed to the activity.
        switch (v.getId()){
            case R.id.item_dialog_store_cancel:
                dismiss();
                break;
        }
    }


}
