/*
 * Renders magazine and book rows. Each row has a cover loaded asynchronously by Universal Image
 * Loader, a title followed by an inline type tag icon, a summary, and a note whose line limit
 * depends on the resource type. loadBitmap decodes the tag bitmaps from resources on demand and
 * keeps them in a per-adapter map of weak references. The garbage collector can therefore reclaim
 * them, and they are decoded again when needed.
 */
package com.galleza.dy.lydingyue.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.common.VerticalImageSpan;
import com.galleza.dy.lydingyue.modal.Magazine;
import com.galleza.dy.lydingyue.util.AppUtils;
import com.galleza.dy.lydingyue.util.ImageLoaderPicture;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookListAdapter extends BaseArrayAdapter<Magazine> {

    private int layoutId;
    /**
     * Indexed by resource type: index 0 has no icon, 1 is the magazine tag and 2 is the book tag.
     * Types past the end of the table get no icon.
     */
    public final static int typeIcons[] = { 0, R.drawable.ic_tag_magazine, R.drawable.ic_tag_book };
    private Map<Integer, WeakReference<Bitmap>> bitmapCache = new HashMap<Integer, WeakReference<Bitmap>>();

    public BookListAdapter(Context context, int resource, List<Magazine> objects) {
        super(context, resource, objects);
        layoutId = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Magazine magazine = getItem(position);
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layoutId, null);
            holder = new ViewHolder();
            holder.cover = (ImageView) convertView.findViewById(R.id.book_list_cover);
            holder.title = (TextView) convertView.findViewById(R.id.book_list_title);
            holder.summary = (TextView) convertView.findViewById(R.id.book_list_summary);
            holder.note = (TextView) convertView.findViewById(R.id.book_list_note);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String coverImg = null;
        // Type 1 uses the second cover URL and every other type uses the first, so the cover list
        // needs at least two entries for type 1 and one otherwise.
        if (magazine.getResourceType() == 1) {
            coverImg = magazine.getCoverPicList()[1];
        } else {
            coverImg = magazine.getCoverPicList()[0];
        }
        ImageLoader.getInstance().displayImage(coverImg, holder.cover,
                new ImageLoaderPicture(getContext()).getDisplayOptions(), new SimpleImageLoadingListener());
        Bitmap typeicon = loadBitmap(magazine.getResourceType());
        if (typeicon != null) {
            VerticalImageSpan span = new VerticalImageSpan(getContext(), typeicon);
            // Two trailing spaces are appended, and the span covers the last one, so the icon
            // follows the name after a single space. For the name ABC, the text has length 5 and
            // the span covers [4,5).
            String text = magazine.getResourceName() + "  ";
            int startx = text.length();
            int endx = startx;
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(span, startx - 1, endx, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            holder.title.setText(spannableString.subSequence(0, endx));
        } else {
            holder.title.setText(magazine.getResourceName());
        }

        holder.summary.setText(magazine.getSummary());
        // Books (type 2) get a two-line note and other types get three. The limit is set on every
        // bind because a reused row may have shown a different type.
        if (magazine.getResourceType() == 2) {
            holder.note.setMaxLines(2);
        } else {
            holder.note.setMaxLines(3);
        }
        holder.note.setText(AppUtils.stripWhitespace(magazine.getNote()));
        return convertView;
    }

    private Bitmap loadBitmap(int type) {
        Bitmap t = null;
        // Type 0 and any type at or past the table length return null, and the caller then shows
        // the plain name.
        if (type < typeIcons.length && typeIcons[type] != 0) {
            // 读入图片并用弱引用缓存
            WeakReference<Bitmap> wf = bitmapCache.get(type);
            // A missing entry or a reference already cleared by the garbage collector both lead to
            // a fresh decode, which replaces the map entry.
            if (wf == null || wf.get() == null) {
                t = BitmapFactory.decodeResource(getContext().getResources(), typeIcons[type]);
                bitmapCache.put(type, new WeakReference<Bitmap>(t));
                return t;
            } else {
                return wf.get();
            }
        }
        return t;
    }

    public class ViewHolder {
        public ImageView cover;
        public TextView title;
        public TextView summary;
        public TextView note;
    }
}
