/*
 * Shows a generated invite poster for the logged-in user and lets the user save it or share it to
 * two social targets. start opens the screen only after checkLogin passes. initData checks login
 * again and either loads the poster or shows a dialog that leads to login and closes the screen.
 * loadPoster fetches the user's avatar through Glide as a bitmap, then passes it with the user
 * name and an invite URL to PosterGenerator, storing the result in poster. The save and share
 * buttons do nothing until that field is set.
 */
package com.quavevex.magazine.user.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quavevex.magazine.app.util.ImageSaver;
import com.quavevex.magazine.user.dialog.DialogMemberPoster;
import com.quavevex.magazine.user.helper.PosterGenerator;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.common.dialog.util.ShareHelper;
import com.galleza.hulu.entity.account.DetailUser;
import com.galleza.hulu.login.LoginHelper;
import com.galleza.hulu.util.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class MemberPosterActivity extends BaseActivity {

    @BindView(R.id.iv_poster)
    ImageView ivPoster;
    /**
     * Assigned in initData only when a user is logged in, and read by loadPoster.
     */
    private DetailUser user;
    /**
     * Stays null until the avatar has loaded and the poster has been generated, and every save or
     * share action checks it first.
     */
    private Bitmap poster;

    public static void start(Context context) {
        // Nothing is started when checkLogin returns false.
        if (UserManager.getInstance().checkLogin(context)) {
            context.startActivity(new Intent(context, MemberPosterActivity.class));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_poster;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initStatusBar();
        initToolbar(R.id.tool_bar);
    }

    @Override
    protected void initData() {
        if (UserManager.getInstance().isLogin()) {
            user = UserManager.getInstance().getUser();
            loadPoster();
        } else {
            // Both buttons close the screen, and the confirm button first starts the login flow.
            // The labels are confirm and cancel, and the message says the user is not logged in.
            new AlertDialog.Builder(this).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    LoginHelper.login(MemberPosterActivity.this);
                    finish();
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            }).setMessage("还没有登录，请登录").create().show();
        }
    }

    @Override
    protected void loadData() {

    }

    private void loadPoster() {

        final PosterGenerator generator = new PosterGenerator(this);
        // Center-crops the avatar, shows the default header image while loading, caches all
        // variants on disk, loads at high priority and skips the fade-in.
        RequestOptions options = new RequestOptions()
                .centerCrop().placeholder(R.drawable.ic_default_header).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).dontAnimate();
        // A null or empty display image is replaced by an empty string, so load never receives
        // null.
        Glide.with(this).applyDefaultRequestOptions(options).asBitmap().load(TextUtils.isEmpty(user.getDisplayImage()) ? "" : user.getDisplayImage())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The poster is built from the loaded bitmap, the username and the invite
                        // URL, then shown at once in ivPoster.
                        poster = generator.create(Bitmap.createBitmap(resource), user.getUsername(), buildInviteUrl(user.getUserId(), user.getWebOpenId()));
                        ivPoster.setImageBitmap(poster);
                    }
                });
    }

    /**
     * The binding class forwards clicks from all five of these views here, and the switch below
     * tells them apart by id.
     */
    @OnClick({R.id.btn_member_poster_cancel, R.id.tv_member_poster_save, R.id.tv_member_poster_wechat, R.id.tv_member_poster_wechat_circle, R.id.v_member_poster_help})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_member_poster_save:
                // A tap made before the poster exists is ignored without any message.
                if (poster != null) {
                    // ImageSaver.save reports success as a boolean, which picks the saved toast or
                    // the save-failed toast.
                    if (ImageSaver.save(this, poster)) {
                        ToastUtils.show("已保存");
                    } else {
                        ToastUtils.show("保存失败");
                    }
                }
                break;
            case R.id.tv_member_poster_wechat:
                if (poster != null) {
                    ShareHelper.getInstance().shareImage(this, SHARE_MEDIA.WEIXIN, poster);
                }
                break;
            case R.id.tv_member_poster_wechat_circle:
                if (poster != null) {
                    // Same as the case above, but uses the WEIXIN_CIRCLE share target.
                    ShareHelper.getInstance().shareImage(this, SHARE_MEDIA.WEIXIN_CIRCLE, poster);
                }
                break;
            case R.id.btn_member_poster_cancel:
                finish();
                break;
            case R.id.v_member_poster_help:
                DialogMemberPoster.newInstance().show(getSupportFragmentManager());
                break;

            default:
                break;
        }
    }

    private String buildInviteUrl(String userId, String openid) {
        // Built by plain string concatenation, so userId 42 and openid abc give
        // ...invite=42&openId=abc, and a null argument appears as the text null.
        return "https://mall.example/promotion/membervips?channel=app&invite=" + userId + "&openId=" + openid;
    }
}
