package com.galleza.dy.lydingyue.social.net;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns the "@nick" mentions of a text into coloured, tappable spans.
 */
public class TextSpans {
    /** An "@" and the nick after it, up to a space, a colon or punctuation. */
    private static final Pattern MENTION = Pattern.compile("@[^\\s@:：,，。!！?？]+");
    private static final int MENTION_COLOR = 0xFF3B78C4;

    /** Told which mention (its index in the text and its "@nick") was tapped. */
    public interface SpanClickListener {
        void onSpanClick(int index, String match);
    }

    private TextSpans() {
    }

    public static SpannableString highlightMentions(String text, final SpanClickListener listener) {
        SpannableString spannable = new SpannableString(text);
        Matcher matcher = MENTION.matcher(text);
        while (matcher.find()) {
            final int index = matcher.start();
            final String match = matcher.group();
            spannable.setSpan(new ForegroundColorSpan(MENTION_COLOR), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    listener.onSpanClick(index, match);
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
