/*
 * Renders category tiles, each with a name and a background image loaded by Universal Image
 * Loader. Each bind attaches a CateClickListener that opens that category's magazine list. Rows
 * are read from the constructor's list directly rather than through getItem.
 */
package com.galleza.dy.lydingyue.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.modal.Cate;
import com.galleza.dy.lydingyue.util.ImageLoaderPicture;

import java.util.List;

public class CateAdapter extends BaseArrayAdapter<Cate> {

    /**
     * Field initializers run after super(), so getContext already returns the constructor's
     * context here.
     */
    private LayoutInflater inflater = LayoutInflater.from(getContext());

    private static class ViewHolder {
        private TextView title;
        private ImageView cover;

    }

    private List<Cate> cates;

    public CateAdapter(Context context, int resource, List<Cate> objects) {
        super(context, resource, objects);
        cates = objects;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Cate cate = cates.get(position);
        if (convertView == null) {
            // No holder is kept, so both views are looked up again on every bind.
            convertView = inflater.inflate(R.layout.item_find_class, null);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.find_class_item_bg);
        TextView title = (TextView) convertView.findViewById(R.id.find_class_item_title);
        title.setText(cate.getCategoryName());
        // With no image URL the loader is skipped, so the view is cleared rather than keeping the
        // image from its previous category.
        if (!TextUtils.isEmpty(cate.getCategoryImg())) {

            ImageLoader
                    .getInstance()
                    .displayImage(cate.getCategoryImg(), imageView, new ImageLoaderPicture(getContext()).getDisplayOptions(),
                            new SimpleImageLoadingListener());
        } else {
            ImageLoader.getInstance().cancelDisplayTask(imageView);
            imageView.setImageDrawable(null);
        }
        // A new listener is created on each bind, so a reused row opens its current category
        // rather than the one it first showed.
        CateClickListener itemClickListener = new CateClickListener(this, cate);
        convertView.setOnClickListener(itemClickListener);
        return convertView;
    }
}
