/*
 * Product card for mall lists: inflates item_view_mall_products and exposes the cover, intro area,
 * title, intro, price and media header views. setAspectRatio sizes the cover with a lower bound,
 * and setPriceText builds a styled price line. onClick sends cover and media header taps to their
 * own CoverClickListener callbacks and all other taps on the card to onItemClick.
 */
package com.galleza.hulu.tangram.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.galleza.hulu.lib.utils.PriceUtils;
import com.galleza.hulu.tangram.listener.CoverClickListener;

public class MallProductsView extends SimpleTagRelativeLayout implements View.OnClickListener {

    private CoverClickListener clickListener;

    public SimpleDraweeView coverImage;

    public View introView;

    public TextView resourcesTitleText, resourcesIntroText, priceText;

    public SimpleDraweeView mediaHeaderImage;

    public MallProductsView(Context context) {
        super(context);
        initView(context);
    }

    public MallProductsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MallProductsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.item_view_mall_products, this);
        setOnClickListener(this);

        coverImage = (SimpleDraweeView) findViewById(R.id.iv_main_cover);
        coverImage.setOnClickListener(this);

        introView = findViewById(R.id.v_main_intro);

        resourcesTitleText = (TextView) findViewById(R.id.tv_main_resources_title);
        resourcesIntroText = (TextView) findViewById(R.id.tv_main_resources_intro);

        mediaHeaderImage = (SimpleDraweeView) findViewById(R.id.iv_main_media_header);
        mediaHeaderImage.setOnClickListener(this);

        priceText = (TextView) findViewById(R.id.tv_main_resources_price);
    }

    /**
     * Ratios below 0.75 are raised to 0.75 before reaching the cover. For example, 0.5 becomes
     * 0.75 while 1.2 passes unchanged. The 4.0 keeps the division in floating point, since 3 / 4
     * in integers would be 0.
     */
    public void setAspectRatio(float aspectRatio) {
        if (aspectRatio < 3 / 4.0)
            aspectRatio = 3 / 4.0f;

        coverImage.setAspectRatio(aspectRatio);
    }

    /**
     * Builds one line holding the current price and, only when both values are non-empty, the
     * original price after a single space. The first space in the text splits the styling: before
     * it is gold and bold, after it is gray and struck through. For example, if formatPrice gave
     * 12 and 20, the text is ￥12 ￥20 with the space at index 3, so gold bold covers 0 to 3 and the
     * strikethrough covers 4 to 7. With only one price there is no space, so indexOf returns -1
     * and gold bold covers the whole text.
     */
    public void setPriceText(String price, String price_original) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(price) && !TextUtils.isEmpty(price_original)) {
            sb.append("￥");
            sb.append(PriceUtils.formatPrice(price, false));
            sb.append(" ");
            sb.append("￥");
            sb.append(PriceUtils.formatPrice(price_original, false));
        } else {
            sb.append("￥");
            sb.append(PriceUtils.formatPrice(price, false));
        }
        SpannableString sp = new SpannableString(sb.toString());
        int end = sb.indexOf(" ");
        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.golden)), 0, end > 0 ? end : sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new StyleSpan(Typeface.BOLD), 0, end > 0 ? end : sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (end > 0) {
            sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_gray)), end + 1, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new StrikethroughSpan(), end + 1, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        priceText.setText(sp);
    }

    public void setCustomClickListener(CoverClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        if (clickListener == null)
            return;

        // Cover and media header each have their own listener and arrive here with their own ids.
        // The root's id, used for taps anywhere else, falls to default.
        switch (v.getId()) {
            case R.id.iv_main_cover:
                clickListener.onCoverClick(v);
                break;
            case R.id.iv_main_media_header:
                clickListener.onMediaHeaderClick(v);
                break;

            default:
                clickListener.onItemClick(v);
                break;
        }
    }

}
