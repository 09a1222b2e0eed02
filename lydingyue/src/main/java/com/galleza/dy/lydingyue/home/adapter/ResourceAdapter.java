/*
 * Binds BookInfo items to rows of the item_fss_relate layout, choosing one of three bindings per
 * item. getItemViewType maps each item's getPosition code to a type: 6 and 7 give a magazine row,
 * 8 a collection row from getSocialInfo, and any other code gives a text row. getView reuses a
 * recycled row's ViewHolder, then fills the title, cover and author for that type. Covers load
 * asynchronously through the shared ImageLoader. getViewTypeCount reports 3, matching the three
 * type values.
 */
package com.galleza.dy.lydingyue.home.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.adapter.BaseArrayAdapter;
import com.galleza.dy.lydingyue.book.c.BookInfo;
import com.galleza.dy.lydingyue.common.VerticalImageSpan;
import com.galleza.dy.lydingyue.modal.Magazine;
import com.galleza.dy.lydingyue.social.modal.CollectionDetail;
import com.galleza.dy.lydingyue.util.AppUtils;
import com.galleza.dy.lydingyue.util.ImageLoaderPicture;

import java.util.List;

public class ResourceAdapter extends BaseArrayAdapter<BookInfo> {

    public ResourceAdapter(Context context, int layoutId, List<BookInfo> items) {
        super(context, layoutId, items);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row is inflated and searched with findViewById. Recycled rows carry their
        // ViewHolder in the tag set below, so the lookups run once per row.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_fss_relate, null);
            holder.cover = (ImageView) convertView.findViewById(R.id.item_fss_relate_cover);
            holder.title = (TextView) convertView.findViewById(R.id.item_fss_relate_name);
            holder.author = (TextView) convertView.findViewById(R.id.item_fss_relate_author);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        BookInfo item = getItem(position);

        // All three types share one layout. The text case sets only the title and leaves the cover
        // image and author text as the row last had them.
        switch (getItemViewType(position)) {
            case 0:
                //文本
                holder.title.setText(item.getTitle());
                break;
            case 1:
                // 杂志
                Magazine magazine = item.getMagazine();
                // Resource type 1 takes the second cover URL and any other type takes the first.
                // For type 1 the cover list must therefore hold at least two entries.
                String url = magazine.getResourceType() == 1 ? magazine.getCoverPicList()[1] : magazine.getCoverPicList()[0];
                ImageLoader.getInstance().displayImage(url, holder.cover,
                        new ImageLoaderPicture(getContext()).getDisplayOptions(),
                        new SimpleImageLoadingListener());

                // When a tag bitmap exists, it is drawn over the last of two spaces appended to
                // the name. For example, the name "Abc" becomes "Abc  " of length 5, and the span
                // covers index 4 to 5.
                Bitmap tagImage = AppUtils.getTagBitmap(magazine.getResourceType());
                if (tagImage != null) {
                    VerticalImageSpan imageSpan = new VerticalImageSpan(getContext(), tagImage);
                    String str = magazine.getResourceName() + "  ";
                    int end = str.length();
                    SpannableString spannableString1 = new SpannableString(
                            str);
                    spannableString1.setSpan(imageSpan, end - 1, end,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    // subSequence from 0 to the full length keeps the image span attached to the
                    // text.
                    holder.title.setText(spannableString1.subSequence(0, end));
                }else{
                    holder.title.setText(magazine.getResourceName());
                }

                holder.author.setText(magazine.getSummary());
                break;
            case 2:
                // 微社区
                CollectionDetail collectionDetail = item.getSocialInfo();

                // A collection row shows the collection's cover and name, with the owner's
                // nickname in the author slot.
                ImageLoader.getInstance().displayImage(collectionDetail.getCollection().getCoverImage(), holder.cover,
                        new ImageLoaderPicture(getContext()).getDisplayOptions(),
                        new SimpleImageLoadingListener());
                holder.title.setText(collectionDetail.getCollection().getName());
                holder.author.setText(collectionDetail.getOwner().getNick());
                break;

        }

        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        BookInfo item = getItem(position);

        int type = 0;
        // Codes not listed keep the initial 0, so unknown positions render as text rows.
        switch (item.getPosition()) {
            case -2:
                type = 0;
                break;
            case -1:
                type = 0;
                break;
            case 8:
                type = 2;
                break;
            case 6:
                type = 1;
                break;
            case 7:
                type = 1;
                break;
        }

        return type;
    }

    @Override
    public int getViewTypeCount() {
        // This count must cover every value getItemViewType returns (0 to 2); otherwise ListView's
        // recycling by type fails.
        return 3;
    }

    /**
     * Holds the cached child views of one row and is stored as that row's tag.
     */
    public class ViewHolder{
        public ImageView cover;
        public TextView title;
        public TextView author;
    }
}
