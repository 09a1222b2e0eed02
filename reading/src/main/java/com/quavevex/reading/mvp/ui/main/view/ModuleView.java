package com.quavevex.reading.mvp.ui.main.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavevex.reading.R;

/**
 * A module of a page: its title with a "more" button, over a horizontal list.
 */
public class ModuleView extends LinearLayout {
    private final TextView titleView;
    private final TextView moreView;
    private final RecyclerView recyclerView;

    public ModuleView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        titleView = new TextView(context);
        titleView.setTextSize(17);
        titleView.setTextColor(0xFF222222);
        header.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        moreView = new TextView(context);
        moreView.setId(R.id.btn_module_more);
        moreView.setText(R.string.discover_more);
        moreView.setTextColor(0xFF1E6FD9);
        header.addView(moreView);
        addView(header);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setModuleTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setModuleMoreListener(View.OnClickListener listener) {
        moreView.setOnClickListener(listener);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
