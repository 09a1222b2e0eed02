/*
 * Shows the store menu for visitors from the dialog_other_store_main layout. The info row is
 * forwarded to the host activity when it implements View.OnClickListener. The report and cancel
 * rows are handled here: report opens ResourceReportActivity and then closes the dialog, and
 * cancel only closes it. The activity captured in onAttach serves both the forwarding check and
 * the report launch.
 */
package com.galleza.hulu.store.dialog;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.ViewHolder;
import com.galleza.hulu.R;
import com.galleza.hulu.main.ui.ResourceReportActivity;

/**
 *
 * 他人使用的杂志社信息对话框
 */

public class OtherStoreMainDialog extends BaseNiceDialog implements View.OnClickListener {

    public static OtherStoreMainDialog newInstance() {
        return new OtherStoreMainDialog();
    }

    private FragmentActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for convertView's listener check and as the context that starts the report screen
        // in onClick.
        this.activity = getActivity();
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_other_store_main;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        if(activity instanceof View.OnClickListener){
            holder.setOnClickListener(R.id.item_dialog_store_info,(View.OnClickListener)activity);
        }
        holder.setOnClickListener(R.id.item_dialog_store_report,this);
        holder.setOnClickListener(R.id.item_dialog_store_cancel,this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.item_dialog_store_report:
                // The report screen is started before dismiss, so the activity reference is still
                // the attached host.
                ResourceReportActivity.start(activity,0);
                dismiss();
                break;
            case R.id.item_dialog_store_cancel:
                dismiss();
                break;
        }
    }


}
