/*
 * Product card for search results: inflates the same item_view_mall_products layout as
 * MallProductsView and exposes the same views. It applies the same cover ratio bound and price
 * styling. It registers no click handlers, so this class reports no taps itself.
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

public class SearchProductsView extends SimpleTagRelativeLayout {

    public SimpleDraweeView coverImage;

    public View introView;

    public TextView resourcesTitleText, resourcesIntroText, priceText;

    public SimpleDraweeView mediaHeaderImage;

    public SearchProductsView(Context context) {
        super(context);
        initView(context);
    }

    public SearchProductsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SearchProductsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Unlike MallProductsView, no child and not the root get a listener here. Any click handling
     * has to be attached from outside, on the view or its public fields.
     */
    private void initView(Context context) {
        View.inflate(context, R.layout.item_view_mall_products, this);

        coverImage = (SimpleDraweeView) findViewById(R.id.iv_main_cover);

        introView = findViewById(R.id.v_main_intro);

        resourcesTitleText = (TextView) findViewById(R.id.tv_main_resources_title);
        resourcesIntroText = (TextView) findViewById(R.id.tv_main_resources_intro);

        mediaHeaderImage = (SimpleDraweeView) findViewById(R.id.iv_main_media_header);

        priceText = (TextView) findViewById(R.id.tv_main_resources_price);
    }

    /**
     * Ratios under 0.75 are raised to 0.75, so 0.6 becomes 0.75 and 1.0 stays. The 4.0 keeps the
     * comparison in floating point, since integer 3 / 4 is 0.
     */
    public void setAspectRatio(float aspectRatio) {
        if (aspectRatio < 3 / 4.0)
            aspectRatio = 3 / 4.0f;

        coverImage.setAspectRatio(aspectRatio);
    }

    /**
     * The current price comes first, in gold and bold. Only when the original price is also
     * non-empty does it follow after one space, gray and struck through. The split is the first
     * space in the text. For example, with formatted values 9 and 15 the text is ￥9 ￥15 and the
     * space sits at index 2, so gold bold spans 0 to 2 and the strikethrough spans 3 to 6. With no
     * original price, indexOf gives -1: gold bold runs to the end and no gray span is added.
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

}
