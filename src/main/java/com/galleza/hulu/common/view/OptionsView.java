package com.galleza.hulu.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galleza.hulu.R;
import com.galleza.hulu.util.ToastUtils;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.common.api.ApiCallback;
import com.galleza.hulu.common.api.ArticleLikeApi;
import com.galleza.hulu.common.api.FollowApi;
import com.galleza.hulu.common.dialog.DialogFolder;
import com.galleza.hulu.common.dialog.DialogResourceReport;
import com.galleza.hulu.common.dialog.DialogShareResource;
import com.galleza.hulu.entity.account.DetailStore;
import com.galleza.hulu.entity.account.DetailUser;
import com.galleza.hulu.entity.account.SimpleUser;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.resourcev2.SimpleResource;
import com.galleza.hulu.im.util.ChatHelper;

/**
 * @description 操作view
 */

public class OptionsView extends LinearLayout implements View.OnClickListener {

    /**
     * The order must match the integer values of the OptionView attribute: 0 NORMAL, 1 USER, 2
     * STORE, 3 FOLDER. Any other value throws ArrayIndexOutOfBoundsException.
     */
    private static final ViewType[] VIEW_TYPES = new ViewType[]{ViewType.NORMAL, ViewType.USER, ViewType.STORE, ViewType.FOLDER};

    private enum ViewType {
        NORMAL,
        USER,
        STORE,
        FOLDER
    }

    /**
     * Fixed at construction. It decides which buttons show and which ids and texts the like, share
     * and more actions use.
     */
    private ViewType viewType;

    private Context context;

    private boolean showPraise;
    private boolean showShare;
    private boolean showMessage;
    private boolean showCollection;
    private boolean showMore;

    private View praiseView;
    private TextView praiseText;

    private View shareView;
    private TextView shareText;

    private View messageView;
    private TextView messageText;

    private View collectionView;
    private TextView collectionText;

    private View moreView;
    private TextView moreText;

    /**
     * Target of the message and more actions. Every bind method sets it.
     */
    private SimpleUser author;
    private DetailUser user;
    private DetailStore store;
    private SimpleResource resource;

    /**
     * Raw attribute value, kept after it is mapped to viewType.
     */
    private int typeIndex;
    /**
     * 点赞状态
     */
    private int praiseState = -1;
    /**
     * 订阅状态
     */
    private int subscribeState = -1;

    public OptionsView(Context context) {
        super(context);
        this.context = context;
        initAttributes(context, null);
    }

    public OptionsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAttributes(context, attrs);
    }

    public OptionsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.OptionView);
        // The attribute defaults to 0 (NORMAL). In that case every show flag stays false and all
        // five buttons are hidden.
        typeIndex = a.getInteger(0, 0);
        viewType = VIEW_TYPES[typeIndex];
        a.recycle();

        // FOLDER shows collection instead of message. USER and STORE show message instead of
        // collection.
        if (viewType == ViewType.FOLDER) {
            showPraise = true;
            showShare = true;
            showMessage = false;
            showCollection = true;
            showMore = true;
        } else if (viewType == ViewType.USER || viewType == ViewType.STORE) {
            showPraise = true;
            showShare = true;
            showMessage = true;
            showCollection = false;
            showMore = true;
        }

        // Must come before the findViewById calls, because the buttons exist only once the layout
        // is inflated into this view.
        View.inflate(context, R.layout.view_options, this);

        praiseView = findViewById(R.id.rl_options_praise);
        if (showPraise) {
            praiseView.setVisibility(VISIBLE);
            praiseView.setOnClickListener(this);
            // Text views are looked up only for shown buttons, so a hidden button leaves its text
            // field null.
            praiseText = (TextView) findViewById(R.id.tv_options_praise);
        } else {
            praiseView.setVisibility(GONE);
        }

        shareView = findViewById(R.id.rl_options_share);
        if (showShare) {
            shareView.setVisibility(VISIBLE);
            shareView.setOnClickListener(this);
            shareText = (TextView) findViewById(R.id.tv_options_share);
        } else {
            shareView.setVisibility(GONE);
        }

        messageView = findViewById(R.id.rl_options_message);
        if (showMessage) {
            messageView.setVisibility(VISIBLE);
            messageView.setOnClickListener(this);
            messageText = (TextView) findViewById(R.id.tv_options_message);
        } else {
            messageView.setVisibility(GONE);
        }

        collectionView = findViewById(R.id.rl_options_collection);
        if (showCollection) {
            collectionView.setVisibility(VISIBLE);
            collectionView.setOnClickListener(this);
            collectionText = (TextView) findViewById(R.id.tv_options_collection);
        } else {
            collectionView.setVisibility(GONE);
        }

        moreView = findViewById(R.id.rl_options_more);
        if (showMore) {
            moreView.setVisibility(VISIBLE);
            moreView.setOnClickListener(this);
            moreText = (TextView) findViewById(R.id.tv_options_more);
        } else {
            moreView.setVisibility(GONE);
        }
    }

    /**
     * For FOLDER views. It sets the collection state, whose text view exists only when the
     * collection button is shown.
     */
    public OptionsView bindResource(SimpleResource resource) {
        this.resource = resource;
        this.author = resource.getAuthor();

        setPraise(resource.getIsLike());
        setSubscirbe(resource.getIsFollow());
        return this;
    }

    /**
     * For USER views. The user is also the author, so message and report target this user.
     */
    public OptionsView bindUser(DetailUser user) {
        this.user = user;
        this.author = user;

        setPraise(user.getIsLike());
        return this;
    }

    /**
     * For STORE views. The store's creator becomes the author.
     */
    public OptionsView bindStore(DetailStore store) {
        this.store = store;
        this.author = store.getCreator();

        setPraise(store.getIsLike());
        return this;
    }

    /**
     * 1 means liked. Any other value, including the initial -1, counts as not liked, so the next
     * click sends like.
     */
    private void setPraise(int state) {
        praiseState = state;
        praiseText.setSelected(state == 1);
    }

    /**
     * 1 means followed. Any other value makes the next click send follow.
     */
    private void setSubscirbe(int state) {
        subscribeState = state;
        collectionText.setSelected(state == 1);
    }

    @Override
    public void onClick(View view) {
        // Every action needs a logged-in user. Otherwise checkLogin handles it and the click is
        // dropped.
        if (!UserManager.getInstance().checkLogin(getContext())) return;
        switch (view.getId()) {
            case R.id.rl_options_praise:
                togglePraise(view);
                break;
            case R.id.rl_options_share:
                share();
                break;
            case R.id.rl_options_message:
                if (author != null) {
                    ChatHelper.startChat(getContext(), author.getUserId());
                }
                break;
            case R.id.rl_options_collection:
                toggleSubscribe(view);
                break;
            case R.id.rl_options_more:
                if (author != null) {
                    showMoreDialog();
                }
                break;
        }
    }

    /**
     * Does nothing until bindResource has run. The button is disabled in onStart and re-enabled on
     * success or error. The local state flips only on success; on error the message is shown when
     * one is present.
     */
    private void toggleSubscribe(View view) {
        if (resource == null) return;
        if (subscribeState == 1) {
            FollowApi.unfollow(resource.getResourceId(), resource.getResourceType(), new ApiCallback<String>() {
                @Override
                public void onStart() {
                    view.setEnabled(false);
                }

                @Override
                public void onSuccess(String result) {
                    view.setEnabled(true);
                    setSubscirbe(0);
                }

                @Override
                public void onError(ErrorMessage errorMessage) {
                    view.setEnabled(true);
                    if (errorMessage != null) {
                        ToastUtils.show(errorMessage.getMessage());
                    }
                }
            });
        } else {
            FollowApi.follow(resource.getResourceId(), resource.getResourceType(), new ApiCallback<String>() {
                @Override
                public void onStart() {
                    view.setEnabled(false);
                }

                @Override
                public void onSuccess(String result) {
                    view.setEnabled(true);
                    setSubscirbe(1);
                }

                @Override
                public void onError(ErrorMessage errorMessage) {
                    view.setEnabled(true);
                    if (errorMessage != null) {
                        ToastUtils.show(errorMessage.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Picks the target id and type code from the bound object: USER gives the user id with 0,
     * STORE the store resource id with 1, FOLDER the resource id with 2. It relies on the bind
     * call that matches viewType.
     */
    private void togglePraise(View view) {
        String targetId = null;
        int type = -1;
        switch (viewType) {
            case NORMAL:
                break;
            case USER:
                targetId = user.getUserId();
                type = 0;
                break;
            case STORE:
                targetId = store.getResourceId();
                type = 1;
                break;
            case FOLDER:
                targetId = resource.getResourceId();
                type = 2;
                break;
        }
        // NORMAL, or an empty id, sends nothing.
        if (TextUtils.isEmpty(targetId) || type == -1) return;
        // Same flow as following: disable while pending, flip the state only on success, show any
        // error message.
        if (praiseState == 1) {
            ArticleLikeApi.unlike(type, targetId, new ApiCallback<String>() {
                @Override
                public void onStart() {
                    view.setEnabled(false);
                }

                @Override
                public void onSuccess(String result) {
                    view.setEnabled(true);
                    setPraise(0);
                }

                @Override
                public void onError(ErrorMessage errorMessage) {
                    view.setEnabled(true);
                    if (errorMessage != null) {
                        ToastUtils.show(errorMessage.getMessage());
                    }
                }
            });
        } else {
            ArticleLikeApi.like(type, targetId, new ApiCallback<String>() {
                @Override
                public void onStart() {
                    view.setEnabled(false);
                }

                @Override
                public void onSuccess(String result) {
                    view.setEnabled(true);
                    setPraise(1);
                }

                @Override
                public void onError(ErrorMessage errorMessage) {
                    view.setEnabled(true);
                    if (errorMessage != null) {
                        ToastUtils.show(errorMessage.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Builds the share content for each type. USER uses a fixed app link and line, STORE a fixed
     * line with its own web URL, FOLDER the resource's own fields.
     */
    private void share() {
        String shareUrl = null;
        String shareTitle = null;
        String shareSubTitle = null;
        String shareImage = null;

        switch (viewType) {
            case NORMAL:
                break;
            case USER:
                shareUrl = "http://app.example/";
                shareTitle = user.getUsername();
                shareSubTitle = "我在示例杂志等你，成为更好的自己。";
                shareImage = user.getDisplayImage();
                break;
            case STORE:
                shareUrl = store.getWebUrl();
                shareTitle = store.getResourceName();
                shareSubTitle = "我在示例杂志开了一个小站，来看看吧。";
                shareImage = store.getDisplayImage();
                break;
            case FOLDER:
                shareUrl = resource.getWebUrl();
                shareTitle = resource.getResourceName();
                shareSubTitle = resource.getSubTitle();
                shareImage = resource.getCoverImage();
                break;
        }
        // No dialog opens without both a URL and a title, so NORMAL never shares.
        if (TextUtils.isEmpty(shareUrl) || TextUtils.isEmpty(shareTitle)) return;

        // context must be a FragmentActivity, because the dialog is shown through its support
        // fragment manager.
        DialogShareResource.newInstance(shareUrl, shareTitle, shareSubTitle, shareImage)
                .a(true)
                .a(((FragmentActivity)context).getSupportFragmentManager());
    }

    /**
     * Called only when author is set. FOLDER opens the folder dialog for author and resource. USER
     * and STORE open the report dialog.
     */
    private void showMoreDialog() {
        if (viewType == ViewType.FOLDER) {
            DialogFolder.newInstance(author.getUserId(), resource.getResourceId())
                    .a(0.3f)
                    .a(true)
                    .a(((FragmentActivity)context).getSupportFragmentManager());
        } else if (viewType == ViewType.USER || viewType == ViewType.STORE) {
            // 2 for a user, 3 for a store. The enclosing check guarantees one of them is set.
            Integer reportType = null;
            if (viewType == ViewType.USER) {
                reportType = 2;
            } else if (viewType == ViewType.STORE) {
                reportType = 3;
            }
            DialogResourceReport.newInstance(reportType)
                    .a(0.3f)
                    .a(true)
                    .a(((FragmentActivity)context).getSupportFragmentManager());
        }
    }
}
