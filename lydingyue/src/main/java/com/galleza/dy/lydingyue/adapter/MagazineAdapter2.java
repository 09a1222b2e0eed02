/*
 * Binds Magazine items to rows showing a cover image and summary, with an optional subscribe
 * button. Each bind attaches a click listener that opens a book or periodical screen. When
 * showButton is set, it also binds the TakeButton to a TakeCallback, which changes the item's
 * subscribed flag after a subscribe or unsubscribe succeeds, so a later rebind shows the new
 * state. The cover URL is picked from the item's cover list by resource type and loaded through
 * the shared ImageLoader.
 */
package com.galleza.dy.lydingyue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.engine.SubscribeEngin;
import com.galleza.dy.lydingyue.modal.Magazine;
import com.galleza.dy.lydingyue.util.ImageLoaderPicture;
import com.galleza.dy.lydingyue.util.ServiceLocator;
import com.galleza.dy.lydingyue.view.button.TakeButton;

import java.util.List;

/**
 * 名称：期刊列表<br>
 */
public class MagazineAdapter2 extends BaseArrayAdapter<Magazine> {

    /**
     * 列表布局
     */
    private int layoutRes;

    /**
     * 是否使用订阅按钮
     */
    private boolean showButton;

    /**
     * Fetched from ServiceLocator during binding, only when showButton is true.
     */
    private SubscribeEngin subscribeEngin;

    public MagazineAdapter2(Context context, int layoutRes, List<Magazine> list, boolean showButton) {
        super(context, layoutRes, list);
        this.layoutRes = layoutRes;
        this.showButton = showButton;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final Magazine item = getItem(position);
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(layoutRes, null);
        }
        RelativeLayout magazineItem = (RelativeLayout) view.findViewById(R.id.magazine_item);
        if(showButton)
        subscribeEngin = ServiceLocator.get(SubscribeEngin.class);

        ImageView cover = (ImageView) view.findViewById(R.id.magazine_list_cover);
        TextView no = (TextView) view.findViewById(R.id.magazine_list_no);

        // The selected state is set from the item on every bind, because a recycled view may still
        // show the previous item's state.
        if(showButton){
            TakeButton btnTake = (TakeButton)view.findViewById(R.id.btn_list_take);
            btnTake.bindSubscribe(item.getResourceID(), new TakeCallback(this, item));
            btnTake.setSelected(item.isSubscribed());
        }

        magazineItem.setOnClickListener(new MagazineClickListener2(this, item));

        //根据资源类型取相应的封面图片
        String coverUrl;
        // Type 1 uses the second cover entry and any other type the first, so a type 1 item needs
        // at least two entries or the index is out of range.
        if (item.getResourceType() == 1) {
            coverUrl = item.getCoverPicList()[1];
        } else {
            coverUrl = item.getCoverPicList()[0];
        }
        // Display options are built anew from ImageLoaderPicture on each bind.
        ImageLoader.getInstance().displayImage(coverUrl, cover, new ImageLoaderPicture(getContext()).getOptions(),new SimpleImageLoadingListener());
        no.setText(item.getSummary());
        return view;
    }

}
