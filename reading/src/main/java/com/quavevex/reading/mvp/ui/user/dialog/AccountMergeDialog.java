/*
 * Shows a centred, non-cancellable confirmation for merging accounts. An agreement toggle gates
 * the next button, and two links lead to the service agreement and the privacy policy. The caller
 * attaches a DialogActionListener through setResultListener. Each click goes through onClick,
 * which reports a confirmation as a boolean argument or a chosen link as a string argument, and
 * then dismisses. The listener is dropped in onDestroyView, so it must be set again if the view is
 * recreated.
 */
package com.quavevex.reading.mvp.ui.user.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavevex.reading.R;
import com.quavevex.reading.app.base.BaseDialog;
import com.quavevex.reading.app.dialog.DialogActionListener;
import com.quavevex.reading.app.util.ArgsUtil;
import com.jess.arms.di.component.AppComponent;

/**
 * 账号合并弹窗
 */
public class AccountMergeDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Assigned by AccountMergeDialog_ViewBinding; serves as the agreement checkbox, and its
     * selected state alone decides whether btnNext is enabled.
     */
    @BindView(R.id.btn_user_protocol)
    ImageView btnUserProtocol;
    @BindView(R.id.btn_next)
    TextView btnNext;

    private DialogActionListener resultListener;

    /**
     * The arguments bundle is empty; the dialog reads nothing from it.
     */
    public static AccountMergeDialog newInstance() {
        Bundle args = new Bundle();
        AccountMergeDialog fragment = new AccountMergeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public AccountMergeDialog setResultListener(DialogActionListener listener) {
        this.resultListener = listener;
        return this;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setGravity(Gravity.CENTER);
        // With cancel disabled, back presses and outside taps do not close it; only the buttons
        // and links handled in onClick dismiss it.
        setCancelable(false);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_account_merge, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Starts with the agreement already accepted, so next is usable straight away.
        btnUserProtocol.setSelected(true);
        btnNext.setEnabled(true);
    }

    @OnClick({R.id.btn_cancel, R.id.btn_next, R.id.btn_user_protocol,
            R.id.tv_user_protocol, R.id.tv_user_privacy_policy})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel dismisses without calling the listener, so the caller only ever hears about a
            // confirmation or a link.
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_next:
                if (resultListener != null) {//下一步
                    resultListener.onAction(ArgsUtil.ofBoolean(true));
                }
                dismiss();
                break;
            case R.id.btn_user_protocol:
                // Turning the agreement off disables next, and turning it on re-enables it.
                v.setSelected(!v.isSelected());
                btnNext.setEnabled(v.isSelected());
                break;
            case R.id.tv_user_protocol://平台服务协议
                if (resultListener != null) {
                    resultListener.onAction(ArgsUtil.ofString("https://web-search.example/protocol?from=app"));
                }
                dismiss();
                break;
            case R.id.tv_user_privacy_policy://隐私政策
                if (resultListener != null) {
                    resultListener.onAction(ArgsUtil.ofString("https://web-search.example/protocol/privacy?from=app"));
                }
                dismiss();
                break;

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the caller's listener so the dialog keeps no reference to it after its view is
        // gone.
        this.resultListener = null;
    }
}
