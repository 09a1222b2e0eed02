/*
 * Asks the user to confirm a report about a resource. The report button opens
 * ResourceReportActivity with the report type given to newInstance, and the cancel button only
 * closes the dialog. The type is carried in the fragment arguments, and the activity reference is
 * taken in onAttach so the report screen can be started.
 */
package com.galleza.hulu.common.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.d;
import com.galleza.hulu.R;
import com.galleza.hulu.main.ui.ResourceReportActivity;

/**
 * 资源投诉类型选择
 */
public class DialogResourceReport extends BaseNiceDialog implements View.OnClickListener {

    private FragmentActivity activity;
    /**
     * 投诉类型
     */
    private int reportType;

    private String extraTextOne;
    private String extraTextTwo;
    private String extraTextThree;

    public static DialogResourceReport newInstance(int reportType) {
        DialogResourceReport dialogResourceReport = new DialogResourceReport();
        Bundle bundle = new Bundle();
        bundle.putInt("reportType", reportType);
        dialogResourceReport.setArguments(bundle);
        return dialogResourceReport;
    }

    @Override
    public int a() {
        return R.layout.dialog_resource_report;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Reads the arguments set by newInstance. If that key is missing, getInt returns 0.
        reportType = getArguments().getInt("reportType");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void a(d holder, BaseNiceDialog dialog) {
        holder.a(R.id.tv_dialog_resource_report, this);
        holder.a(R.id.tv_dialog_resource_cancel, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_resource_report:
                // Uses the activity captured in onAttach, and closes the dialog once the report
                // screen has been started.
                ResourceReportActivity.start(activity, reportType);
                dismiss();
                break;
            case R.id.tv_dialog_resource_cancel:
                dismiss();
                break;
        }
    }
}
