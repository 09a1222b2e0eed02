/*
 * Drives a mixed list of BookInfo rows: section titles, magazine or book entries, and shared
 * folders. getItemViewType maps each item's position code to one of three row kinds. getView
 * inflates the matching layout once per new row, caches its views in a BookListHolder, then fills
 * the row from the item's title, Magazine or CollectionDetail. Because getViewTypeCount reports
 * three kinds, the list only hands back a recycled row of the same kind, so each case finds the
 * holder fields it set.
 */
package com.galleza.dy.lydingyue.book.adapter;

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

public class BookListAdapter extends BaseArrayAdapter<BookInfo> {

    public BookListAdapter(Context context, int resource, List<BookInfo> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        BookListHolder holder;
        BookInfo item;
        if(convertView == null) {
            holder = new BookListHolder();

            // Kind 0 fills only title. Kinds 1 and 2 use the same view IDs in different layouts,
            // so the binding code below treats their holders alike.
            switch (getItemViewType(position)) {
                case 0:
                    view = LayoutInflater.from(getContext()).inflate(R.layout.book_list_item_part_title, null);
                    holder.title = (TextView) view.findViewById(R.id.tv_home_book_part_title);
                    break;
                case 1:
                    view = LayoutInflater.from(getContext()).inflate(R.layout.book_list_item, null);
                    holder.cover = (ImageView) view.findViewById(R.id.book_list_cover);
                    holder.title = (TextView) view.findViewById(R.id.book_list_title);
                    holder.summary = (TextView) view.findViewById(R.id.book_list_summary);
                    holder.note = (TextView) view.findViewById(R.id.book_list_note);
                    break;
                case 2:
                    view = LayoutInflater.from(getContext()).inflate(R.layout.home_fss_list_item, null);
                    holder.cover = (ImageView) view.findViewById(R.id.book_list_cover);
                    holder.title = (TextView) view.findViewById(R.id.book_list_title);
                    holder.summary = (TextView) view.findViewById(R.id.book_list_summary);
                    holder.note = (TextView) view.findViewById(R.id.book_list_note);
                    break;
                default:
                    break;

            }

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (BookListHolder) view.getTag();
        }

        item = getItem(position);

        switch (getItemViewType(position)) {
            case 0:
                holder.title.setText(item.getTitle());
                break;
            case 1:
                String coverUrl;
                Magazine magazine = item.getMagazine();
                // Matches how the parser lays out coverPicList: type 1 keeps its cover at index 1,
                // and other types keep it at index 0.
                if(magazine.getResourceType() == 1) {
                    coverUrl = magazine.getCoverPicList()[1];
                } else {
                    coverUrl = magazine.getCoverPicList()[0];
                }
                ImageLoader.getInstance().displayImage(coverUrl, holder.cover, new ImageLoaderPicture(getContext()).getDisplayOptions(), new SimpleImageLoadingListener());

                // When a tag image exists for the type, two spaces are appended and the last one
                // is replaced by the image, which leaves one space between the name and the tag.
                // For a name of length 3 the text has length 5 and the span covers index 4 to 5.
                // With no image the plain name is shown.
                Bitmap bitmap = AppUtils.getTagBitmap(magazine.getResourceType());
                if(bitmap != null) {
                    VerticalImageSpan imgSpan = new VerticalImageSpan(getContext(), bitmap);
                    String text = magazine.getResourceName() + "  ";
                    int len = text.length();
                    SpannableString spanString = new SpannableString(text);
                    spanString.setSpan(imgSpan, len - 1, len, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    holder.title.setText(spanString.subSequence(0, len));
                } else {
                    holder.title.setText(magazine.getResourceName());
                }

                holder.summary.setText(magazine.getSummary());
                holder.note.setText(AppUtils.stripWhitespace(magazine.getNote()));
                break;
            case 2:
                CollectionDetail collectionDetail = item.getSocialInfo();
                ImageLoader.getInstance().displayImage(collectionDetail.getCollection().getCoverImage(), holder.cover, new ImageLoaderPicture(getContext()).getDisplayOptions(), new SimpleImageLoadingListener());

                // Folders always ask for the tag image of type 0 and build the same spaced title
                // as magazine rows.
                bitmap = AppUtils.getTagBitmap(0);
                if(bitmap != null) {
                    VerticalImageSpan imgSpan = new VerticalImageSpan(getContext(), bitmap);
                    String text = collectionDetail.getCollection().getName() + "  ";
                    int len = text.length();
                    SpannableString spanString = new SpannableString(text);
                    spanString.setSpan(imgSpan, len - 1, len, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    holder.title.setText(spanString.subSequence(0, len));
                } else {
                    holder.title.setText(collectionDetail.getCollection().getName());
                }

                holder.summary.setText("by " + collectionDetail.getOwner().getNick());
                holder.note.setText(AppUtils.stripWhitespace(collectionDetail.getCollection().getIntro()));
                break;
            default:
                break;

        }

        return view;
    }

    @Override
    public int getItemViewType(int position) {
        // Position codes -2 and -1 give title rows, 6 and 7 give magazine rows, and 8 gives folder
        // rows; any other code falls back to a title row. The parsers in BookJsonParser produce 7
        // and 8.
        switch (getItem(position).getPosition()) {
            case -2:
            case -1:
                return 0;
            case 6:
            case 7:
                return 1;
            case 8:
                return 2;
            default:
                return 0;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must stay equal to the number of kinds getItemViewType can return (0 to 2); a smaller
        // count would break the list's recycling of rows by kind.
        return 3;
    }

    /**
     * Holds the views of one row; cover, summary and note stay null for title rows.
     */
    public class BookListHolder {
        public ImageView cover;
        public TextView title;
        public TextView summary;
        public TextView note;
    }
}
