/*
 * Builds a home-page store item with a cover image, a name, an intro and a follow button, and
 * sends taps to a TitleClickListener. init inflates the layout, stores the parts in public fields
 * for outside code to fill, and registers this view as the click handler on the item and on the
 * follow button. onClick separates follow taps from taps on the item, and it ignores all taps
 * while no listener is set.
 */
package com.galleza.hulu.tangram.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.galleza.hulu.tangram.listener.TitleClickListener;

/**
 * 首页-商城item
 */
public class ItemStoreView extends RelativeLayout implements View.OnClickListener {
    private TitleClickListener clickListener;

    public SimpleDraweeView coverImage;
    public TextView nameText, introText, followButton;

    public ItemStoreView(Context context) {
        super(context);
        init(context);
    }

    public ItemStoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemStoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Only the item itself and the follow button get this handler. The cover image and the texts
     * are only looked up, which works only after inflation.
     */
    private void init(Context context) {
        inflate(context, R.layout.item_store_home, this);
        this.setOnClickListener(this);

        coverImage = (SimpleDraweeView) findViewById(R.id.iv_store_cover);

        nameText = (TextView) findViewById(R.id.tv_store_name);
        introText = (TextView) findViewById(R.id.tv_store_intro);
        followButton = (TextView) findViewById(R.id.tv_store_follow);
        followButton.setOnClickListener(this);
    }

    public void setCustomClickListener(TitleClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * A follow-button tap goes to the listener's onClick. The item's own id falls to the default,
     * so a tap on its body goes to onItemClick.
     */
    @Override
    public void onClick(View v) {
        if(clickListener == null)
            return;

        switch (v.getId()) {
            case R.id.tv_store_follow:
                clickListener.onClick(v);
                break;

            default:
                clickListener.onItemClick(v);
                break;
        }
    }
}
