/*
 * Fills a member card's message and action text from a user's membership state, using views and
 * setters from BaseMemberCardView. resetCard returns the card to the non-member look by binding an
 * empty state. bindMemberInfo picks one of four texts: expiry date, expiry warning, first-time
 * offer or renewal offer.
 */
package com.quavevex.reading.widget.card;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.RequiresApi;

public class UserMemberCardView extends BaseMemberCardView {

    public UserMemberCardView(Context context) {
        super(context);
    }

    public UserMemberCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserMemberCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public UserMemberCardView(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    void resetCard() {
        messageView.setTypeface(Typeface.DEFAULT);
        setSelectedViewVisibility(View.GONE);
        setSelected(false);
        // The empty end date sends this through the first-time-offer branch of bindMemberInfo.
        bindMemberInfo(false, 0, 0, "");
    }

    /**
     * isVip is a boxed Boolean, so passing null throws a NullPointerException when it is unboxed
     * at the first check.
     */
    public void bindMemberInfo(Boolean isVip, int level, int daysLeft, String endDate) {
        if (isVip) {
            setMemberLevelText(level, endDate);
            // More than 7 days left shows the end date and hides the action. 7 or fewer, including
            // 0 or a negative count, shows the warning and a renew action.
            if (daysLeft > 7) {
                messageView.setText(endDate);
                setStateViewVisibility(View.GONE);
            } else {
                String message = "您的会员还有 " + daysLeft + " 天过期";
                // Index 7 comes right after the six characters and the space. For daysLeft 5 the
                // "5" is bolded; for -2 it is the minus sign.
                SpannableString stringBuilder = new SpannableString(message);
                // bolds the first character of the day count
                stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 7, 8,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringBuilder.setSpan(new RelativeSizeSpan(1.1f), 0, stringBuilder.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                messageView.setText(stringBuilder);
                setStateViewText("立即续费");
                setStateViewVisibility(VISIBLE);
            }
        } else {
            // TextUtils.isEmpty treats null and "" alike, so a user with no end date gets the
            // opening text and any other user gets the renewal text.
            if (TextUtils.isEmpty(endDate)) {
                messageView.setText("开通阅读200家名刊大刊");
                setStateViewText("立即开通");
            } else {
                messageView.setText("续费解锁200家名刊大刊");
                setStateViewText("立即续费");
            }
            setMemberLevelText(0, "");
            setStateViewVisibility(VISIBLE);
        }

    }
}
