/*
 * Walks the user through binding their account to the assistant's WeChat account: it loads the
 * WeChat number to add, lets the user open the add-friend screen, share a binding link to WeChat
 * or watch two help videos, and then asks the server whether the binding took effect.
 * SecBindActivity_ViewBinding fills the view fields, and one shared listener routes every tappable
 * view into onClick, which switches on the view id. The only state kept is the loaded WeChat
 * number, which the first step needs.
 */
package com.galleza.hulu.sec.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.github.czy1121.view.RoundButton;
import com.galleza.hulu.R;
import com.galleza.hulu.util.ToastUtils;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.http.ObjectRequestCallback;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.common.share.ShareManager;
import com.galleza.hulu.common.share.model.ShareModel;
import com.galleza.hulu.entity.account.DetailUser;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.lib.utils.ImageUtils;
import com.galleza.hulu.lib.view.textview.ZhTextView;
import com.galleza.hulu.sec.utils.WeChatNumberLoader;
import com.umeng.socialize.bean.SHARE_MEDIA;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

public class SecBindActivity extends BaseActivity {

    @BindView(R.id.btn_sec_bind_first)
    RoundButton btnSecBindFirst;
    @BindView(R.id.btn_sec_bind_second)
    RoundButton btnSecBindSecond;
    @BindView(R.id.btn_sec_bind_finish)
    RoundButton btnSecBindFinish;
    @BindView(R.id.tv_sec_bind_wechat_number)
    ZhTextView tvSecBindWechatNumber;
    @BindView(R.id.tv_sec_bind_add_wechat)
    ZhTextView tvSecBindAddWechat;
    @BindView(R.id.tv_sec_bind_wechat)
    ZhTextView tvSecBindWechat;


    /**
     * Stays null until WeChatNumberLoader reports a number; onClick refuses to open the add-WeChat
     * screen while it is null or empty.
     */
    private String weChatNumber;

    public static void start(Context context) {
        Intent starter = new Intent(context, SecBindActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_sec_bind;
    }

    @Override
    protected void initData() {
        ImageUtils.setPressEffect(btnSecBindFirst, true);
        ImageUtils.setPressEffect(btnSecBindSecond, true);
        ImageUtils.setPressEffect(btnSecBindFinish, true);

        // Loads asynchronously; only onLoaded acts, storing the number and showing it highlighted
        // inside the prompt, while the start and finish hooks do nothing.
        WeChatNumberLoader.load(new WeChatNumberLoader.Callback() {
            @Override
            public void onLoaded(String weChatNumber) {
                SecBindActivity.this.weChatNumber = weChatNumber;
                tvSecBindWechatNumber.setText(Html.fromHtml("添加微信号：<font color=\"#FF3C00\">"+weChatNumber+"</font> 为微信好友"));
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }
        });
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(R.id.tool_bar);
        setBackEnabled(true);
    }

    @Override
    protected void initListeners() {
        // One listener serves all five views and only forwards to onClick, so a new tappable view
        // must be added both to this array and to the switch below.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SecBindActivity.this.onClick(v);
            }
        };
        for (View v : new View[]{btnSecBindFirst, btnSecBindSecond, btnSecBindFinish, tvSecBindAddWechat, tvSecBindWechat}) {
            v.setOnClickListener(listener);
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sec_bind_first:  // 打开添加微信页面
                // Catches a tap that arrives before the loader has answered, for example right
                // after the screen opens, so the next screen never starts without a number.
                if (TextUtils.isEmpty(weChatNumber)) {
                    ToastUtils.show("还没有获取到微信号，请稍后重试！");
                    break;
                }
                SecAddWeChatActivity.start(this, weChatNumber);
                break;
            case R.id.tv_sec_bind_add_wechat:  //查看添加微信的视频
                JCVideoPlayerSec.startFullscreen(this, JCVideoPlayerSec.class, "https://media.example/9bb1dad2fb56db09c34c.mp4"
                        , "添加知识秘书为微信好友");

                break;
            case R.id.btn_sec_bind_second:  // 分享
                // The shared link ends with the current user's id, so this step needs a logged-in
                // user from UserManager.
                ShareModel shareModel = new ShareModel("账号绑定"
                        , "将这篇文章发送给葫芦知识秘书的微信号，就可以将您的葫芦帐号与微信帐号绑定了"
                        , "http://www.app.example/user/bindassistant/" + UserManager.getInstance().getUser().getUserId());
                ShareManager.with(this).share(SHARE_MEDIA.WEIXIN, shareModel);
                break;
            case R.id.tv_sec_bind_wechat:  // 查看发送绑定消息的视频
                JCVideoPlayerSec.startFullscreen(this, JCVideoPlayerSec.class, "https://media.example/d6bac6a8bccebb41649c.mp4"
                        , "发送绑定消息");
                break;
            case R.id.btn_sec_bind_finish:  // 完成
                // Disabled until the request answers, so repeated taps cannot start overlapping
                // detail requests; both callbacks turn it back on.
                btnSecBindFinish.setClickable(false);

                UserManager.getInstance().loadUserDetail(UserManager.getInstance().getUser().getUserId(), new ObjectRequestCallback<DetailUser>(DetailUser.class) {
                    @Override
                    public void onSuccess(DetailUser detailUser) {
                        btnSecBindFinish.setClickable(true);

                        // Only a flag of exactly 1 counts as bound: then the finish screen opens
                        // and this one closes, so Back does not return here; any other value, such
                        // as 0, keeps the user here with a hint.
                        if (detailUser.getIsBindAssistant() == 1) {
                            SecBindFinishActivity.start(SecBindActivity.this);
                            finish();
                        }else {
                            ToastUtils.show("你还没有绑定成功！");
                        }
                    }

                    @Override
                    public void onError(ErrorMessage msg) {
                        btnSecBindFinish.setClickable(true);

                        ToastUtils.show(msg.getMessage());
                    }
                });
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // 视频播放器优先处理返回键
        if (JCVideoPlayer.backPress()) {
            // The player reported that it handled the key, so the activity must not also close.
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and frees any video when the screen leaves the foreground, so playback does not go
        // on behind other screens.
        JCVideoPlayer.releaseAllVideos();
    }
}
