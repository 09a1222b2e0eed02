/*
 * Shows the publishers the user subscribes to, and below them a two-tab area whose "列表" and "书架"
 * tabs each hold a child fragment. initData reuses attached child fragments or creates new ones,
 * wires the views, and asks the presenter for publishers. The presenter replies with
 * showPublishers, or with showEmpty or showError. The last two put a button in the empty view
 * whose Boolean tag decides between retrying and opening the subscribe screen. A reload message
 * reloads the publishers and passes refresh arguments to both children.
 */
package com.quavevex.reading.mvp.ui.user.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SegmentTabLayout;
import com.quavevex.reading.R;
import com.quavevex.reading.di.component.UserResourceSubscribeComponent;
import com.quavevex.reading.app.base.BaseFragment;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.app.util.ArgsUtil;
import com.quavevex.reading.mvp.contract.UserResourceContract;
import com.quavevex.reading.mvp.model.entity.publisher.SimplePublisher;
import com.quavevex.reading.mvp.presenter.UserResourcePresenter;
import com.quavevex.reading.mvp.ui.main.router.ResourceRouter;
import com.qmuiteam.qmui.widget.QMUIEmptyView;

import java.util.List;

import javax.inject.Inject;

/**
 * 资源订阅
 */
public class ResourceSubscribeFragment extends BaseFragment<UserResourcePresenter>
        implements
        View.OnClickListener,
        BaseQuickAdapter.OnItemClickListener,
        UserResourceContract.UserResourceView {

    @BindView(R.id.tab_layout)
    SegmentTabLayout tabLayout;
    @BindView(R.id.empty_view)
    QMUIEmptyView emptyView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @Inject
    SupportQuickAdapter adapter;
    @Inject
    RecyclerView.ItemDecoration itemDecoration;

    /**
     * The tab indices also index the fragments array, so TAB_LIST picks fragments[0] and
     * TAB_BOOKSHELF picks fragments[1].
     */
    public static final int TAB_LIST = 0;
    public static final int TAB_BOOKSHELF = 1;
    /**
     * Holds the two tab children in tab order; they are filled in initData before initView uses
     * them.
     */
    private final BaseFragment[] fragments = new BaseFragment[2];

    public static ResourceSubscribeFragment newInstance() {
        return new ResourceSubscribeFragment();
    }

    @Override
    public void setupFragmentComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        UserResourceSubscribeComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_resource_subscribe, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // reuse the child fragments that are still attached, else create them
        me.yokeyword.fragmentation.h fragment = a(ResourceSubscribeResourceItemFragment.class);
        // The existing children are looked up through the first child's class. If it is not found,
        // both children are created new; otherwise both are taken from the attached ones.
        if (fragment == null) {
            this.fragments[0] = ResourceSubscribeResourceItemFragment.newInstance();
            this.fragments[1] = ResourceSubscribeResourceFragment.newInstance();
        } else {
            this.fragments[0] = (BaseFragment) fragment;
            this.fragments[1] = a(ResourceSubscribeResourceFragment.class);
        }
        initView();
        // The views are set up first, so the adapter is attached when showPublishers delivers the
        // list.
        presenter.loadPublishers();
    }

    @Override
    public void G_() {
        super.G_();
        // reload the publisher list while it is still empty
        if (adapter.getData().size() == 0) {
            presenter.loadPublishers();
        }
    }

    private void initView() {
        // 设置TabLayout
        tabLayout.setTabData(new String[]{"列表", "书架"});
        a(R.id.layout_resource, TAB_LIST, fragments[TAB_LIST], fragments[TAB_BOOKSHELF]);

        adapter.openLoadAnimation();
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(this);
        tabLayout.setOnTabSelectListener(new com.flyco.tablayout.a.b_2() {
            @Override
            public void a(int position) {
                // Selecting position 0 passes fragments[0] first and fragments[1] second;
                // selecting position 1 passes fragments[1] first and fragments[0] second.
                if (position == TAB_LIST) {
                    ResourceSubscribeFragment.this.a(fragments[position], fragments[TAB_BOOKSHELF]);
                } else {
                    ResourceSubscribeFragment.this.a(fragments[position], fragments[TAB_LIST]);
                }
            }

            @Override
            public void b(int position) {
            }
        });
    }

    @Override
    public void setData(@Nullable Object data) {
        if (data instanceof Message) {
            if (((Message) data).what == ArgsUtil.WHAT_RELOAD) {
                presenter.loadPublishers();
                // Both children receive the refresh arguments, so each array slot has to be filled
                // by initData before a reload message arrives.
                for (BaseFragment fragment : fragments) {
                    fragment.setData(ArgsUtil.refreshArgs());
                }
            }
        }
    }

    @Override
    @OnClick({R.id.btn_resource_more, R.id.empty_view_button})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_resource_more:
                onloadMore();
                break;
            case R.id.empty_view_button:
                // the tag tells whether the empty view shows the load error state
                Boolean isError = (Boolean) emptyView.getTag(R.id.tag_key_boolean);
                // The tag is set to false by showEmpty and to true by showError. True retries the
                // publisher load, and false opens the subscribe-publisher screen, as the more
                // button does.
                if (isError) {
                    presenter.loadPublishers();
                } else {
                    onloadMore();
                }
                break;
            default:
                break;
        }
    }

    private void onloadMore() {
        // The new screen is pushed through the parent, which must be a
        // me.yokeyword.fragmentation.h.
        me.yokeyword.fragmentation.h parentFragment = (me.yokeyword.fragmentation.h) getParentFragment();
        parentFragment.b(SubscribePublisherFragment.newInstance());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SimplePublisher item = (SimplePublisher) adapter.getItem(position);
        // Only the publisher's id and type are passed to the router. Any exception from the cast
        // or the push is logged instead of being thrown.
        me.yokeyword.fragmentation.h fragment = ResourceRouter
                .route(item.getResourceId(), item.getResourceType());
        try {
            me.yokeyword.fragmentation.h parentFragment = (me.yokeyword.fragmentation.h) getParentFragment();
            parentFragment.b(fragment);
        } catch (Exception e) {
            timber.log.Timber.e(e.getMessage());
        }
    }

    @Override
    public Context provideContext() {
        return context;
    }

    @Override
    public void showPublishers(List<SimplePublisher> items) {
        // Each result replaces the whole list; there is no paging here.
        adapter.setNewData(items);
    }

    @Override
    public void showEmpty(String message) {
        // This fragment is passed as the button listener, so a tap reaches onClick through
        // empty_view_button, where the tag set on the next line is read.
        emptyView.show(false,
                getResources().getString(R.string.text_no_data_subscribe),
                null,
                getResources().getString(R.string.text_add_subscribe),
                this);
        emptyView.setTag(R.id.tag_key_boolean, false);
    }

    @Override
    public void showError(String errorMessage) {
        emptyView.show(false,
                getResources().getString(R.string.empty_view_load_fail),
                null,
                getResources().getString(R.string.empty_view_retry),
                this);
        emptyView.setTag(R.id.tag_key_boolean, true);
    }

    @Override
    public void showLoading() {
        // Loading is shown inside the empty view, and hideLoading hides that view entirely,
        // whatever message it last showed.
        emptyView.setLoadingShowing(true);
    }

    @Override
    public void hideLoading() {
        emptyView.hide();
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.c.a_2.d(context, message);
    }


    @Override
    public void onDestroyView() {
        // The adapter and decoration outlive this view, so they are detached from the recycler
        // view, and the click listener is cleared.
        super.onDestroyView();
        recyclerView.setLayoutManager(null);
        recyclerView.removeItemDecoration(itemDecoration);
        adapter.release(recyclerView);
        adapter.setOnItemClickListener(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The injected objects are dropped once the fragment itself is destroyed.
        this.itemDecoration = null;
        this.adapter = null;
    }
}
