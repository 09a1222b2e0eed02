/*
 * Collects a gift card number and password from two fields, rejects the tap if either is blank
 * after trimming, and otherwise hides the keyboard and hands both to the presenter. The fragment
 * is injected as the presenter's view, so the presenter reports back through it.
 */
package com.quavevex.reading.mvp.ui.user.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.R;
import com.quavevex.reading.app.base.BaseFragment2;
import com.quavevex.reading.di.component.GiftCardComponent;
import com.quavevex.reading.mvp.contract.GiftCardContract;
import com.quavevex.reading.mvp.presenter.GiftCardPresenter;

/**
 * 兑换码: exchanges a gift card by its number and password (GiftCardPresenter.exchangeGiftCard);
 * the presenter reports failures as messages, and a success with its word and the reloaded user.
 */
public class GiftCodeFragment extends BaseFragment2<GiftCardPresenter>
        implements View.OnClickListener, GiftCardContract.GiftCardView {

    /**
     * Looked up in initData; onClick reads them, so a click cannot arrive before they are set.
     */
    private EditText edtCode;
    private EditText edtPassword;

    public static GiftCodeFragment newInstance() {
        Bundle args = new Bundle();
        GiftCodeFragment fragment = new GiftCodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // This fills the presenter; onClick calls it, so injection must happen before any exchange
        // is tried.
        GiftCardComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                         @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gift_code, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initToolbar(R.id.toolbar, R.string.text_gift_code);
        setSwipeBackEnable(true);
        edtCode = getView().findViewById(R.id.edt_gift_code);
        edtPassword = getView().findViewById(R.id.edt_gift_password);
        // The exchange button is the only click source, so onClick does not check the view id.
        getView().findViewById(R.id.btn_exchange).setOnClickListener(this);
    }

    @Override
    public android.content.Context getHostContext() {
        return getContext();
    }

    @Override
    public void onClick(View v) {
        // Trimming means a field of only spaces counts as empty, and the trimmed values are what
        // get sent.
        String code = edtCode.getText().toString().trim();
        String password = edtPassword.getText().toString().trim();
        // Both values are required; with either missing no request is made and only a message is
        // shown.
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(password)) {
            showMessage(getString(R.string.text_gift_code_empty));
            return;
        }
        // The keyboard is hidden before the request so it does not cover the result the presenter
        // shows.
        hideKeyboard();
        presenter.exchangeGiftCard(code, password);
    }
}
