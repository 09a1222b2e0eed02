/*
 * Serves as the base for the app's screens. onCreate registers the screen with SessionManager,
 * sets its layout, binds views with ButterKnife and looks up the toolbars. It then runs a long
 * chain of empty hooks that subclasses override. The rest is shared plumbing the screens call:
 * status bar modes (system visibility flags plus two reflection-based window calls), toolbar and
 * back-arrow setup, a single lazily made loading dialog, and an RxJava CompositeDisposable cleared
 * in onDestroy. The menu tint and the toolbar's music item are rebound in onResume and released in
 * onPause. Many public methods are aliases that only forward to one of these.
 */
package com.galleza.hulu.common;

import com.galleza.hulu.mine.DownloadAudioActivity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.galleza.hulu.R;
import com.galleza.hulu.util.ToastUtils;
import com.galleza.hulu.common.menu.MenuColorTinter;
import com.galleza.hulu.common.view.HLToolBar;
import com.galleza.hulu.common.view.HomePageToolBar;
import android.support.v7.widget.Toolbar;
import android.support.v4.content.ContextCompat;
import com.galleza.hulu.lib.utils.ViewUtils;
import com.galleza.hulu.lib.view.dialog.LoadingDialog;
import com.galleza.hulu.main.ui.HistoryActivity;
import com.galleza.hulu.search.ui.SearchMainActivity;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * activity基类
 */
@SuppressWarnings("unchecked")
public abstract class BaseActivity extends SupportActivity {
    /**
     * A visibility bit mask passed to setSystemUiVisibility, alone or OR-ed with LIGHT.
     */
    public static int LUCENCY = 0x00000500;
    public static int LIGHT = 0x00002000;
    /**
     * Holds the simple name of the runtime subclass, not of BaseActivity, because getClass runs on
     * the actual instance.
     */
    protected final String className = getClass().getSimpleName();
    public View rootView;
    /** The same view as rootView, under the name of another generation of the screens. */
    protected View contentView;
    /**
     * Filled by findHomePageToolbar, setupToolbar or setToolbar. When set, onResume rebinds its
     * music item and onPause unbinds it.
     */
    protected HLToolBar toolBar;
    /** The top bar of the screens that use the home-page style bar (tool_bar or toolbar id). */
    protected HomePageToolBar toolbar;
    /** The log tag of the screen. */
    protected static final String TAG = "hulu";
    /** Requests made by this screen carry this tag, so they can be cancelled together. */
    protected final String requestTag = getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(this));
    /** Set by screens that draw under the status bar. */
    protected boolean immersive;
    protected boolean lightStatusBar;
    /**
     * Stored by addMusicMenu, which initMenu calls with the menu it fills.
     */
    private Menu musicMenu;
    /**
     * Holds the last non-zero tint colour. It is reapplied in onResume and in initMenu, so a tint
     * set before the menu exists still takes effect.
     */
    private int musicMenuColor;
    /**
     * At most one dialog exists at a time. It is created on the first show and dropped only by
     * dismissDialog.
     */
    private LoadingDialog loadingDialog;
    /**
     * Created in initMenu; until then setMusicMenuColor only records the colour.
     */
    private MenuColorTinter menuColorTinter;
    /**
     * Created on the first addDisposable and disposed in onDestroy.
     */
    private CompositeDisposable disposables;
    /**
     * Points to the resumed screen between onResume and onPause, and is null otherwise.
     */
    private static BaseActivity currentActivity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the layout is set; onDestroy removes it again.
        SessionManager.addActivity(this, getClass());
        // The subclass must supply a layout through getLayoutId or getLayoutResId. The overridden
        // setContentView also sets rootView, which findHomePageToolbar needs next.
        setContentView(getLayoutId());
        // Binding comes after the layout is set, so annotated fields resolve to views of this
        // layout.
        ButterKnife.bind(this);
        // Runs before every hook, so toolbar fields are already set when the view and toolbar
        // hooks run.
        findHomePageToolbar();
        // The screens were written against several generations of this class, each with its own
        // hook names; every hook runs here in the order setup, data, views, listeners, loading.
        readIntent();
        readIntentExtras();
        parseIntent();
        parseUserId();
        loadIntentData();
        initExtra();
        initParams();
        initConfig();
        initInjector();
        injectDependencies();
        initPresenter();
        setupServices();
        initData();
        initData(savedInstanceState);
        setupStatusBar(savedInstanceState);
        setupToolbar(savedInstanceState);
        initToolbar();
        initView(savedInstanceState);
        initViews(savedInstanceState);
        setupViews(savedInstanceState);
        initWidget(savedInstanceState);
        initPlayer();
        initListener();
        initListeners();
        setupListeners();
        initEvent();
        initEvents();
        initOther();
        onBeforeInit();
        loadData();
        loadInitialData();
        loadContent();
        onStartLoad();
        onAfterInit();
    }

    /** The layout of the screen; a screen names it here or in {@link #getLayoutResId()}. */
    protected int getLayoutId() {
        return getLayoutResId();
    }

    protected int getLayoutResId() {
        return 0;
    }

    protected void readIntent() {
    }

    protected void readIntentExtras() {
    }

    protected void parseIntent() {
    }

    protected void parseUserId() {
    }

    protected void loadIntentData() {
    }

    protected void initExtra() {
    }

    protected void initParams() {
    }

    protected void initConfig() {
    }

    protected void initInjector() {
    }

    protected void injectDependencies() {
    }

    protected void initPresenter() {
    }

    protected void setupServices() {
    }

    protected void initData() {
    }

    protected void initData(Bundle savedInstanceState) {
    }

    protected void setupStatusBar(Bundle savedInstanceState) {
    }

    protected void setupToolbar(Bundle savedInstanceState) {
    }

    protected void initToolbar() {
    }

    protected void initView(Bundle savedInstanceState) {
    }

    protected void initViews(Bundle savedInstanceState) {
    }

    protected void setupViews(Bundle savedInstanceState) {
    }

    protected void initWidget(Bundle savedInstanceState) {
    }

    protected void initPlayer() {
    }

    protected void initListener() {
    }

    protected void initListeners() {
    }

    protected void setupListeners() {
    }

    protected void initEvent() {
    }

    protected void initEvents() {
    }

    protected void initOther() {
    }

    protected void onBeforeInit() {
    }

    protected void loadData() {
    }

    protected void loadInitialData() {
    }

    protected void loadContent() {
    }

    protected void onStartLoad() {
    }

    protected void onAfterInit() {
    }

    protected void onLayoutReady() {
    }

    /** Leaves the screen; screens with an exit animation add it here. */
    public void finishPage() {
        finish();
    }

    public void finishWithAnimation() {
        finishPage();
    }

    /**
     * The composite is made lazily, so screens that never subscribe allocate none.
     */
    public void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * A CompositeDisposable disposed here also disposes anything added to it afterwards, so late
     * subscriptions cannot outlive the screen.
     */
    public void dispose() {
        if (disposables != null) {
            disposables.dispose();
        }
    }

    protected void initStatusBar() {
        com.b.a.c.a(this, getResources().getColor(R.color.public_colorPrimary), 0);
        com.b.a.c.e(this);
    }

    /** The status bar with dark content on a light page, or white content. */
    protected void initStatusBar(boolean light) {
        setLightStatusBar(light);
    }

    public void setLightStatusBar(boolean light) {
        // On Lollipop and above, a light request replaces every visibility flag with LIGHT alone.
        // When light is false, the visibility flags are left untouched on this path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The LIGHT flag is skipped for one brand value; the two reflective calls below still
            // run on that brand.
            if (light && !(Build.BRAND.equals("Letv"))) {
                //设置亮色的状态栏
                getWindow().getDecorView().setSystemUiVisibility(LIGHT);
            }

        }
        // Both reflective calls run on every SDK level. Each returns false without throwing when
        // its fields are absent, so on a device both calls can fail and only the flag path above
        // applies.
        FlymeSetStatusBarLightMode(getWindow(), light);
        MIUISetStatusBarLightMode(getWindow(), light);
    }

    /**
     * 设置透明状态栏亮色
     */
    public void setLucencyStatusLight() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 5.0 及以上
            getWindow().getDecorView().setSystemUiVisibility(LUCENCY | LIGHT);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        FlymeSetStatusBarLightMode(getWindow(), true);
        MIUISetStatusBarLightMode(getWindow(), true);
    }

    /**
     * 设置透明状态栏
     */
    public void setLucencyStatusBar(boolean light) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 5.0 及以上
            getWindow().getDecorView().setSystemUiVisibility(LUCENCY);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        FlymeSetStatusBarLightMode(getWindow(), false);
        MIUISetStatusBarLightMode(getWindow(), false);
    }

    /**
     * 底部下移一个statusbar的高度
     */
    public void downStatusBarHeight(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Only RelativeLayout, LinearLayout and CollapsingToolbarLayout params are shifted;
            // any other params are left unchanged. The shift adds to the current margin, so each
            // call moves the view down again. For example, a margin of 8 px with a 24 px status
            // bar becomes 32 px, then 56 px on a second call.
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams instanceof RelativeLayout.LayoutParams)
                ((RelativeLayout.LayoutParams) layoutParams).topMargin += HuluApp.getStatusBarHeight();
            else if (layoutParams instanceof LinearLayout.LayoutParams)
                ((LinearLayout.LayoutParams) layoutParams).topMargin += HuluApp.getStatusBarHeight();
            else if (layoutParams instanceof CollapsingToolbarLayout.LayoutParams)
                ((CollapsingToolbarLayout.LayoutParams) layoutParams).topMargin += HuluApp.getStatusBarHeight();
        }
    }

    /**
     * 获取statusbar的高度
     *
     * @return statusbar的高度
     */
    public int getStatusBarHeight() {

        // Returns 0 below Lollipop, matching downStatusBarHeight, which shifts nothing on those
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return HuluApp.getStatusBarHeight();
        } else {
            return 0;
        }
    }

    protected void initToolbar(int toolbarId) {
        setupToolbar(toolbarId, true);
    }

    protected void setupToolbar(int toolbarId) {
        setupToolbar(toolbarId, true);
    }

    /**
     * 初始化ToolBar
     */
    protected void setupToolbar(int toolbarId, boolean needHomeBtn) {
        // Fills toolBar and toolbar by the found view's type; a view of both types fills both
        // fields.
        View bar = ViewUtils.findView(rootView, toolbarId);
        if (bar instanceof HLToolBar) toolBar = (HLToolBar) bar;
        if (bar instanceof HomePageToolBar) toolbar = (HomePageToolBar) bar;
        // A missing view fails instanceof as well, so null and non-Toolbar views return here
        // before getSupportActionBar is touched.
        if (!(bar instanceof Toolbar)) return;
        setSupportActionBar((Toolbar) bar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(needHomeBtn);

    }

    /**
     * 设置状态栏图标列表模式
     */
    public static boolean FlymeSetStatusBarLightMode(Window window, boolean dark) {
        // Here "dark" means dark icons, which is why setLightStatusBar passes its light flag
        // straight through. The method reads a static bit and an instance field of
        // WindowManager.LayoutParams by reflection, then sets or clears that bit. For example,
        // with bit 0x200 and value 0x1, dark gives 0x201 and not-dark gives 0x1. It returns true
        // only when every reflective step succeeds; any exception leaves it false.
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                // Reached only after both fields were found and written back through
                // setAttributes.
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * 判断手机型号，系统版本。
     */
    private String populateViews() {
        String mtyb = Build.BRAND;//手机品牌
        String mtype = Build.MODEL;//手机型号
        String version = Build.VERSION.RELEASE;//手机版本号

        String telDevice = Build.DEVICE;// 设备参数
        String telProduct = Build.PRODUCT;// 产品名
        String telRom = Build.DISPLAY;// ROM版本

        String telCpu = Build.CPU_ABI; // CPU指令集
        String telHardWare = Build.HARDWARE;// 硬件名
        String telBfVersion = Build.VERSION.INCREMENTAL;// 基带版本
        String telHost = Build.HOST;// Host值
        String telId = Build.ID;// ID:修订版本列表
        String telManu = Build.MANUFACTURER; // ROM制造商

        StringBuilder content = new StringBuilder();
        content.append("手机型号:" + mtype + "\n");
        content.append("系统版本:" + version + "\n");
        content.append("产品型号:" + telProduct + "\n");
        content.append("版本显示:" + telRom + "\n");
        content.append("基带版本:" + telBfVersion + "\n");
        content.append("ROM:" + telRom + "\n");
        content.append("系统定制商:" + mtyb + "\n");
        content.append("设备参数:" + telDevice + "\n");
        content.append("开发代号:" + Build.VERSION.CODENAME + "\n");
        content.append("SDK版本号:" + Build.VERSION.SDK_INT + "\n");
        content.append("CPU类型:" + telCpu + "\n");
        content.append("硬件类型:" + telHardWare + "\n");
        content.append("主机:" + telHost + "\n");
        content.append("生产ID:" + telId + "\n");
        content.append("ROM制造商:" + telManu);
        Log.d("设备信息", content.toString());
        return content.toString();
    }

    /**
     * 设置MIUI状态栏图标列表模式
     */
    public static boolean MIUISetStatusBarLightMode(Window window, boolean dark) {
        // Looks up the flag constant by class name and calls setExtraFlags(value, mask) on the
        // window. Dark passes the flag as both value and mask, which sets it. Otherwise it passes
        // 0 with the flag as mask, which clears only that bit. Failure of any step returns false.
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                // The field is static, so the object passed to getInt is ignored.
                int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    //状态栏亮色且黑色字体
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    //清除黑色字体
                    extraFlagField.invoke(window, 0, darkModeFlag);
                }
                result = true;

            } catch (Exception e) {

            }
        }
        return result;
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // rootView is the platform content frame, the parent of the inflated layout rather than
        // the layout's own root.
        rootView = getWindow().getDecorView().findViewById(android.R.id.content);
        contentView = rootView;
    }


    /**
     * 返回按钮被点击
     */
    public void back(View view) {
        // The View parameter lets layouts bind this method through an XML onClick attribute.
        finishWithAnimation();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every case falls through to the super call, so the return value is always the
        // platform's, even for the items handled here.
        switch (item.getItemId()) {
            case android.R.id.home:
                finishWithAnimation();
                break;
            case R.id.home_menu_history:
                HistoryActivity.start(this);

                break;
            case R.id.home_menu_download:
                DownloadAudioActivity.start(this);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Text, cancelable and listener are used only when the dialog is first created. For example,
     * showDialog("A"), hideDialog(), showDialog("B") shows the dialog made with "A" again; only
     * dismissDialog lets the next call build a new one.
     */
    private LoadingDialog getOrCreateDialog(String text, boolean cancelable, DialogInterface.OnCancelListener onCancelListener) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(this, text, cancelable);
            if (onCancelListener != null)
                loadingDialog.setOnCancelListener(onCancelListener);
        }
        return loadingDialog;
    }

    public void hideDialog() {
        // Hiding keeps the instance for reuse, unlike dismissDialog.
        if (loadingDialog != null)
            loadingDialog.hide();
    }

    /**
     * flag becomes the dialog's cancelable setting, but only if this call creates the dialog.
     */
    public void showDialog(String text, boolean flag) {
        getOrCreateDialog(text, flag, null).show();
    }

    public void showDialog(String text, boolean flag, DialogInterface.OnCancelListener onCancelListener) {
        getOrCreateDialog(text, flag, onCancelListener).show();
    }

    public void showDialog(String text) {
        getOrCreateDialog(text, true, null).show();
    }

    public void dismissDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Dropping the reference makes the next show build a dialog with its own text and
            // listener.
            loadingDialog = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        currentActivity = this;
        // While the screen is in front, its bar's music item is cleared and the bar is bound to
        // MusicMenuHelper; onPause binds null again.
        if (toolBar != null) {
            toolBar.clearMusicItem();
            MusicMenuHelper.bindToolBar(toolBar);
        }
        // Reapplies the stored tint. A stored 0 is ignored by setMusicMenuColor.
        setMusicMenuColor(musicMenuColor);
        MobclickAgent.b(this);
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause, so the field is null for the rest of the pause.
        currentActivity = null;
        super.onPause();
        if (toolBar != null) {
            MusicMenuHelper.bindToolBar(null);
        }
        MobclickAgent.a(this);

    }

    public void addMusicMenu(Menu musicMenu) {
        this.musicMenu = musicMenu;
    }

    public void setMusicMenuColor(int color) {
        // Zero means "no colour", so a tint, once set, cannot be cleared by passing 0.
        if (color != 0) {
            this.musicMenuColor = color;
            if (menuColorTinter != null)
                menuColorTinter.setColor(color);
        }
    }

    protected boolean handleError(Exception ex) {
        // Returns true for no error. An exception shows its message as a toast and returns false,
        // so callers continue only on true.
        if (ex != null) {
            ToastUtils.show(ex.getMessage());
            return false;
        } else
            return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes subscriptions and dismisses the dialog before unregistering, so neither
        // outlives the screen.
        dispose();
        dismissDialog();
        SessionManager.removeActivity(this);
    }

    public void searchClick(View view) {
        SearchMainActivity.start(this);
    }


    private void findHomePageToolbar() {
        // Returns early when no layout has been set.
        if (rootView == null) return;
        for (int id : new int[]{R.id.toolbar, R.id.tool_bar}) {
            View v = rootView.findViewById(id);
            // The null checks keep the first match for each type across the two ids.
            if (v instanceof HomePageToolBar && toolbar == null) toolbar = (HomePageToolBar) v;
            if (v instanceof HLToolBar && toolBar == null) toolBar = (HLToolBar) v;
        }
    }

    /** Sets the bar with this id as the action bar, with a back arrow. */
    protected void initToolbar(int toolbarId, boolean needHomeBtn) {
        setupToolbar(toolbarId, needHomeBtn);
    }

    /** The status bar of the screen (screens override it). */
    protected void setupStatusBar() {
    }

    /** Prepares views before data loads (screens override it). */
    protected void prepareView() {
    }

    protected void initToolBar(int toolbarId) {
        setupToolbar(toolbarId, true);
    }

    protected void setupToolBar(int toolbarId) {
        setupToolbar(toolbarId, true);
    }

    /** The window of a plain page: a light status bar with dark icons. */
    protected void setupWindow() {
        initWindow();
    }

    protected void initDefaultStatusBar() {
        initStatusBar();
    }

    /** Leaves the screen the way its back arrow does. */
    public void goBack() {
        finishWithAnimation();
    }

    /** The back arrow of the action bar, or of the page's own bar, closes the screen. */
    protected void initBackButton() {
        setBackEnabled(true);
    }

    public void setBackEnabled(boolean enabled) {
        setDisplayBack(enabled);
    }

    public void setDisplayBack(boolean display) {
        // The action bar takes precedence. Only when there is none does the home-page bar get a
        // click listener, and only for true; false there leaves any earlier listener in place.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(display);
        } else if (toolbar != null && display) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishWithAnimation();
                }
            });
        }
    }

    protected void initBase() {
        initStatusBar();
    }

    protected void initWindow() {
        setLightStatusBar(true);
    }

    protected void initTransparentStatusBar() {
        setLucencyStatusBar(false);
    }

    /** A transparent status bar; dark content (light bar) or white content. */
    public void setTranslucentStatus(boolean translucent) {
        // true gives a transparent bar (LUCENCY only, dark-icon flags cleared); false keeps the
        // bar's colour and, above Lollipop, leaves the visibility flags as they are while clearing
        // the reflective dark-icon flags.
        if (translucent) setLucencyStatusBar(false);
        else setLightStatusBar(false);
    }

    /** The status bar in the colour of this resource id. */
    public void setStatusBarColor(int colorRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Takes a colour resource id, not a colour value; below Lollipop nothing happens.
            getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
        }
    }

    /** A see-through status bar over a picture: white content when light is true. */
    public void setStatusBarLight(boolean light) {
        // true gives LUCENCY only with the dark-icon flags cleared. false gives LUCENCY|LIGHT with
        // the dark-icon flags set.
        if (light) setLucencyStatusBar(true);
        else setLucencyStatusLight();
    }

    /** A see-through status bar over a light bar: dark content. */
    public void setStatusBarDark() {
        setLucencyStatusLight();
    }

    public void setStatusBarDarkFont() {
        setLucencyStatusLight();
    }

    /** The music item of the menu follows the playing audio. */
    protected void initMenu(Menu menu) {
        // the common items (music, history, downloads), which onOptionsItemSelected handles
        if (menu.findItem(R.id.home_menu_download) == null) {
            // The common items are inflated only when the download item is absent, so calling this
            // again on the same menu does not add duplicates.
            getMenuInflater().inflate(R.menu.common_menu_menu, menu);
        }
        addMusicMenu(menu);
        // Each call replaces the tinter, and the stored colour is applied to the new one at once.
        menuColorTinter = new MenuColorTinter(menu);
        setMusicMenuColor(musicMenuColor);
    }

    /** Tints the menu icons with the color of this resource id. */
    public void setMenuIconColor(int colorRes) {
        setMusicMenuColor(ContextCompat.getColor(this, colorRes));
    }

    /** Tints the bar's menu (the bar's own icons follow its navigation colour). */
    public void setToolbarTint(int colorRes) {
        setMenuIconColor(colorRes);
    }

    public void setMenuColor(int colorRes) {
        setMenuIconColor(colorRes);
    }

    public void showLoading(String text) {
        showDialog(text);
    }

    public void showLoading(Disposable disposable) {
        // The subscription is tied to the screen's lifetime before the dialog shows.
        addDisposable(disposable);
        showDialog("");
    }

    public void hideLoading() {
        dismissDialog();
    }

    public void showLoadingDialog(String text) {
        showDialog(text);
    }

    public void hideLoadingDialog() {
        dismissDialog();
    }

    public void addSubscription(Disposable disposable) {
        addDisposable(disposable);
    }

    public void showBackButton(boolean show) {
        setBackEnabled(show);
    }

    /** Adds a page fragment into the container with this id. */
    protected void addFragment(int containerId, android.support.v4.app.Fragment fragment) {
        // Adds rather than replaces, so a second call on the same container stacks another
        // fragment in it.
        getSupportFragmentManager().beginTransaction().add(containerId, fragment).commit();
    }
    public void dismissLoading() {
        dismissDialog();
    }

    /** A transparent status bar over the page (white content), or the normal one. */
    public void setStatusBarTransparent(boolean transparent) {
        if (transparent) setLucencyStatusBar(false);
        else setLightStatusBar(true);
    }

    /** White content on the status bar (the page under it is dark), or dark content. */
    public void setWhiteStatusBar(boolean white) {
        // The argument of setLucencyStatusBar does not change its result. Trace for white=false:
        // LUCENCY is set first, then setStatusBarDarkFont overwrites it with LUCENCY|LIGHT and
        // sets the dark-icon flags. For white=true only the first step runs.
        setLucencyStatusBar(!white);
        if (!white) setStatusBarDarkFont();
    }

    public void setDarkStatusBar() {
        setStatusBarDarkFont();
    }

    /** The colour of the toolbar's arrow and menu icons, by colour resource. */
    public void setToolbarIconColor(int colorRes) {
        // Resolves the colour once for both bar fields; the menu path resolves the same resource
        // again.
        int color = ContextCompat.getColor(this, colorRes);
        if (toolBar != null) toolBar.setNavigationColor(color);
        if (toolbar != null) toolbar.setNavigationColor(color);
        setMenuIconColor(colorRes);
    }

    /** The colour of the toolbar's title and icons, by colour resource. */
    public void setToolbarTextColor(int colorRes) {
        int color = ContextCompat.getColor(this, colorRes);
        // The title, navigation and menu all end up in the same colour, since setToolbarIconColor
        // is called with the same resource.
        if (toolBar != null) toolBar.setTitleTextColor(color);
        if (toolbar != null) toolbar.setTitleTextColor(color);
        setToolbarIconColor(colorRes);
    }

    public void setMenuTintColor(int colorRes) {
        setMenuIconColor(colorRes);
    }

    public void setupMenu(Menu menu) {
        initMenu(menu);
    }

    public void setupOptionsMenu(Menu menu) {
        initMenu(menu);
    }

    /** Makes this bar the action bar, with a back arrow. */
    public void setToolbar(HLToolBar bar) {
        toolBar = bar;
        if (bar instanceof HomePageToolBar) toolbar = (HomePageToolBar) bar;
        // Unlike setupToolbar, the back arrow is always turned on here.
        setSupportActionBar(bar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void setDisplayHomeAsUp(boolean display) {
        setDisplayBack(display);
    }

    protected boolean filterException(Exception ex) {
        // Returns handleError's result: true when ex is null, false after a toast.
        return handleError(ex);
    }
}
