/*
 * Builds a list card for a category with a title, an intro, a follow label, three cover images and
 * the owner's avatar and name, and reports taps on the whole card to one listener. init inflates
 * the layout and stores every child in public fields for outside code to fill. Only the card
 * itself is registered as a click target, and onClick forwards each tap to onItemClick, or ignores
 * it while no listener is set.
 */
package com.galleza.hulu.tangram.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.galleza.hulu.tangram.listener.CoverClickListener;
import com.galleza.hulu.tangram.listener.CustomClickListener;

/**
 * 列表分类视图
 */
public class ListFolderView extends RelativeLayout implements View.OnClickListener {
    /**
     * Declared as CustomClickListener, yet the setter receives a CoverClickListener. The
     * assignment compiles only because that type is assignable to this one, and onClick calls only
     * onItemClick on it.
     */
    private CustomClickListener clickListener;

    public SimpleDraweeView coverImage1, coverImage2, coverImage3, userHeaderImage;
    public TextView titleText, introText, followText, userText;

    public ListFolderView(Context context) {
        super(context);
        init(context);
    }

    public ListFolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ListFolderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Only the card itself is registered with this handler. Every child here, including
     * followText, is looked up for display after inflation and gets no handler.
     */
    private void init(Context context) {
        inflate(context, R.layout.item_view_list_folder, this);
        this.setOnClickListener(this);

        titleText = (TextView) findViewById(R.id.tv_list_folder_title);
        introText = (TextView) findViewById(R.id.tv_list_folder_intro);
        followText = (TextView) findViewById(R.id.tv_list_folder_follow);

        coverImage1 = (SimpleDraweeView) findViewById(R.id.iv_list_folder_cover_1);
        coverImage2 = (SimpleDraweeView) findViewById(R.id.iv_list_folder_cover_2);
        coverImage3 = (SimpleDraweeView) findViewById(R.id.iv_list_folder_cover_3);

        userHeaderImage = (SimpleDraweeView) findViewById(R.id.iv_list_folder_user_header);
        userText = (TextView) findViewById(R.id.tv_list_folder_user);
    }

    /**
     * The listener is stored under the wider field type, so only its onItemClick is reached from
     * this view.
     */
    public void setCustomClickListener(CoverClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * With one registered target, no id check is needed, and every tap becomes onItemClick.
     */
    @Override
    public void onClick(View v) {
        if(clickListener == null)
            return;

        clickListener.onItemClick(v);
    }
}
