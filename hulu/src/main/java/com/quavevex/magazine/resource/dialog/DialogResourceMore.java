/*
 * Dialog anchored at the bottom that shares one resource to a chosen target through ShareHelper.
 * The resource is a web URL, title, subtitle, cover image and an optional mini-program path.
 * newInstance stores these values in the arguments Bundle, and onAttach copies them into fields
 * before convertView wires each share view and the cancel button to onClick. onClick picks the
 * ShareHelper call by view id and then dismisses the dialog whichever view was tapped.
 */
package com.quavevex.magazine.resource.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.ViewHolder;
import com.galleza.hulu.R;
import com.galleza.hulu.common.dialog.util.ShareHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class DialogResourceMore extends BaseNiceDialog implements View.OnClickListener{

    private String webUrl; //分享的url
    /**
     * Empty when the four-argument newInstance is used. An empty or null path makes the WEIXIN
     * option do a plain web share instead of a mini-program share.
     */
    private String minAppPath; //路由
    private String title;
    private String subTitle;
    private String coverImage; // 分享资源的封面

    public static DialogResourceMore newInstance(String webUrl,String title,String subTitle,String coverImage) {
        return newInstance(webUrl,"",title,subTitle,coverImage);
    }

    public static DialogResourceMore newInstance(String webUrl,String miniAppPath,String title,String subTitle,String coverImage) {

        DialogResourceMore dialog = new DialogResourceMore();

        Bundle bundle = new Bundle();

        bundle.putString("webUrl",webUrl);
        bundle.putString("minAppPath",miniAppPath);
        bundle.putString("title",title);
        bundle.putString("subTitle",subTitle);
        bundle.putString("coverImage",coverImage);

        dialog.setArguments(bundle);

        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Reads the arguments set by newInstance, so the fields are filled before onCreate and
        // before any click can reach onClick.
        webUrl = getArguments().getString("webUrl");
        minAppPath = getArguments().getString("minAppPath");
        title = getArguments().getString("title");
        subTitle = getArguments().getString("subTitle");
        coverImage = getArguments().getString("coverImage");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set in onCreate so BaseNiceDialog shows the dialog at the bottom of the screen.
        setShowBottom(true);
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_resource_more;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {

        holder.setOnClickListener(R.id.v_dialog_wechat,this);
        holder.setOnClickListener(R.id.v_dialog_wechat_circle,this);
        holder.setOnClickListener(R.id.v_dialog_sina,this);
        holder.setOnClickListener(R.id.v_dialog_qq,this);
        holder.setOnClickListener(R.id.v_dialog_qzone,this);
        holder.setOnClickListener(R.id.v_dialog_sms,this);
        holder.setOnClickListener(R.id.v_dialog_email,this);

        // The cancel button has no case of its own in onClick: it reaches the empty default branch
        // and is closed by the shared dismiss call.
        holder.setOnClickListener(R.id.btn_dialog_cancel,this);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.v_dialog_wechat: {

                // Only the WEIXIN target checks the mini-program path. A non-empty path calls
                // shareMiniProgram with both the path and webUrl, and otherwise the regular share
                // is used.
                if (TextUtils.isEmpty(minAppPath)) {

                    ShareHelper.getInstance().share(getActivity(), SHARE_MEDIA.WEIXIN,webUrl,title,subTitle,coverImage);
                } else {

                    ShareHelper.getInstance().shareMiniProgram(getActivity(),SHARE_MEDIA.WEIXIN,minAppPath,webUrl,title,subTitle,coverImage);
                }

                break;
            }


            case R.id.v_dialog_wechat_circle: {

                ShareHelper.getInstance().share(getActivity(), SHARE_MEDIA.WEIXIN_CIRCLE,webUrl,title,subTitle,coverImage);
                break;
            }

            case R.id.v_dialog_sina: {

                ShareHelper.getInstance().share(getActivity(), SHARE_MEDIA.SINA,webUrl,title,subTitle,coverImage);
                break;
            }

            case R.id.v_dialog_qq: {
                ShareHelper.getInstance().share(getActivity(), SHARE_MEDIA.QQ,webUrl,title,subTitle,coverImage);
                break;
            }

            case R.id.v_dialog_qzone: {

                ShareHelper.getInstance().share(getActivity(), SHARE_MEDIA.QZONE,webUrl,title,subTitle,coverImage);
                break;
            }

            case R.id.v_dialog_sms: {

                // SMS and email shares receive only the activity; none of the stored URL, titles
                // or cover image is passed on.
                ShareHelper.getInstance().shareBySms(getActivity());
                break;
            }

            case R.id.v_dialog_email: {

                ShareHelper.getInstance().shareByEmail(getActivity());
                break;

            }

            default: {

            }
        }

        // Runs after every branch, so a share, a cancel or any other handled tap closes the
        // dialog.
        this.dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
