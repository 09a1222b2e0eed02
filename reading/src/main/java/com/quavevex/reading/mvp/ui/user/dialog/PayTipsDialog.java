/*
 * Centered confirmation dialog with cancel and confirm buttons that reports the choice as a
 * boolean to an optional DialogActionListener and then closes. It has no presenter and injects
 * nothing, so its newInstance passes only an empty Bundle.
 */
package com.quavevex.reading.mvp.ui.user.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.quavevex.reading.R;
import com.quavevex.reading.app.base.BaseDialog;
import com.quavevex.reading.app.dialog.DialogActionListener;
import com.quavevex.reading.app.util.ArgsUtil;
import com.jess.arms.di.component.AppComponent;

public class PayTipsDialog extends BaseDialog implements View.OnClickListener {
    
    /**
     * Set through setCallback after newInstance; it lives only in this field and is cleared in
     * onDestroyView.
     */
    private DialogActionListener callback;
    
    public static PayTipsDialog newInstance() {
        Bundle args = new Bundle();
        PayTipsDialog fragment = new PayTipsDialog();
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    }
    
    public PayTipsDialog setCallback(DialogActionListener callback) {
        this.callback = callback;
        return this;
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setGravity(Gravity.CENTER);
    }
    
    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_tips_pay, container, false);
    }
    
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        
    }
    
    @OnClick({R.id.btn_cancel, R.id.btn_submit})
    @Override
    public void onClick(View v) {
        // Cancel reports false and submit reports true, each wrapped by ArgsUtil.ofBoolean. Any
        // other id reports nothing but still closes the dialog.
        switch (v.getId()) {
            case R.id.btn_cancel:
                if (callback != null) {
                    callback.onAction(ArgsUtil.ofBoolean(false));
                }
                break;
            case R.id.btn_submit:
                if (callback != null) {
                    callback.onAction(ArgsUtil.ofBoolean(true));
                }
                break;
        }
        // Runs after the callback, so the listener sees the choice before the dialog goes.
        // dismiss() commits a fragment transaction, so it must happen before the host saves its
        // state.
        dismiss();
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.callback = null;
    }
}
