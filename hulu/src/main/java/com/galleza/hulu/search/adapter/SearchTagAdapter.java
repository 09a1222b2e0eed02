/*
 * Turns each hot search label into a TextView that the flow layout places as a tag. The adapter
 * keeps only an inflater made from the given context.
 */
package com.galleza.hulu.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galleza.hulu.R;
import com.galleza.hulu.entity.search.SearchLabelItem;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/** The hot search words as tags of a flow layout. */
public class SearchTagAdapter extends TagAdapter<SearchLabelItem> {
    private final LayoutInflater inflater;

    public SearchTagAdapter(Context context, List<SearchLabelItem> data) {
        super(data);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(FlowLayout parent, int position, SearchLabelItem item) {
        // Passing the parent with attachToRoot false gives the tag its layout params from the flow
        // layout but leaves adding the view to the flow layout.
        TextView tag = (TextView) inflater.inflate(R.layout.item_search_tag, parent, false);
        tag.setText(item.getName());
        return tag;
    }
}
