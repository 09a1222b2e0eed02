/*
 * Builds the "me" tab from fragment_me and keeps the avatar, nick, membership line and logout
 * button, which bindUser fills from the LoginManager session. bindUser runs when the tab becomes
 * visible, on refresh and after logout, and in the first two cases only while the view exists. The
 * favorites list is a CollectFragment child, added once. Taps on social rows pass through
 * clickAsMeSocial, which sends logged-out users to login first.
 */
package com.galleza.dy.lydingyue.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.activity.AboutActivity;
import com.galleza.dy.lydingyue.activity.FeedbackActivity;
import com.galleza.dy.lydingyue.activity.IntegralTaskActivity;
import com.galleza.dy.lydingyue.activity.LoginActivity;
import com.galleza.dy.lydingyue.common.LoginManager;
import com.galleza.dy.lydingyue.engine.ImModule;
import com.galleza.dy.lydingyue.engine.LoginEngine;
import com.galleza.dy.lydingyue.social.activity.MeInfoActivity;
import com.galleza.dy.lydingyue.social.activity.MessagesListActivity;
import com.galleza.dy.lydingyue.util.ImageLoaderUtil;
import com.galleza.dy.lydingyue.util.MyApp;
import com.galleza.dy.lydingyue.util.ServiceLocator;

/**
 * The "me" tab: the user (avatar, nick, membership), the membership centre, code redemption,
 * points, messages, customer service, feedback, about, the favorite articles and logging out. Logged-out users see a login
 * entry instead of the user.
 */
public class MeFragment extends BaseFragment {
    private ImageView headImage;
    private TextView nickText;
    private TextView vipText;
    private View logoutButton;
    /**
     * The session object is fetched once, but each bind reads its current state, so a login or
     * logout shows on the next bind.
     */
    private final LoginManager session = LoginManager.getInstance();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_me, container, false);
        headImage = (ImageView) rootView.findViewById(R.id.me_head);
        nickText = (TextView) rootView.findViewById(R.id.me_nick);
        vipText = (TextView) rootView.findViewById(R.id.me_vip_state);
        logoutButton = rootView.findViewById(R.id.me_logout);
        // Clicks on the vip centre and on code redemption go to separate listener classes that
        // receive this fragment.
        rootView.findViewById(R.id.me_vip).setOnClickListener(new VipCenterClickListener(this));
        rootView.findViewById(R.id.me_convert).setOnClickListener(new ConvertClickListener(this));
        rootView.findViewById(R.id.me_about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AboutActivity.class));
            }
        });
        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });
        // Only a fresh creation adds the favorites child. After recreation the child
        // FragmentManager restores it, and adding it again would put two lists in the container.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().add(R.id.me_collect_container, new CollectFragment()).commit();
        }
        return rootView;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // getView is null before onCreateView and after the view is destroyed, and binding then
        // would touch views that do not exist.
        if (visible && getView() != null) {
            bindUser();
        }
    }

    /** Shows the user again (after chat or session changes). */
    public void refresh() {
        if (getView() != null) {
            bindUser();
        }
    }

    private void bindUser() {
        if (session.isLoggedIn()) {
            nickText.setText(session.getUser().getNick());
            // The membership line depends on isAuthValid, not on being logged in, so a logged-in
            // user without valid auth sees the non-member text.
            vipText.setText(session.isAuthValid() ? "名刊会会员" : "未开通会员");
            logoutButton.setVisibility(View.VISIBLE);
            // An empty or null image address falls back to the bundled head drawable, so the
            // ImageView does not keep an earlier user's avatar.
            if (TextUtils.isEmpty(session.getUser().getDisplayImage())) {
                headImage.setImageResource(R.drawable.head);
            } else {
                ImageLoaderUtil.displayImage(session.getUser().getDisplayImage(), headImage);
            }
        } else {
            // When logged out, the nick line becomes the login/register prompt and the logout
            // button is taken out of the layout with GONE.
            nickText.setText("登录 / 注册");
            vipText.setText("");
            logoutButton.setVisibility(View.GONE);
            headImage.setImageResource(R.drawable.head);
        }
    }

    /**
     * The social entries of the tab: the own profile (or logging in), the messages and the private chats. Reached
     * from the layout's onClick through MainActivity.
     */
    public void clickAsMeSocial(View view) {
        // Every entry here, feedback included, needs a session. Without one, the tap opens
        // LoginActivity and does nothing else.
        if (!session.isLoggedIn()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        switch (view.getId()) {
            case R.id.me_user:
                // The user is handed to MeInfoActivity through its pending slot, which must be set
                // before startActivity.
                MeInfoActivity.setPendingUser(session.getUser(), MeInfoActivity.TYPE_FOLLOWEE);
                startActivity(new Intent(getActivity(), MeInfoActivity.class));
                break;
            case R.id.me_points:
                startActivity(new Intent(getActivity(), IntegralTaskActivity.class));
                break;
            case R.id.me_messages:
                startActivity(new Intent(getActivity(), MessagesListActivity.class));
                break;
            case R.id.me_chats:
                ImModule.getInstance().imStratRoomList(getActivity(), null);
                break;
            case R.id.me_advice:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            default:
                break;
        }
    }

    /** Ends the session here and tells every open screen. */
    private void logout() {
        // The steps run in order: the engine logs out first, then a local broadcast reaches
        // receivers in this app process, then bindUser redraws this tab from the session.
        ServiceLocator.get(LoginEngine.class).logout();
        LocalBroadcastManager.getInstance(MyApp.getInstance())
                .sendBroadcast(new Intent("com.galleza.dy.lydingyue.activity.LOGOUT_BROADCAST"));
        bindUser();
    }
}
