/*
 * Shows a side panel listing a magazine's contents: the publisher's avatar, name, summary and
 * follow state, the book's cover, name and intro, and a list of resource items. newInstance stores
 * the book and the selected article id in the arguments. initData reads them back, attaches the
 * injected adapter and hands both values to the presenter. The results come back through the
 * ResourceView callbacks, which fill the header, the publisher row and the list. The presenter
 * also holds the current publisher, which the click handlers read before calling the listener or
 * changing the follow state. Picking a list item, or the avatar when a listener and publisher
 * exist, forwards that object to the DialogActionListener and closes the dialog.
 */
package com.quavevex.reading.mvp.ui.magazine.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.quavevex.commonres.widget.SupportImageView;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.app.base.BaseDialog;
import com.quavevex.reading.app.dialog.DialogActionListener;
import com.quavevex.reading.app.util.ActivityModule;
import com.quavevex.reading.app.util.ImageLoaderUtils;
import com.quavevex.reading.app.util.ViewMetrics;
import com.quavevex.reading.di.component.MagazineCatalogComponent;
import com.quavevex.reading.mvp.contract.MagazineContract;
import com.quavevex.reading.mvp.model.entity.publisher.SimplePublisher;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResourceItem;
import com.quavevex.reading.mvp.model.entity.resource.book.BookResource;
import com.quavevex.reading.mvp.presenter.ResourcePresenter;

import java.util.List;

import javax.inject.Inject;

/**
 * ================================================
 * 杂志目录弹窗
 * <p>
 */
public class DialogMagazineCatalog extends BaseDialog<ResourcePresenter> implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener,
        MagazineContract.ResourceView {

    /**
     * Header and list views are assigned by DialogMagazineCatalog_ViewBinding and set back to null
     * when it unbinds.
     */
    @BindView(R.id.iv_publisher_avatar)
    SupportImageView ivPublisherAvatar;
    @BindView(R.id.tv_publisher_name)
    TextView tvPublisherName;
    @BindView(R.id.tv_publisher_intro)
    TextView tvPublisherIntro;
    @BindView(R.id.btn_publisher_follow)
    TextView btnPublisherFollow;
    @BindView(R.id.btn_publisher_followed)
    TextView btnPublisherFollowed;
    @BindView(R.id.iv_resource_cover)
    SupportImageView ivResourceCover;
    @BindView(R.id.tv_resource_name)
    TextView tvResourceName;
    @BindView(R.id.tv_resource_intro)
    TextView tvResourceIntro;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    
    /**
     * Injected in setupFragmentComponent, so both injected fields stay null until then; onDestroy
     * sets them back to null.
     */
    @Inject
    SupportQuickAdapter adapter;
    
    @Inject
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    
    /**
     * Receives either the publisher or a list item. It is set through setListener and dropped in
     * onDestroyView, so no callback reaches the caller after the view is gone.
     */
    private DialogActionListener listener;

    /**
     * Inputs travel in the arguments Bundle under the keys "book" and "articleId", which initData
     * reads back under the same keys.
     */
    public static DialogMagazineCatalog newInstance(BookResource resource, String selectedArticleId) {
        Bundle args = new Bundle();
        args.putSerializable("book", resource);
        args.putString("articleId", selectedArticleId);
        DialogMagazineCatalog fragment = new DialogMagazineCatalog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public DialogMagazineCatalog setListener(DialogActionListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void setupFragmentComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        MagazineCatalogComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setGravity(5);
        // Width is 87.5% of the screen width, truncated to int: on a 1080-pixel-wide screen, 1080
        // * 0.875 = 945 pixels.
        setWidth((int) (ViewMetrics.getScreenWidth() * 0.875F));
        setHeight(-1);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_reader_magazine_catalog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Applies dark status-bar text and dark navigation icons over the primary navigation bar
        // colour once the view exists.
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true).navigationBarColor(R.color.colorPrimary).init();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // With no arguments, book and articleId both stay null and are still passed to the
        // presenter. getString's default applies only when the key is absent or maps to null.
        Bundle bundle = getArguments();
        BookResource book = null;
        String articleId = null;
        if (bundle != null) {
            book = (BookResource) bundle.getSerializable("book");
            articleId = bundle.getString("articleId", new String());
        }
        // The adapter is attached before the presenter is asked for data, so a list delivered
        // through showResourceList lands in an adapter already bound to the RecyclerView.
        initRecyclerView();
        mPresenter.showBookResource(book, articleId);
    }

    public void initRecyclerView() {
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @OnClick({R.id.iv_publisher_avatar, R.id.btn_publisher_follow, R.id.btn_publisher_followed})
    @Override
    public void onClick(View v) {
        // A tapped follow button is disabled before its request so it cannot be sent twice, and
        // setFollowState enables both buttons again. With no publisher loaded, every case does
        // nothing.
        switch (v.getId()) {
            case R.id.iv_publisher_avatar:
                // Closes only when both a listener and a publisher exist; otherwise the tap is
                // ignored and the dialog stays open.
                if (listener != null && mPresenter.getPublisher() != null) {
                    listener.onAction(mPresenter.getPublisher());
                    dismiss();
                }
                break;
            case R.id.btn_publisher_follow:
                // The follow button passes false and the followed button passes true as
                // setFollow's first argument, along with the publisher's resource id and type.
                if (mPresenter.getPublisher() != null) {
                    v.setEnabled(false);
                    mPresenter.setFollow(false, mPresenter.getPublisher().getResourceId(), mPresenter.getPublisher().getResourceType());
                }
                break;
            case R.id.btn_publisher_followed:
                if (mPresenter.getPublisher() != null) {
                    v.setEnabled(false);
                    mPresenter.setFollow(true, mPresenter.getPublisher().getResourceId(), mPresenter.getPublisher().getResourceType());
                }
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter parameter shadows the injected field, and the object sent to the listener is
        // read from the field's data list at the same position. The dialog closes whether or not a
        // listener is set.
        SimpleResourceItem resourceItem = (SimpleResourceItem) adapter.getItem(position);
        if (listener != null) {
            listener.onAction(this.adapter.getData().get(position));
        }
        dismiss();
    }

    @Override
    public Context getViewContext() {
        return mContext;
    }

    @Override
    public void showResourceInfo(String resourceCover, String resourceName, String resourceIntro, boolean isFollow) {
        // The cover is loaded through ImageLoaderUtils with the injected imageLoader; name and
        // intro are set as plain text.
        ImageLoaderUtils.loadImage(getContext(), imageLoader, ivResourceCover, resourceCover);
        tvResourceName.setText(resourceName);
        tvResourceIntro.setText(resourceIntro);
    }

    @Override
    public void showPublisher(SimplePublisher publisher) {
        ImageLoaderUtils.loadImage(getContext(), imageLoader, ivPublisherAvatar, publisher.getDisplayImageUrl());
        tvPublisherName.setText(publisher.getResourceName());
        tvPublisherIntro.setText(publisher.getSummary());
        // Only getIsFollow() == 1 counts as followed. A value of 1 shows the followed button and
        // hides follow, while 0 or any other value does the opposite, so exactly one button is
        // visible.
        boolean isFollow = publisher.getIsFollow() == 1;
        btnPublisherFollow.setVisibility(isFollow ? View.GONE : View.VISIBLE);
        btnPublisherFollowed.setVisibility(isFollow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showResourceList(List<SimpleResourceItem> items) {
        // Replaces the adapter's whole data set rather than appending to it.
        adapter.setNewData(items);
    }

    @Override
    public void setFollowState(boolean isFollowed) {
        // Re-enables both buttons, because onClick disabled whichever one was tapped, then shows
        // exactly one of them according to isFollowed.
        btnPublisherFollow.setEnabled(true);
        btnPublisherFollowed.setEnabled(true);
        btnPublisherFollow.setVisibility(isFollowed ? View.GONE : View.VISIBLE);
        btnPublisherFollowed.setVisibility(isFollowed ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.c.a_2.d(mContext, message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is given the RecyclerView to release while the view still exists.
        adapter.release(recyclerView);
        listener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These run after onDestroyView, which still needs the adapter, so the injected references
        // are dropped only here.
        this.adapter = null;
        this.imageLoader = null;
    }
}
