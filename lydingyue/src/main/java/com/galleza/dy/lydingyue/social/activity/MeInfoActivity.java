/*
 * Shows a user's profile page: head and background images, counts, name, intro, follow or edit
 * controls, and an expandable list with two groups of article collections. The user arrives
 * through the static setPendingUser handoff and is taken in onCreate. refresh runs on every
 * onResume and on each dispatched event while the page shows. It redraws the header from that user
 * and starts the works, favorites and profile loaders when they are missing. Four package-visible
 * flags, worksLoaded, favoritesLoaded, followLoaded and infoReady, gate the progress bar in
 * updateReadyState and the reload in d. Callbacks a and b fade the title bar in and out, and c
 * followed by d reloads all data.
 */
package com.galleza.dy.lydingyue.social.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ecloud.pulltozoomview.PullToZoomExpandableListViewEx;
import com.nhaarman.supertooltips.ToolTip;
import com.nhaarman.supertooltips.ToolTipRelativeLayout;
import com.nhaarman.supertooltips.ToolTipView;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.activity.BaseActivity;
import com.galleza.dy.lydingyue.activity.MagazineListActivity;
import com.galleza.dy.lydingyue.adapter.TakeMagazineAdapter;
import com.galleza.dy.lydingyue.common.LoginManager;
import com.galleza.dy.lydingyue.common.SharedPrefHelper;
import com.galleza.dy.lydingyue.modal.TakeMagazine;
import com.galleza.dy.lydingyue.social.adapter.FssExpandableAdapter;
import com.galleza.dy.lydingyue.social.api.HomeGroupsRequest;
import com.galleza.dy.lydingyue.social.api.UserFoldersRequest;
import com.galleza.dy.lydingyue.social.api.UserProfileRequest;
import com.galleza.dy.lydingyue.social.cache.UserCache;
import com.galleza.dy.lydingyue.social.event.EventListener;
import com.galleza.dy.lydingyue.social.event.GlobalEventDispatcher;
import com.galleza.dy.lydingyue.social.modal.ArticleCollection;
import com.galleza.dy.lydingyue.social.modal.MinUser;
import com.galleza.dy.lydingyue.util.AppUtils;
import com.galleza.dy.lydingyue.util.DebugLog;
import com.galleza.dy.lydingyue.util.ImageLoaderUtil;
import com.galleza.dy.lydingyue.view.mylistview.HorizontalListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MeInfoActivity extends BaseActivity implements PullToZoomExpandableListViewEx.a_2, ToolTipView.OnToolTipViewClickedListener, EventListener {
    PullToZoomExpandableListViewEx listView;
    private View progressBar;
    MinUser user;
    private ImageView headImage;
    private ImageView backgroundImage;
    private TextView relaysCountView;
    private TextView followeeCountView;
    private TextView followerCountView;
    private TextView nameView;
    private TextView introView;
    private View titleBarBg;
    /**
     * Tracks whether the title bar background was last faded in, so a and b each animate only when
     * the state changes.
     */
    private boolean titleBarShown;
    private TextView titleView;
    private TextView titleBlackView;
    private TextView editButton;
    private ToolTipView editTip;
    private View followLetterButton;
    private TextView followButton;
    private View privateLetterButton;
    /**
     * Parallel lists: index i of groupTitles names the group whose collections sit at index i of
     * groupItems. refresh inserts the works group at 0 and the favorites group at 1.
     */
    private List<String> groupTitles;
    List<List<ArticleCollection>> groupItems;
    FssExpandableAdapter adapter;
    /**
     * Set by c and cleared by d, so d reloads only after a preceding c.
     */
    private boolean loadPending;
    private UserFoldersRequest worksLoader;
    private UserFoldersRequest favoritesLoader;
    private UserProfileRequest followLoader;
    private ToolTipRelativeLayout tooltipLayout;
    /**
     * Ready flags read together by updateReadyState and d; d clears the first three before
     * reloading.
     */
    boolean worksLoaded;
    boolean favoritesLoaded;
    boolean followLoaded;
    boolean infoReady;

    // User handed over by the caller before starting this activity; consumed in onCreate.
    private static MinUser pendingUser;
    private static int pendingSource;
    /**
     * Values for the type extra that openCountPage sends to UserListActivity.
     */
    public static final int TYPE_FOLLOWEE = 1;
    public static final int TYPE_FOLLOWER = 2;

    /**
     * Must be called before the activity starts; the values live in static fields, so only the
     * latest call before onCreate counts.
     */
    public static void setPendingUser(MinUser user, int source) {
        pendingUser = user;
        pendingSource = source;
    }

    /**
     * Looks the user up in UserCache and hands it over; if the cache has no such user, pendingUser
     * is null and onCreate finishes at once.
     */
    public static void start(Context context, String userId) {
        setPendingUser(UserCache.getInstance().getUserById(userId), TYPE_FOLLOWEE);
        Intent intent = new Intent(context, MeInfoActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // There is nothing to show without a handed-over user. Clearing pendingUser afterwards
        // keeps a later launch from picking up this same user.
        if (pendingUser == null) {
            finish();
            return;
        }
        user = pendingUser;
        pendingUser = null;
        setContentView(R.layout.activity_me_info);
        setSwipeBack();
        headImage = (ImageView) findViewById(R.id.iv_user_head);
        backgroundImage = (ImageView) findViewById(R.id.list_head_img);
        // Registered here and removed in onDestroy; dispatched events arrive in onEvent.
        GlobalEventDispatcher.getInstance().addListener(this);
        listView = (PullToZoomExpandableListViewEx) findViewById(R.id.me_info_listview);
        listView.getPullRootView().setGroupIndicator(null);
        listView.getPullRootView().setSelector(R.color.transparent);
        listView.setOnItemClickListener(new MeInfoItemClickListener(this));
        titleBarBg = findViewById(R.id.me_info_bar_bg);
        progressBar = findViewById(R.id.me_info_progressbar);

        DebugLog.debugLog("时间",""+new Date().getTime());

        relaysCountView = (TextView) findViewById(R.id.profile_head_relays_count_num);
        followeeCountView = (TextView) findViewById(R.id.profile_head_followee_count_num);
        followerCountView = (TextView) findViewById(R.id.profile_head_follower_count_num);
        CountClickListener countClickListener = new CountClickListener(this);
        relaysCountView.setOnClickListener(countClickListener);
        followeeCountView.setOnClickListener(countClickListener);
        followerCountView.setOnClickListener(countClickListener);
        nameView = (TextView) findViewById(R.id.tv_user_name);
        introView = (TextView) findViewById(R.id.tv_user_intro);
        titleView = (TextView) findViewById(R.id.me_info_title);
        titleBlackView = (TextView) findViewById(R.id.me_info_title_black);
        editButton = (TextView) findViewById(R.id.profile_head_edit);
        followLetterButton = findViewById(R.id.profile_head_follow_letter_btn);
        followButton = (TextView)findViewById(R.id.profile_head_follow_btn);
        privateLetterButton = findViewById(R.id.bt_me_main_private_letter);
        editButton.setOnClickListener(new EditClickListener(this));
        followButton.setOnClickListener(new FollowClickListener(this));
        privateLetterButton.setOnClickListener(new PrivateLetterClickListener(this));
        // Registers this activity as the list view's a_2 listener, whose methods a, b, c and d are
        // implemented below.
        listView.setOnChangeBarBGListener(this);
        groupTitles = new ArrayList<String>();
        groupItems = new ArrayList<List<ArticleCollection>>();
        // The adapter is built over the two group lists that refresh later fills before calling
        // notifyDataSetChanged.
        adapter = new FssExpandableAdapter(this, groupTitles, groupItems);
        listView.setAdapter(adapter);

        DisplayMetrics dm = new DisplayMetrics();

        int screenHeight = dm.heightPixels;

        WindowManager wm = this.getWindowManager();

        Display d = wm.getDefaultDisplay();

        d.getMetrics(dm);

        int mDisplayWidth = dm.widthPixels;

        // The header spans the full display width and is 238 dp tall, converted to pixels by
        // AppUtils.dpToPx.
        AbsListView.LayoutParams p = new AbsListView.LayoutParams(
                mDisplayWidth, AppUtils.dpToPx(238));

        listView.setHeaderLayoutParams(p);

        // Show the edit hint once on the logged-in user's own page.
        if (user == LoginManager.getInstance().getUser() && !SharedPrefHelper.getBoolean("isEditShow")) {
            // Posted with a 500 ms delay on a Handler for the current thread. Once the tip is
            // clicked, isEditShow becomes true and later visits skip this step.
            new Handler().postDelayed(new DelayedEditTipTask(this), 500L);
        }
    }

    /**
     * Anchors a blue tooltip holding one image to the edit button inside the tooltip layout. It
     * keeps the returned view in editTip so onToolTipViewClicked can recognise it.
     */
    final void initEditTip() {
        tooltipLayout = (ToolTipRelativeLayout) findViewById(R.id.profile_head_tooltipframelayout);
        ImageView tipImage = new ImageView(this);
        tipImage.setImageResource(R.drawable.tooltip_img_tag_head_edit);
        ToolTip tip = new ToolTip().withColor(getResources().getColor(R.color.tool_tip_blue)).withContentView(tipImage);
        editTip = tooltipLayout.showToolTipForView(tip, editButton);
        editTip.setOnToolTipViewClickedListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    final void updateReadyState() {
        // A non-empty nickname other than the special one marks the header info as ready; for the
        // special nickname infoReady is left as it is. Example: with works, favorites and follow
        // loaded and nick "Tom", the progress bar hides; with an empty nick it stays.
        if (!TextUtils.isEmpty(user.getNick()) && !user.getNick().equals("名刊会")) {
            infoReady = true;
        }
        if (worksLoaded && favoritesLoaded && followLoaded && infoReady)
            progressBar.setVisibility(View.GONE);
    }
    /**
     * Redraws every header field from user, then starts any loader that is missing or was built
     * for another user object.
     */
    final void refresh() {
        adapter.notifyDataSetChanged();
        DebugLog.debugLog("MeInfoActivity", "刷新refresh()");
        // A null or empty head image URL falls back to the bundled head drawable.
        if (TextUtils.isEmpty(user.getDisplayImage())) {
            headImage.setImageResource(R.drawable.head);
        } else {
            ImageLoaderUtil.displayImage(user.getDisplayImage(), headImage);
        }
        // An empty but non-null background URL uses the default drawable; a null URL leaves
        // whatever image is already shown.
        if (!TextUtils.isEmpty(user.getBackgroundImage())) {
            ImageLoaderUtil.displayImage(user.getBackgroundImage(), new ImageSize(370, 370), backgroundImage);
        } else if (user.getBackgroundImage() != null) {
            backgroundImage.setImageResource(R.drawable.me_info_bg);
        }
        relaysCountView.setText(String.valueOf(user.getRelaysCount()));
        followeeCountView.setText(String.valueOf(user.getFolloweeCount()));
        followerCountView.setText(String.valueOf(user.getFollowerCount()));
        nameView.setText(user.getNick());
        introView.setText(user.getIntro());
        titleView.setText(user.getNick());
        titleBlackView.setText(user.getNick());
        // Any non-zero isValid puts the name view in its selected state.
        nameView.setSelected(user.getIsValid() != 0);
        // Reference comparison: only the very object held by LoginManager counts as the own page.
        // That page shows the edit button instead of the follow and letter buttons.
        if (user == LoginManager.getInstance().getUser()) {
            editButton.setVisibility(View.VISIBLE);
            followLetterButton.setVisibility(View.GONE);
        } else {
            editButton.setVisibility(View.GONE);
            followLetterButton.setVisibility(View.VISIBLE);
            // The follow button's selected state and label follow user.isFollow.
            if (user.isFollow()) {
                followButton.setSelected(true);
                followButton.setText("已关注");
            } else {
                followButton.setSelected(false);
                followButton.setText("关注");
            }
        }
        // Reload only when the loaders belong to another user.
        if (worksLoader == null || worksLoader.user != user) {
            // Argument 0 pairs with the works group, as argument 1 below pairs with favorites.
            worksLoader = UserFoldersRequest.of(user, 0);
            worksLoader.setListener(new ArticleLoadListener(this));
            worksLoader.load();
            // Title and items are inserted at the same index to keep the parallel lists aligned.
            groupTitles.add(0, "我的文集");
            groupItems.add(0, worksLoader.getItems());
        }
        if (favoritesLoader == null || favoritesLoader.user != user) {
            favoritesLoader = UserFoldersRequest.of(user, 1);
            favoritesLoader.setListener(new FavoriteLoadListener(this));
            favoritesLoader.load();
            groupTitles.add(1, "收藏的文集");
            groupItems.add(1, favoritesLoader.getItems());
        }
        // The works group is expanded again on each refresh.
        listView.getPullRootView().expandGroup(0);
        // The profile loader is matched by its minUser field, by reference like the other two
        // loaders.
        if (followLoader == null || followLoader.minUser != user) {
            followLoader = UserProfileRequest.of(user);
            followLoader.setListener(new FollowLoadListener(this));
            followLoader.load();
        }
        // A page with the special nickname gets a hidden magazine-choice view with a horizontal
        // list and loads home groups once. mkhLoader is kept so that d can reload it.
        if (!TextUtils.isEmpty(user.getNick()) && user.getNick().equals("名刊会")) {
            if (mkhChooseView == null) {
                mkhChooseView = LayoutInflater.from(this).inflate(R.layout.me_info_mkh_choose, null);
                mkhChooseView.setVisibility(View.GONE);
            }
            // List and adapter are rebuilt together if either is missing, and the adapter is
            // attached to the list inside mkhChooseView.
            if (magazines == null || mkhAdapter == null) {
                magazines = new ArrayList<TakeMagazine>();
                mkhAdapter = new TakeMagazineAdapter(this, R.layout.item_find_magazine, magazines);
                ((HorizontalListView)(mkhChooseView.findViewById(R.id.mkh_choose_list))).setAdapter(mkhAdapter);
            }
            if (mkhLoader == null) {
                mkhLoader = new HomeGroupsRequest();
                mkhLoader.setListener(new MkhLoadListener(this));
                mkhLoader.load();
            }
        } else {
            // Any other user has no extra data to wait for, so infoReady is set and a leftover
            // choice view is removed from the list header.
            infoReady = true;
            if (mkhChooseView != null) {
                listView.getPullRootView().removeHeaderView(mkhChooseView);
                mkhChooseView = null;
            }
        }
    }

    @Override
    public void a() {
        DebugLog.debugLog("Change--->", " upChange");
        if (!titleBarShown) {
            DebugLog.debugLog("Change--->yes", " upChange");
            // The bar is made visible first, since an animation on a gone view is not drawn.
            if (titleBarBg.getVisibility() != View.VISIBLE)
                titleBarBg.setVisibility(View.VISIBLE);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(500);
            // setFillAfter keeps the final alpha once the animation ends.
            alphaAnimation.setFillAfter(true);
            titleBarBg.startAnimation(alphaAnimation);
            titleBarShown = true;
        }

    }

    @Override
    public void b() {
        DebugLog.debugLog("Change--->", " downChange");
        if (titleBarShown) {
            DebugLog.debugLog("Change--->yes", " downChange");
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation.setDuration(500);
            alphaAnimation.setFillAfter(true);
            titleBarBg.startAnimation(alphaAnimation);
            titleBarShown = false;
        }
    }

    @Override
    public void c() {
        // Only marks the reload request and shows the progress bar; the reload itself happens in
        // d.
        loadPending = true;
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void d() {
        // Reload everything only when no load is still running.
        if (loadPending && worksLoaded && favoritesLoaded && followLoaded && infoReady) {
            // Cleared before loading so updateReadyState cannot hide the progress bar until each
            // is true again. Example: c then d with all four flags true reloads three loaders,
            // plus mkhLoader when the nick is the special one.
            worksLoaded = favoritesLoaded = followLoaded = false;
            worksLoader.load();
            favoritesLoader.load();
            followLoader.load();
            if ("名刊会".equals(user.getNick())) {
                infoReady = false;
                mkhLoader.load();
            }
        }
        // Cleared on every call, so a d without a prior c does nothing, and a d that found a load
        // outstanding drops the request.
        loadPending = false;
    }

    @Override
    public void onToolTipViewClicked(ToolTipView view) {
        // Only a click on the edit tip stores isEditShow, so the hint is not scheduled on later
        // visits.
        if (editTip == view) {
            editTip = null;
            SharedPrefHelper.putBoolean("isEditShow", true);
        }
    }

    /**
     * The relays count opens RelaysActivity and returns early; the followee and follower counts
     * set the type extra. Each target gets the user through its static setPendingUser before
     * startActivity. An unmatched id starts UserListActivity without a type extra.
     */
    void openCountPage(View v) {

        Intent intent = new Intent(this, UserListActivity.class);

        switch (v.getId()) {

            case R.id.profile_head_relays_count_num:
                Intent relaysIntent = new Intent(this, RelaysActivity.class);
                RelaysActivity.setPendingUser(user);
                startActivity(relaysIntent);
                return;

            case R.id.profile_head_followee_count_num:
                intent.putExtra("type", TYPE_FOLLOWEE);
                break;

            case R.id.profile_head_follower_count_num:
                intent.putExtra("type", TYPE_FOLLOWER);
                break;
            default:
                break;
        }
        UserListActivity.setPendingUser(user);
        startActivity(intent);
    }



    @Override
    protected void onDestroy() {
        // On the own page the login data is saved through saveLogin before the event listener is
        // removed.
        if (user == LoginManager.getInstance().getUser()) {
            LoginManager.getInstance().saveLogin();
        }
        GlobalEventDispatcher.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onEvent(int id) {
        // Any event id triggers a refresh, but only while isShow reports the page as showing; a
        // hidden page catches up in onResume.
        if (isShow()) {
            refresh();
        }
    }

    /**
     * State for the special-nickname page: magazine list, its adapter, the choice view and the
     * home-groups loader, all created lazily in refresh.
     */
    List<TakeMagazine> magazines;
    public int pageMode = 1;
    View mkhChooseView;
    HomeGroupsRequest mkhLoader;
    TakeMagazineAdapter mkhAdapter;

    public void mkhChoose(View view) {
        // Returns silently when the loader is missing, has no items or its first item is null;
        // otherwise it opens the magazine list for the first home group's id.
        if (mkhLoader == null || mkhLoader.getItems().size() == 0 || mkhLoader.getItems().get(0) == null) return;
        Intent intent = new Intent(this, MagazineListActivity.class);
        intent.putExtra("title", "书刊推荐");
        intent.putExtra("GroupID", mkhLoader.getItems().get(0).getGroupID());
        intent.putExtra("from", 1);
        startActivity(intent);
    }
}
