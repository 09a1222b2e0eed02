/*
 * Stacks three full-size children in one RelativeLayout: an image at the bottom, a colored mask in
 * the middle, and text on top. The image and text are both built from the same XML attribute set,
 * so attributes given on this view also reach them. Styleable index 7 is read as the text padding
 * and index 8 as the mask color. Callers reach the image and text through getters and switch the
 * mask with setMask.
 */
package com.galleza.dy.lydingyue.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galleza.dy.lydingyue.R;

/**
 *  3个子view的布局和初始化
 *  设置文字字体
 *  设置蒙层是否显示
 */
public class ImageTextView extends RelativeLayout {

    private ImageView imageView;
    private TextView textView;
    private View maskView;

    public ImageTextView(Context context) {
        super(context);
        initialize(context, null);
    }

    public ImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public ImageTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ImageTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize(context, attrs);
    }

    /**
     * Initialize the Views and attributes.
     */
    private void initialize(Context context, AttributeSet attrs) {
        imageView = new ImageView(context, attrs);
        // The TypedArray is read for padding and mask color, then recycled before any children are
        // added.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ImageTextView);
        textView = new TextView(context, attrs);
        maskView = new TextView(context);

        // A missing padding attribute gives 0, and a missing mask color gives 0, which is a fully
        // transparent mask.
        int padding = (int) ta.getDimension(7, 0);
        textView.setPadding(padding, padding, padding, padding);
        maskView.setBackgroundColor(ta.getColor(8, 0));
        ta.recycle();
        // The container itself is made clickable and focusable, so it receives the click rather
        // than its children having to.
        setClickable(true);
        setFocusable(true);

        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The order the children are added sets the drawing order, so the text is drawn over the
        // mask and the mask over the image.
        addView(imageView, lp);
        addView(maskView, lp);
        addView(textView, lp);
    }

    public TextView getTextView(){
        return textView;
    }

    public ImageView getImageView(){
        return imageView;
    }

    public void setTypeface(Typeface typeface){
        textView.setTypeface(typeface);
    }

    public void setMask(boolean mask){
        // INVISIBLE hides the mask but keeps its place in the layout.
        maskView.setVisibility(mask ? VISIBLE : INVISIBLE);
    }

}
