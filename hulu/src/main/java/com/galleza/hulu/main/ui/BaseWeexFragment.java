/*
 * Hosts a Weex page inside a pull-to-refresh layout, with a hint view for the login and error
 * states. The pull handler drives all loading. The first refresh renders the bundle into the
 * container. Once a page view exists, later refreshes fire a global "refresh" event into that page
 * instead. The page ends the pull through endRefreshing, onRenderSuccess or onException.
 * updateRefreshState allows or blocks refreshing from the login state and the isLimits argument.
 * With isDestroy set, EventBus logout and login messages tear the page down and re-run that check.
 * Fragment lifecycle calls are forwarded to the container.
 */
package com.galleza.hulu.main.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galleza.hulu.activity.ui.ActivityActivity;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.common.refreshheader.RefreshHeaderView;
import com.galleza.hulu.common.view.hintview.HintModal;
import com.galleza.hulu.common.view.hintview.HintView;
import com.galleza.hulu.common.weex.WeexContainer;
import com.galleza.hulu.entity.login.LoginMsg;
import com.galleza.hulu.entity.login.LogoutMsg;
import com.galleza.hulu.lib.utils.ViewUtils;
import com.quavevex.magazine.account.activity.LoginActivity;
import com.galleza.hulu.sec.header.SecRefreshHeaderView;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.OnWXScrollListener;
import com.taobao.weex.common.WXRenderStrategy;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrUIHandler;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseWeexFragment extends Fragment implements IWXRenderListener {
    private FrameLayout contentLayout;
    /**
     * Read from the arguments in onCreate, before onCreateView uses it to pick the pull header
     * class.
     */
    private boolean isSecRefresh;
    private View rootView;
    private PtrClassicFrameLayout ptrLayout;
    private HintView hintView;
    /**
     * Created in onCreate. Set to null after a login or registration success message when
     * isDestroy is set, then rebuilt by the next refresh.
     */
    private WeexContainer weexPageManager;
    /**
     * Null until onViewCreated delivers the rendered page. While null, loadWeexPage renders from
     * scratch and showErrorHint is allowed to show the error hint.
     */
    private View weexView;
    /**
     * Gate read by checkCanDoRefresh. It is false while a login is required but absent, so the
     * user cannot pull.
     */
    private boolean canRefresh;
    private String bundleUrl;
    /**
     * When true, the page loads only for a logged-in user; otherwise the no-login hint is shown.
     */
    private boolean isLimits;
    /**
     * When true, the page view is tagged with the user id. It is also removed on logout or on
     * login or registration success, so it is rebuilt for the new account.
     */
    private boolean isDestroy;
    private boolean firstLoad = true;

    /**
     * Shortcut with isLimits and isDestroy both false, so the page loads whatever the login state
     * and survives account changes.
     */
    public static BaseWeexFragment newInstance(String bundleUrl, boolean isSecRefresh) {
        return newInstance(bundleUrl, isSecRefresh, false, false);
    }

    /**
     * The flags are stored in the arguments Bundle so they survive fragment recreation; onCreate
     * and onCreateView read them back under the same keys.
     */
    public static BaseWeexFragment newInstance(String bundleUrl, boolean isSecRefresh, boolean isLimits, boolean isDestroy) {
        BaseWeexFragment fragment = new BaseWeexFragment();
        Bundle args = new Bundle();
        args.putString("bundleUrl", bundleUrl);
        args.putBoolean("isSecRefresh", isSecRefresh);
        args.putBoolean("isLimits", isLimits);
        args.putBoolean("isDestroy", isDestroy);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so logout and login messages arrive for
        // the fragment's whole lifetime, even while its view is gone.
        EventBus.getDefault().register(this);
        initWeexPageManager();
        isSecRefresh = getArguments() != null ? getArguments().getBoolean("isSecRefresh") : false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is built once and returned again on later calls, so the pull layout, hint
        // view and any rendered page are kept across view recreation.
        if (rootView == null) {
            rootView = inflater.inflate(com.galleza.hulu.R.layout.fragment_weex, container, false);
            ptrLayout = (PtrClassicFrameLayout) ViewUtils.findView(rootView, com.galleza.hulu.R.id.ptr_fragment_weex);
            contentLayout = (FrameLayout) ViewUtils.findView(rootView, com.galleza.hulu.R.id.fl_fragment_weex);
            FrameLayout ptrHeaderView;
            if (isSecRefresh) {
                ptrHeaderView = new SecRefreshHeaderView(this.getContext());
            } else {
                ptrHeaderView = new RefreshHeaderView(this.getContext());
            }
            ptrLayout.setHeaderView(ptrHeaderView);
            // Both header classes are used as PtrUIHandler here, which is how the header follows
            // pull progress; a header class not implementing it would fail this cast.
            ptrLayout.addPtrUIHandler((PtrUIHandler) ptrHeaderView);
            ptrLayout.setPtrHandler(new PtrHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    // The container may have been discarded by onLoginFailEvent; recreating it
                    // here lets the refresh render again.
                    if (weexPageManager == null) {
                        initWeexPageManager();
                    }
                    loadWeexPage();
                }

                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    // When a Weex content view exists, pull-down is checked against it, so a
                    // scrolled page must reach its top before the header can be pulled. Otherwise
                    // the layout's own content is checked.
                    boolean scrollCanStoppedTop = PtrDefaultHandler.checkContentCanBePulledDown(frame, weexPageManager != null && weexPageManager.getContentView() != null ? weexPageManager.getContentView() : content, header);
                    return canRefresh && scrollCanStoppedTop;
                }
            });
            hintView = new HintView(this.getContext());
            hintView.setIsShow(false);
            hintView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The hint's type is the icon resource it shows. The network-error icon hides
                    // the hint and starts a refresh, the no-login icon opens login, and any other
                    // type does nothing.
                    if (hintView.getType() == com.galleza.hulu.R.mipmap.ic_hint_wifi_error) {
                        hintView.setIsShow(false);
                        ptrLayout.autoRefresh();
                    } else if (hintView.getType() == com.galleza.hulu.R.mipmap.ic_hint_no_login) {
                        LoginActivity.start(getContext());
                    }
                }
            });

            // Added before the page view, so the page view added later in onViewCreated stacks
            // above the hint.
            contentLayout.addView(this.hintView);
            // These are read before updateRefreshState, which needs isLimits. Without arguments,
            // the URL is empty and both flags are false.
            bundleUrl = getArguments() != null ? getArguments().getString("bundleUrl") : "";
            isLimits = getArguments() != null ? getArguments().getBoolean("isLimits") : false;
            isDestroy = getArguments() != null ? getArguments().getBoolean("isDestroy") : false;
            updateRefreshState();
        }
        return rootView;
    }

    /**
     * Example: a logged-out user with isLimits true gets a stopped header, pulling disabled and
     * the no-login hint. Every other case enables pulling and starts an automatic refresh, which
     * reaches onRefreshBegin and then loadWeexPage.
     */
    private void updateRefreshState() {
        if (!UserManager.getInstance().isLogin() && isLimits) {
            if (ptrLayout.isRefreshing()) {
                ptrLayout.refreshComplete();
            }
            canRefresh = false;
            hintView.setHintModal(HintModal.NO_LOGIN);
            hintView.setIsShow(true);
        } else {
            canRefresh = true;
            hintView.setIsShow(false);
            // Posted through the layout's message queue with a 100 ms delay, so the refresh starts
            // after the current call returns rather than inside it.
            ptrLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ptrLayout.autoRefresh();
                }
            }, 100);
        }
    }

    /**
     * Until onViewCreated stores a page view, each call starts a new asynchronous render of
     * bundleUrl, also passing the URL as the bundleUrl option. After that, the existing page is
     * asked to reload through the global "refresh" event and no new render starts.
     */
    private void loadWeexPage() {
        if (weexView == null) {
            Map<String, Object> optionsMap = new HashMap<>();
            optionsMap.put("bundleUrl", bundleUrl);
            weexPageManager.render("Weex Fragment Sample", bundleUrl, optionsMap, null, WXRenderStrategy.APPEND_ASYNC);
        } else {
            weexPageManager.fireGlobalEvent("refresh", (Map<String, Object>) null);
        }
    }

    private void initWeexPageManager() {
        if (weexPageManager == null) {
            // This anonymous subclass connects page callbacks back to the fragment. The page's
            // end-of-refresh signal closes the pull header, and title changes are forwarded only
            // when the host is an ActivityActivity.
            weexPageManager = new WeexContainer(this.getContext()) {
                @Override
                public void endRefreshing() {
                    super.endRefreshing();
                    Log.d("weex--", "endRefreshing");
                    BaseWeexFragment.this.ptrLayout.refreshComplete();
                }

                @Override
                public void onTitleChange(String title) {
                    super.onTitleChange(title);
                    FragmentActivity activity = BaseWeexFragment.this.getActivity();
                    if (activity instanceof ActivityActivity)
                        ((ActivityActivity) activity).updateTitle(title);
                }
            };
            weexPageManager.setRenderListener(this);
            // Only logs vertical scroll distance; scroll state changes are ignored.
            weexPageManager.addScrollListener(new OnWXScrollListener() {
                @Override
                public void onScrolled(View view, int dx, int dy) {
                    Log.d("weex--", "y = " + dy);
                }

                @Override
                public void onScrollStateChanged(View view, int x, int y, int newState) {

                }
            });
        }
    }

    @Override
    public void onViewCreated(WXSDKInstance weexSDKInstance, View view) {
        // Stored so later refreshes fire the refresh event instead of rendering again, and so
        // errors no longer show the error hint.
        weexView = view;
        // The tag records which user the page was built for.
        if (isDestroy)
            weexView.setTag(com.galleza.hulu.R.id.weex_view_userid_tag, UserManager.getInstance().getUserId());
        contentLayout.addView(weexView);
        hideHint();
        Log.d("weex--", "onViewCreated");
    }

    @Override
    public void onRenderSuccess(WXSDKInstance weexSDKInstance, int width, int height) {
        Log.d("weex--", "onRenderSuccess");
        // Closes the pull header once a render completes; onRefreshSuccess below only logs.
        ptrLayout.refreshComplete();
    }

    @Override
    public void onRefreshSuccess(WXSDKInstance weexSDKInstance, int width, int height) {
        Log.d("weex--", "onRefreshSuccess");
    }

    @Override
    public void onException(WXSDKInstance weexSDKInstance, String errCode, String msg) {
        // The header is stopped on every error. showErrorHint covers the content only when no page
        // has been shown yet, so an error on an existing page leaves that page visible.
        ptrLayout.refreshComplete();
        Log.d("weex--", "onException" + msg);
        showErrorHint();
    }

    private void showErrorHint() {
        if (weexView == null) {
            hintView.setHintModal(HintModal.ERROR);
            hintView.setIsShow(true);
        }
    }

    private void hideHint() {
        if (hintView != null) {
            hintView.setIsShow(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Lifecycle calls are forwarded only while a container exists, since onLoginFailEvent can
        // set it to null until the next refresh.
        if (weexPageManager != null)
            weexPageManager.onActivityStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (weexPageManager != null)
            weexPageManager.onActivityResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (weexPageManager != null)
            weexPageManager.onActivityPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (weexPageManager != null)
            weexPageManager.onActivityStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (weexPageManager != null)
            weexPageManager.onActivityDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutMsg msg) {
        // Keeps the container but drops the page view, so the next allowed refresh renders the
        // page anew. updateRefreshState then shows the no-login hint when isLimits is set, or
        // refreshes at once otherwise.
        if (isDestroy) {//注销之后销毁weex页面
            if (weexView != null) {
                contentLayout.removeView(weexView);
                weexView = null;
            }
            if (ptrLayout.isRefreshing()) {
                ptrLayout.refreshComplete();
            }
            updateRefreshState();

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginFailEvent(LoginMsg msg) {
        // Despite its name, this acts only on the login and registration success codes, and only
        // with isDestroy set; other codes are ignored.
        if ((msg.getCode() == LoginMsg.CODE_LOGIN_SUCCESS
                || msg.getCode() == LoginMsg.CODE_REGIST_SUCCESS) && isDestroy) {
            // Unlike on logout, the container itself is destroyed and dropped, so onRefreshBegin
            // builds a fresh one before rendering.
            if (weexPageManager != null) {
                weexPageManager.onActivityDestroy();
                weexPageManager = null;
            }
            if (weexView != null) {
                contentLayout.removeView(weexView);
                weexView = null;
            }
            updateRefreshState();
        }
    }
}
