/*
 * Shows the host ReadActivity's article list as a catalog in a dialog and jumps the reader to the
 * article that is tapped. The list arrives through the arguments bundle. onCreate copies it into
 * displayList, which the adapter shows and the sort button reverses in place. Meanwhile articles
 * keeps the original order that page indices refer to. A tap is mapped back from displayList to
 * articles before the activity is told which page to open.
 */
package com.galleza.hulu.article.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.ViewHolder;
import com.galleza.hulu.R;
import com.galleza.hulu.article.ui.ReadActivity;
import com.galleza.hulu.common.view.ScaleBar;
import com.galleza.hulu.entity.resource.article.SimpleArticle;
import com.galleza.hulu.thor.adapter.ArticleCatalogAdapter;

import java.util.ArrayList;
import java.util.Collections;

public class DialogCatalog extends BaseNiceDialog implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, ScaleBar.OnPointResultListener {

    private View closeButton;
    private View rootView;
    /**
     * Set in onAttach; the click, point and dismiss callbacks all call into it.
     */
    private ReadActivity activity;

    private TextView titleView;
    private RecyclerView catalogList;

    private ArticleCatalogAdapter adapter;
    private ArrayList<SimpleArticle> articles;
    /**
     * A separate copy of articles, so reversing it never changes the order used for page numbers.
     */
    private ArrayList<SimpleArticle> displayList;

    public static DialogCatalog newInstance(ArrayList<SimpleArticle> contents){
        DialogCatalog dialog = new DialogCatalog();
        Bundle bundle = new Bundle();
        // Stored as Serializable under "contents"; onCreate reads it back with the same key.
        bundle.putSerializable("contents",contents);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        FragmentActivity a = getActivity();
        if (a instanceof ReadActivity) {
            activity = ((ReadActivity) a);
        } else {
            dismiss();
        }
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_catalog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        articles = (ArrayList<SimpleArticle>) getArguments().getSerializable("contents");
        displayList = new ArrayList<>();
        displayList.addAll(articles);
        // An empty list closes the dialog at once, since there is nothing to show.
        if(displayList==null||displayList.size()==0){
            dismiss();
        }
    }

    @Override
    public void convertView(ViewHolder niceViewHolder, BaseNiceDialog baseNiceDialog) {

        closeButton = niceViewHolder.getView(R.id.btn_close);
        titleView = niceViewHolder.getView(R.id.tv_catalog_title);
        catalogList = niceViewHolder.getView(R.id.rv_dialog_catalog);

        niceViewHolder.setOnClickListener(R.id.btn_catalog_sort, this);

        closeButton.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(this);

        rootView = niceViewHolder.getConvertView();

        catalogList.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter keeps the displayList reference, so reversing that list and calling
        // notifyDataSetChanged redraws it without a new adapter.
        adapter = new ArticleCatalogAdapter(displayList);
        catalogList.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        titleView.setText("目录（共"+displayList.size()+"篇）");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                dismiss();
                break;
            case R.id.btn_catalog_sort:
                // Each press flips the order; two presses restore the original.
                Collections.reverse(displayList);
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPointResult(int point) {
        activity.setFontSizeIndex(point);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        switch (view.getId()) {
            // Example: with three articles reversed, position 0 shows articles[2], so indexOf
            // returns 2 and page 2 opens. indexOf matches with equals and returns the first match.
            case R.id.item_catalog:
                // map the position in the (possibly reversed) display list back to the original order
                activity.changePage(articles.indexOf(displayList.get(position)));
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        // Removes the root view from the activity's list of views it recolours, then closes.
        activity.removeChangeBgView(rootView);
        super.dismiss();
    }
}
