/*
 * Bottom-sheet dialog that lists an article's resources as a catalog and reports the tapped entry
 * to the hosting activity. newInstance packs articleId and userRight into the arguments, and
 * onAttach reads them back. The list itself is not in the arguments; it arrives only through
 * showWithResources, and convertView builds the adapter from that field. convertView binds the
 * views, passes the id and right to the adapter, and titles the dialog with the entry count. A tap
 * forwards the item to an activity that implements CatalogItemListener and closes the dialog
 * either way.
 */
package com.quavevex.magazine.reader.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavevex.magazine.reader.adapter.CatalogAdapter;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.ViewHolder;
import com.galleza.hulu.R;
import com.galleza.hulu.common.dialog.listener.CatalogItemListener;
import com.galleza.hulu.entity.resourcev2.BaseResourceItem;

import java.util.List;

public class DialogCatalog extends BaseNiceDialog implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Set only by showWithResources and read by convertView when the adapter is built.
     */
    private List<BaseResourceItem> resources;
    private View rootView;

    private TextView titleView;
    private View cancelButton;
    private RecyclerView recyclerView;

    private CatalogAdapter catalogAdapter;
    private String articleId;
    private int userRight;

    public static DialogCatalog newInstance(String articleId, int userRight) {
        DialogCatalog dialogCatalog = new DialogCatalog();
        Bundle bundle = new Bundle();
        bundle.putString("articleId", articleId);
        bundle.putInt("userRight", userRight);
        dialogCatalog.setArguments(bundle);
        return dialogCatalog;
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_reader_catalog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Expects the arguments Bundle set by newInstance; a missing userRight key reads as 0.
        articleId = getArguments().getString("articleId");
        userRight = getArguments().getInt("userRight");
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Shows the dialog anchored to the bottom of the screen.
        setShowBottom(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        this.cancelButton = holder.getView(R.id.btn_dialog_cancel);
        this.titleView = holder.getView(R.id.tv_dialog_catalog);
        this.recyclerView = holder.getView(R.id.rv_dialog_catalog);
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setOnClickListener(this);
        this.rootView = holder.getConvertView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        catalogAdapter = new CatalogAdapter(resources);
        recyclerView.setAdapter(catalogAdapter);
        catalogAdapter.setOnItemClickListener(this);
        catalogAdapter.setArticleId(articleId);
        catalogAdapter.setUserRight(userRight);
        // The count comes from the adapter's data, so a list of 5 items gives the title 目录（共5篇）.
        titleView.setText("目录（共" + catalogAdapter.getData().size() + "篇）");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Only the cancel button is registered with this listener, so no other view id reaches
        // here.
        if(v.getId() == R.id.btn_dialog_cancel){
            dismiss();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's data directly; if the host activity does not implement
        // the listener, the tap only closes the dialog.
        if(getActivity() instanceof CatalogItemListener){
            ((CatalogItemListener)getActivity()).onCatalogItemClick(catalogAdapter.getData().get(position));
        }
        dismiss();
    }

    /**
     * Stores the list before calling super.show so it is already in place when convertView builds
     * the adapter.
     */
    public BaseNiceDialog showWithResources(FragmentManager manager, List<BaseResourceItem> resources) {
        this.resources = resources;
        return super.show(manager);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


}
