/*
 * Shows the user agreement prompt as a centred dialog that outside touches do not cancel. Its body
 * is a formatted string in which the protocol and privacy policy titles become clickable blue
 * links. Each link asks the listener to open its web page through ArgsUtil.ofWebPage. The OK
 * button dismisses the dialog, while the exit button hands ArgsUtil.ofExit to the listener and
 * leaves the dialog open. The listener, set before showing, is the only route by which these
 * actions leave the dialog, and onDestroyView does not clear it.
 */
package com.quavevex.reading.mvp.ui.main.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class UserAgreementDialog extends BaseDialog implements View.OnClickListener {

    /**
     * These addresses are handed to the listener when a link is tapped; nothing here opens them.
     */
    private static final String URL_PROTOCOL = "https://web.example/protocol?from=app";
    private static final String URL_PRIVACY_POLICY = "https://web.example/protocol/privacy?from=app";

    @BindView(R.id.tv_content)
    TextView tvContent;

    /**
     * If this is null, every link and the exit button do nothing.
     */
    DialogActionListener listener;

    /**
     * The bundle stays empty because all the text comes from string resources.
     */
    public static UserAgreementDialog newInstance() {
        Bundle args = new Bundle();
        UserAgreementDialog fragment = new UserAgreementDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public UserAgreementDialog setListener(DialogActionListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setGravity(Gravity.CENTER);
        setOutsideCancelable(false);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_user_agreement, container, false);
    }

    @Override
    public void initData(@Nullable Bundle arguments) {
        tvContent.setText(createAgreementText());
        // Without LinkMovementMethod, taps on the text would not reach the ClickableSpans.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        //去掉点击后的背景
        tvContent.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Inserts the two link titles into the format string, then finds each title's first occurrence
     * with indexOf and covers exactly that range with a span. For example, if content is "Read A
     * and B" and protocolText is "A", the first span covers indices 5 to 6. The formatted string
     * must contain each title. If a title also appears earlier in the surrounding sentence, that
     * earlier copy gets the link instead.
     */
    private SpannableString createAgreementText() {

        String content;

        String protocolText =  getString(R.string.text_user_protocol);
        String policyText = getString(R.string.text_user_privacy_policy);

        content = getString(R.string.text_user_protocol_and_policy_content, protocolText, policyText);

        SpannableString spannable = new SpannableString(content);

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the title out of the
        // link.
        spannable.setSpan(new AgreementSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    listener.onAction(ArgsUtil.ofWebPage(URL_PROTOCOL));
                }
            }
        }, content.indexOf(protocolText),
                   content.indexOf(protocolText) + protocolText.length(),
                   Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannable.setSpan(new AgreementSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    listener.onAction(ArgsUtil.ofWebPage(URL_PRIVACY_POLICY));
                }
            }
        }, content.indexOf(policyText),
                   content.indexOf(policyText) + policyText.length(),
                   Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    /**
     * Declared as an inner class so it can call the dialog's getResources. It removes the default
     * underline and paints the link in the text_blue colour, and each subclass supplies only
     * onClick.
     */
    abstract class AgreementSpan extends ClickableSpan {

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(false);
            ds.setColor(getResources().getColor(R.color.text_blue));
        }
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    /**
     * OK only closes the dialog. Exit leaves it showing, so the listener decides what exiting
     * means.
     */
    @OnClick({R.id.btn_ok, R.id.btn_exit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                dismiss();
                break;
            case R.id.btn_exit:
                if (listener != null) {
                    listener.onAction(ArgsUtil.ofExit());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
