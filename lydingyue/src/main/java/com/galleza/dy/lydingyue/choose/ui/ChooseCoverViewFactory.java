/*
 * Builds a standalone cover view for a ChooseCover by inflating the cover item layout and filling
 * its background image, title and subtitle. It binds the same fields as ChooseOneFragment but sets
 * no listener on the download button.
 */
package com.galleza.dy.lydingyue.choose.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.home.bean.ChooseCover;
import com.galleza.dy.lydingyue.util.ImageLoaderUtil;

public class ChooseCoverViewFactory {
    public static View inflateCoverItem(Context context, ChooseCover cover) {
        // Inflated with no parent, so the caller must attach the view, and the layout root's own
        // layout parameters are not applied.
        View coverItem = LayoutInflater.from(context).inflate(R.layout.item_choose_vertical_one, null);
        ImageView backgroundImage = (ImageView) coverItem.findViewById(R.id.bg_item_choose_verical);
        TextView titleView = (TextView) coverItem.findViewById(R.id.tv_item_choose_verical_title);
        TextView subtitleView = (TextView) coverItem.findViewById(R.id.tv_item_choose_verical_subtitle);
        // The background image is requested at 720 by 1235 pixels.
        ImageLoaderUtil.display(cover.getCoverImage(), new ImageSize(720, 1235), 0, backgroundImage);
        titleView.setText(cover.getName());
        subtitleView.setText(cover.getSubTitle());
        return coverItem;
    }
}
