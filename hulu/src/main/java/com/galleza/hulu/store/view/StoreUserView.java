/*
 * Renders a store header (cover, logo, name, tag, intro) inflated from its own layout, plus a
 * horizontal UltraViewPager of users. bind must run first: it stores the store id and edit flag,
 * which gate the cover and logo clicks and toggle their icons. setStoreData fills the header and
 * builds the pager, updateStoreInfo later refreshes only the header fields, and onFollowClick
 * toggles the follow state of the data given to setStoreData.
 */
package com.galleza.hulu.store.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galleza.hulu.R;
import com.galleza.hulu.util.ToastUtils;
import com.galleza.hulu.common.api.ApiCallback;
import com.galleza.hulu.common.api.FollowApi2;
import com.galleza.hulu.entity.account.DetailStore;
import com.galleza.hulu.entity.account.SimpleUser;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.lib.view.imageview.SimpleDraweeIconView;
import com.galleza.hulu.store.adapter.UserPagerAdapter;
import com.galleza.hulu.store.ui.StoreMainActivity;
import com.tmall.ultraviewpager.UltraViewPager;
import com.tmall.wireless.tangram.dataparser.concrete.Style;

import java.util.ArrayList;
import java.util.List;

/**
 * 社群用户view
 */
public class StoreUserView extends FrameLayout
        implements View.OnClickListener {

    private SimpleDraweeIconView coverView;
    private SimpleDraweeIconView logoView;
    private TextView nameView;
    private ImageView tagView;
    private TextView introView;
    private UltraViewPager viewPager;

    private List<SimpleUser> userList;
    private String storeId;
    private boolean editMode;
    private DetailStore storeData;
    private boolean dataReady;

    private PagerAdapter pagerAdapter;

    public StoreUserView(Context context) {
        this(context, null);
    }

    public StoreUserView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is inflated into this view before initViews, since the lookups there search this
     * view's children.
     */
    public StoreUserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_store_user, this);


        initViews();

    }

    private void initViews() {
        coverView = (SimpleDraweeIconView) findViewById(R.id.iv_store_user_cover);
        coverView.setOnClickListener(this);
        logoView = (SimpleDraweeIconView) findViewById(R.id.iv_store_user_logo);
        logoView.setOnClickListener(this);
        nameView = (TextView) findViewById(R.id.tv_store_user_name);
        tagView = (ImageView) findViewById(R.id.iv_store_user_tag);
        introView = (TextView) findViewById(R.id.tv_store_user_intro);
    }


    @Override
    public void onClick(View v) {
        // Clicks do nothing until bind has supplied a non-empty store id.
        if (TextUtils.isEmpty(storeId)) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_store_user_cover:

                // In edit mode the context is cast to StoreMainActivity, so this view must be
                // hosted by that activity or the click throws ClassCastException.
                if (editMode) {
                    ((StoreMainActivity) getContext()).replaceImage(66);
                }
                break;
            case R.id.iv_store_user_logo:
                if (editMode) {
                    ((StoreMainActivity) getContext()).replaceImage(33);
                }
                break;
            default:
                break;
        }
    }

    public void bind(String storeId, boolean editMode) {
        this.storeId = storeId;
        this.editMode = editMode;
        // The overlay icons on cover and logo are shown only in edit mode.
        if (editMode) {
            coverView.showIcon();
            logoView.showIcon();
        } else {
            coverView.hideIcon();
            logoView.hideIcon();
        }
    }

    public void setStoreData(final DetailStore store) {

        boolean editMode = this.editMode;

        storeData = store;

        // A new pager and adapter are built on each call, replacing any earlier ones held in these
        // fields.
        viewPager = new UltraViewPager(getContext());
        viewPager.setId(R.id.TANGRAM_BANNER_ID);
        viewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        // Sets 18 dp margins at both scroll edges and 10 dp between pages, converted to pixels by
        // the Tangram Style helper.
        viewPager.setScrollMargin(Style.dp2px(18.0), Style.dp2px(18.0));

        viewPager.setClipToPadding(true);
        viewPager.setClipChildren(true);
        viewPager.getViewPager().setPageMargin(Style.dp2px(10.0));

        viewPager.setAutoMeasureHeight(false);
        // The adapter is given four newly constructed SimpleUser objects; store is not read for
        // this list.
        userList = new ArrayList<>();
        SimpleUser user = new SimpleUser();
        SimpleUser user1 = new SimpleUser();
        SimpleUser user2 = new SimpleUser();
        SimpleUser user3 = new SimpleUser();
        userList.add(user);
        userList.add(user1);
        userList.add(user2);
        userList.add(user3);
        pagerAdapter = new UserPagerAdapter(userList);
        viewPager.setAdapter(pagerAdapter);

        //set data
        coverView.setImageURI(store.getCoverImage());
        logoView.setImageURI(store.getDisplayImage());
        nameView.setText(store.getResourceName());
        // The tag image is made visible on every call, whatever the store holds.
        tagView.setVisibility(View.VISIBLE);
        introView.setText(store.getIntro());

    }

    /**
     * Refreshes only the header images and text; the pager, tag visibility and the stored
     * storeData stay as they were.
     */
    public void updateStoreInfo(DetailStore store) {
        coverView.setImageURI(store.getCoverImage());
        logoView.setImageURI(store.getDisplayImage());
        nameView.setText(store.getResourceName());
        introView.setText(store.getIntro());
    }

    /**
     * Needs storeData from setStoreData; isFollow 1 means followed, so the call unfollows, and any
     * other value follows.
     */
    private void onFollowClick(final View view) {
        if (storeData.getIsFollow() == 1) {
            FollowApi2.unfollow(storeData.getResourceId(), new ApiCallback<String>() {
                @Override
                public void onStart() {
                    // The view is disabled while the request runs so it cannot start another;
                    // success and error both enable it again.
                    view.setEnabled(false);
                }

                @Override
                public void onSuccess(String requestId) {
                    // On success the local flag and the view's selected state are updated to
                    // match, so the next tap takes the other branch.
                    storeData.setIsFollow(0);
                    view.setEnabled(true);
                    view.setSelected(false);
                }

                @Override
                public void onError(ErrorMessage errorMessage) {
                    ToastUtils.showToast(errorMessage.getMessage());
                    view.setEnabled(true);
                }
            });
        } else {
            FollowApi2.follow(storeData.getResourceId(), new ApiCallback<String>() {
                @Override
                public void onStart() {
                    view.setEnabled(false);
                }

                @Override
                public void onSuccess(String requestId) {
                    storeData.setIsFollow(1);
                    view.setEnabled(true);
                    view.setSelected(true);

                }

                @Override
                public void onError(ErrorMessage errorMessage) {
                    // On failure the error message is shown and the follow flag and selection are
                    // left unchanged.
                    ToastUtils.showToast(errorMessage.getMessage());
                    view.setEnabled(true);
                }
            });
        }
    }

}
