/*
 * Shows the store categories as a single-choice list with cancel and confirm buttons. Tapping a
 * row only marks it as selected in the adapter; confirm reads that selection back, passes it to
 * the listener and closes. Categories are loaded through CategoryPresenterImpl once the list is in
 * place. The listener is written to the saved instance state, read back when the dialog is
 * recreated, and released when the view is destroyed.
 */
package com.galleza.hulu.common.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.d;
import com.galleza.hulu.R;
import com.galleza.hulu.common.DataCallback;
import com.galleza.hulu.common.dialog.adapter.CategoryAdapter;
import com.galleza.hulu.common.dialog.listener.DialogSimpleListener;
import com.galleza.hulu.entity.store.Category;
import com.galleza.hulu.store.presenter.CategoryPresenter;
import com.galleza.hulu.store.presenter.CategoryPresenterImpl;
import com.galleza.hulu.util.ToastUtils;

import java.util.List;

public class DialogRadioGroup extends BaseNiceDialog implements View.OnClickListener {

    private RecyclerView recyclerView;
    private CategoryAdapter adapter;
    private CategoryPresenter categoryRepository;

    /**
     * 小站类别列表
     */
    private List<Category> categories;

    /**
     * 点击事件监听
     */
    private DialogSimpleListener<Category> listener;

    /**
     * 实例化对象
     */
    public static DialogRadioGroup newInstance() {
        return new DialogRadioGroup();
    }

    /**
     * 获取窗口布局
     */
    @Override
    public int a() {
        return R.layout.dialog_radio_group;
    }

    /**
     * 恢复监听器
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved listener exists only when the dialog is recreated; a fresh instance depends on
        // setListener.
        if (savedInstanceState != null) {
            listener = savedInstanceState.getParcelable("listener");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Storing the listener as a Parcelable lets it come back in onCreate after the dialog is
        // recreated.
        outState.putParcelable("listener", listener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the listener together with the view, so the dialog no longer refers to the
        // caller once its view is gone.
        listener = null;
    }

    /**
     * 配置窗口组件
     */
    @Override
    public void a(d holder, BaseNiceDialog dialog) {
        holder.a(R.id.tv_dialog_radio_group_cancel, this);
        holder.a(R.id.tv_dialog_radio_group_confirm, this);
        recyclerView = (RecyclerView) holder.a(R.id.rv_dialog_radio_group);

        // 初始化
        categoryRepository = new CategoryPresenterImpl();
        // A new presenter and adapter are built each time the window is set up, so data from an
        // earlier view is not reused.
        adapter = new CategoryAdapter(categories);

        // 设置列表数据
        adapter.openLoadAnimation();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Category entity = (Category) adapter.getItem(position);
                // The callback's own adapter parameter hides the field, so the dialog's adapter is
                // named explicitly. The selection is kept as a resource id.
                DialogRadioGroup.this.adapter.setSelectedId(entity.getResourceId());
            }
        });

        // Called after the adapter exists, because success replaces its data.
        loadCategories();
    }

    /**
     * 设置Listener
     */
    public DialogRadioGroup setListener(DialogSimpleListener<Category> listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Load Categories
     */
    private void loadCategories() {
        categoryRepository.loadCategories(new DataCallback() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                // The failure is reported to the user.
                ToastUtils.show(TextUtils.isEmpty(errMsg) ? "小站类别加载失败" : errMsg);
            }

            @Override
            public void onSuccess(Object data) {
                // The callback data is untyped. Anything other than a List is ignored and the list
                // keeps its current contents; a List is taken to hold Category items.
                if (data instanceof List) {
                    adapter.setNewData((List<Category>) data);
                }
            }
        });
    }

    /**
     * Item点击回调
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_radio_group_cancel:
                dismiss();
                break;
            case R.id.tv_dialog_radio_group_confirm:
                Category current = adapter.getSelected();
                // Confirm needs a selection whose resource id is not empty. Otherwise a toast is
                // shown and the dialog stays open.
                if (current == null || TextUtils.isEmpty(current.getResourceId())) {
                    ToastUtils.show("请选择小站类别");
                } else {
                    // With no listener, for example when setListener was never called, the dialog
                    // still closes but reports nothing.
                    if (listener != null) {
                        listener.onViewClickWithData(v, current);
                    }
                    dismiss();
                }
                break;
        }
    }
}
