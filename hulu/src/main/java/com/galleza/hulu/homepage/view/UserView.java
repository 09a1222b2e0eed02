/*
 * The profile header shows a user's background, avatar, name, intro, counters and action buttons.
 * setUserIdentity records whose profile this is and whether it belongs to the viewer, and that
 * choice sets which buttons and counters are visible. setUserData then fills the views from a
 * DetailUser. It reads isMe to decide whether to write the follow label, so the identity should be
 * set first. Taps on the counters open user lists. The follow button calls FollowApi and, once the
 * request succeeds, updates its label and the follower count held by the UserNumberView.
 */
package com.galleza.hulu.homepage.view;

import jp.wasabeef.fresco.processors.ColorFilterPostprocessor;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.galleza.hulu.R;
import com.galleza.hulu.util.ToastUtils;
import com.galleza.hulu.common.api.ApiCallback;
import com.galleza.hulu.common.api.FollowApi;
import com.galleza.hulu.entity.account.DetailUser;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.im.IMTextMessage;
import com.galleza.hulu.homepage.ui.UserListActivity;
import com.galleza.hulu.im.manager.ImManager;
import com.galleza.hulu.im.util.ChatUtil;
import com.galleza.hulu.lib.view.imageview.SimpleDraweeIdentityView;
import com.galleza.hulu.lib.view.textview.BhTextView;
import com.galleza.hulu.lib.view.textview.ZhTextView;
import com.galleza.hulu.user.ui.UserUpdateActivity;

/**
 * 主页的头部信息控件，用于显示用户的信息
 */
public class UserView extends RelativeLayout implements View.OnClickListener {

    SimpleDraweeView backgroundView;

    SimpleDraweeIdentityView headView;

    BhTextView nameView;

    ZhTextView descView;

    UserNumberView numberView;
    //下面的三个RelativeLayout分别为：
    //关注 发私信 编辑资料
    RelativeLayout followLayout;
    TextView followText;

    RelativeLayout messageLayout;

    RelativeLayout editLayout;


    /**
     * This is set only by setUserIdentity. It feeds the user lists, the edit screen and chat,
     * while the follow requests use the id inside the DetailUser instead.
     */
    private String userId;
    /**
     * This stays null until setUserData gets a non-null user. Until then the counter taps and the
     * follow button do nothing.
     */
    private DetailUser user;
    private boolean isMe;

    public UserView(Context context) {
        this(context, null);
    }

    public UserView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_home_page_user, this);
        initViews();
    }

    private void initViews() {
        backgroundView = (SimpleDraweeView) findViewById(R.id.sdv_home_page_bg);

        headView = (SimpleDraweeIdentityView) findViewById(R.id.sdv_home_page_head);

        nameView = (BhTextView) findViewById(R.id.tv_home_page_name);

        descView = (ZhTextView) findViewById(R.id.tv_home_page_desc);

        numberView = (UserNumberView) findViewById(R.id.v_home_page_user_number);

        followLayout = (RelativeLayout) findViewById(R.id.rl_home_page_follow);
        followLayout.setOnClickListener(this);
        followText = (TextView) findViewById(R.id.tv_home_page_follow);

        messageLayout = (RelativeLayout) findViewById(R.id.rl_home_page_message);
        messageLayout.setOnClickListener(this);

        editLayout = (RelativeLayout) findViewById(R.id.rl_home_page_edit);
        editLayout.setOnClickListener(this);


        //当UserNumberView控件中的数字被点击的时候，所做出的响应。
        numberView.setOnUserNumberClickListener(new UserNumberView.UserNumberClickListener() {

            //点击‘关注’的监听，查看该用户的关注用户列表
            @Override
            public void onFollowClick() {
                // The integer picks which list UserListActivity shows: 0 here, 1 for followers and
                // 2 for visitors. A user must be loaded first because the username is passed
                // along.
                if (user != null) {
                    UserListActivity.start(getContext(), 0, userId, user.getUsername());
                }
            }


            //点击粉丝的监听，查看该用户的粉丝用户列表
            @Override
            public void onFollowerClick() {
                if (user != null) {
                    UserListActivity.start(getContext(), 1, userId, user.getUsername());
                }
            }

            //点击访客的监听，查看该用户的访客列表
            @Override
            public void onVisitorClick() {
                if (user != null) {
                    UserListActivity.start(getContext(), 2, userId, user.getUsername());
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Clicks are routed by view id. Only the buttons registered in initViews reach this
        // method.
        switch (view.getId()) {
            //关注用户
            case R.id.rl_home_page_follow:
                toggleFollow();
                break;
            //用户编辑自己的信息
            case R.id.rl_home_page_edit:
                UserUpdateActivity.start(getContext(), userId);
                break;
            //发私信
            case R.id.rl_home_page_message:
                ChatUtil.openChat(getContext(), userId, true);
                break;
            default:
                break;
        }
    }

    /**
     * 设置用户ID和身份
     * 该控件中每一个控件的显示情况均与该用户被查询的身份有着密切的联系
     */
    public void setUserIdentity(String userId, boolean isMe) {
        this.userId = userId;
        this.isMe = isMe;
        numberView.setIsMe(isMe);
        // The viewer's own profile shows only the edit button and the visitor counter. Any other
        // profile shows the message and follow buttons instead.
        editLayout.setVisibility(isMe ? VISIBLE : GONE);
        messageLayout.setVisibility(isMe ? GONE : VISIBLE);
        followLayout.setVisibility(isMe ? GONE : VISIBLE);
    }

    /**
     * 设置用户数据，细节到控件的每一个数据
     */
    public void setUserData(DetailUser user) {
        // A null argument is ignored and whatever data was shown before stays on screen.
        if (user != null) {
            this.user = user;

            //背景图加半透明黑色滤镜
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(user.getBackgroundImage())).setPostprocessor(new ColorFilterPostprocessor(Color.parseColor("#8C000000"))).build();
            // Passing the drawee's current controller as the old one lets Fresco reuse it when the
            // background is replaced.
            PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder().setImageRequest(request)
                    .setOldController(backgroundView.getController())
                    .build();
            backgroundView.setController(controller);

            headView.setImageURI(user.getDisplayImage());

            nameView.setText(user.getUsername());

            descView.setText(user.getIntro());
            //设置用户是否关注的状态
            if (!isMe) {
                // A user counts as followed only when isFollow equals 1. The label and the
                // selected state are always set together so they match.
                followText.setText(user.getIsFollow() == 1 ? "已关注" : "关注");
                followText.setSelected(user.getIsFollow() == 1);
            }


            // The follower count given here becomes the base that later follow and unfollow
            // results add to or subtract from.
            numberView.setCounts(user.getFolloweeCount(), user.getFollowerCount(), user.getVisitCount());

        }
    }


    /**
     * 更新用户是否关注
     */
    private void toggleFollow() {
        // Before setUserData has supplied a user, a tap on follow does nothing.
        if (user != null) {
            //若当前用户已经关注该用户，即执行取关操作
            if (user.getIsFollow() == 1) {
                // This request uses the id from the DetailUser, not the userId field.
                FollowApi.unfollow(user.getUserId(), new ApiCallback<String>() {
                    @Override
                    public void onStart() {
                        // Disabling clicks while the request is in flight stops a second toggle
                        // from being sent. Success and error both turn clicking back on.
                        followLayout.setClickable(false);
                    }

                    @Override
                    public void onSuccess(String followType) {
                        // The local flag is flipped, so the next tap sends the opposite request
                        // without reloading the user.
                        user.setIsFollow(0);
                        followText.setText("关注");
                        followText.setSelected(false);
                        followLayout.setClickable(true);
                        // An unfollow lowers the shown count by one, and changeFollowerCount keeps
                        // it from going below zero.
                        numberView.changeFollowerCount(-1);
                    }

                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        // On failure the error text is shown and the follow state and count are
                        // left unchanged.
                        ToastUtils.showToast(errorMessage.getMessage());
                        followLayout.setClickable(true);
                    }
                });
            } else {
                //若当前用户没有关注该用户，即执行关注操作
                FollowApi.follow(user.getUserId(), new ApiCallback<String>() {
                    @Override
                    public void onStart() {
                        followLayout.setClickable(false);
                    }

                    @Override
                    public void onSuccess(String followType) {
                        user.setIsFollow(1);
                        followText.setText("已关注");
                        followText.setSelected(true);
                        followLayout.setClickable(true);
                        // After the UI is updated, a fixed text message is sent through ImManager
                        // to the user who was just followed.
                        ImManager.getInstance().sendMessage(getContext(), user.getUserId(), new IMTextMessage("我觉得你很赞，并关注了你。"), null);
                        numberView.changeFollowerCount(1);
                    }

                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        ToastUtils.showToast(errorMessage.getMessage());
                        followLayout.setClickable(true);
                    }
                });
            }
        }
    }

}
