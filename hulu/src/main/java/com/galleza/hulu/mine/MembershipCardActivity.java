/*
 * Activation screen for a membership card: the user types a card number and sends it to the
 * "payCard" API, or opens the card rules screen. In initViews, a text-change stream on the input
 * field drives the submit button, so the button is clickable only while the field has text.
 * onClick sends both buttons to their handlers. submitCard reads the field and puts the button
 * into its loading state until one of the two callbacks restores it. The options menu gets the
 * shared music entry, tinted to the title colour.
 */
package com.galleza.hulu.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.network.api.ApiClient;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.galleza.hulu.R;
import com.galleza.hulu.util.ToastUtils;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.common.api.ApiCallback;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.lib.view.button.MyRoundButton;
import com.galleza.hulu.lib.view.textview.ZhTextView;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * Membership card activation. Submits the entered card number, then refreshes the user and closes
 * on success.
 */
public class MembershipCardActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Launches with a bare intent and no extras, so the screen needs nothing from its caller.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MembershipCardActivity.class));
    }

    @BindView(R.id.btn_membership_card_rule)
    ZhTextView btnMembershipCardRule;
    @BindView(R.id.til_membership_card_text)
    TextInputLayout tilMembershipCardText;
    @BindView(R.id.btn_membership_card_submit)
    MyRoundButton btnMembershipCardSubmit;


    @Override
    protected int getLayoutId() {
        return R.layout.act_membership_card;
    }

    @Override
    protected void initViews(Bundle state) {
        initToolbar(R.id.tool_bar);
        setLightStatusBar(true);
        // Submit starts unclickable. The listener below turns it on once the field has one
        // character and off again when cleared.
        btnMembershipCardSubmit.setClickStatus(false);
        // RxBinding emits the field's current text on subscription, so the button is set from any
        // existing text at once and then again after each edit.
        RxTextView.textChanges(tilMembershipCardText.getEditText())
                .map(new Function<CharSequence, Boolean>() {

                    @Override
                    public Boolean apply(CharSequence charSequence) throws Exception {
                        // Only emptiness is checked here; the card number's format is left for the
                        // server to judge.
                        return charSequence.length() >= 1 ;
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean filled) throws Exception {
                        btnMembershipCardSubmit.setClickStatus(filled);
                    }
                });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvents() {

    }

    /**
     * Both ids reach this method through the OnClick binding. The rule button only opens
     * MembershipCardRuleActivity and leaves the form and its button state untouched.
     */
    @Override
    @OnClick({R.id.btn_membership_card_submit, R.id.btn_membership_card_rule})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_membership_card_submit:
                submitCard();
                break;
            case R.id.btn_membership_card_rule:
                MembershipCardRuleActivity.start(this);
                break;
        }
    }

    private void submitCard() {
        // The text is sent exactly as typed, without trimming, so a field holding only spaces
        // passes the emptiness check below and is submitted.
        String cardText = tilMembershipCardText.getEditText().getText().toString();
        // Empty input returns without a message.
        if(TextUtils.isEmpty(cardText)){
            return;
        }
        // The loading text stays until a callback restores clickability; both callbacks do.
        btnMembershipCardSubmit.setLoadingStatus("验证中");
        ApiClient.getInstance().api("payCard")
                .param("cardNo",cardText)
                .callback(new ApiCallback(){
                    @Override
                    public void onSuccess(String result) {
                        // Clickability is restored before finish, so the button is not left in its
                        // loading state while the screen closes.
                        btnMembershipCardSubmit.setClickStatus(true);
                        ToastUtils.show("激活成功");
                        // The user is refreshed after activation before this screen closes.
                        UserManager.getInstance().refreshUser();
                        finish();
                    }

                    @Override
                    public void onError(ErrorMessage error) {
                        btnMembershipCardSubmit.setClickStatus(true);
                        // Code 2001 sends the user to login instead of showing a message. Any
                        // other code shows the server message as given.
                        if (error.getCode() == 2001) {
                            UserManager.getInstance().toLogin(MembershipCardActivity.this);
                        } else {
                            ToastUtils.show(error.getMessage());
                        }
                    }
                }).execute();
    }

    /**
     * Returning true keeps the menu shown; the music entry is added first and then recoloured with
     * black_title.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        addMusicMenu(menu);
        setMusicMenuColor(R.color.black_title);
        return true;
    }
}
