/*
 * Shows a fixed offline layout with one button. Tapping it closes the dialog, ends the session
 * through SessionManager, and starts login with the fragment's context. The factory passes no
 * arguments and onCreate adds nothing beyond the superclass, so the dialog carries no state of its
 * own. The button is looked up and wired only when the holder is bound.
 */
package com.galleza.hulu.common.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.github.czy1121.view.RoundButton;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.d;
import com.galleza.hulu.R;
import com.galleza.hulu.common.SessionManager;
import com.galleza.hulu.login.LoginHelper;

/**
 * Its single button ends the session and opens the login screen.
 */
public class OfflineNiceDialog extends BaseNiceDialog {

    public static OfflineNiceDialog newInstance() {
        return new OfflineNiceDialog();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both base-class calls run on every attach, before onCreate and before the layout is
        // bound.
        a(25);
        b(false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int a() {
        return R.layout.dialog_common_offline;
    }

    /**
     * Set only in a(d, ...) from the bound layout, so it is null until the holder has been bound.
     */
    RoundButton okButton;
    @Override
    public void a(d holder, final BaseNiceDialog dialog) {
        okButton = (RoundButton) holder.a(R.id.btn_offline_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Logout runs before login starts, so the login screen opens with no session left.
                SessionManager.logout();
                LoginHelper.startLogin(getContext());
            }
        });
    }

    @Override
    public BaseNiceDialog a(FragmentManager manager) {
        // Only forwards to the superclass and returns its result unchanged.
        return super.a(manager);
    }
}
