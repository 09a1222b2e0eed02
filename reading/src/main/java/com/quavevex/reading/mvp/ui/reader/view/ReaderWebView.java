/*
 * A WebView for article pages that adds a thin progress bar, a custom text-selection menu, a
 * JavaScript call helper, and nested scrolling so a scrolling parent can share vertical drags with
 * it. initWebView applies the web settings, installs the chrome client and adds the progress bar.
 * The chrome client updates the bar and sets urlLoaded once progress reaches 100, and loadUrl
 * clears that flag. onTouchEvent offers each drag distance to the nested-scrolling parent before
 * and after the WebView scrolls, and all nested-scroll calls go through
 * NestedScrollingChildHelper.
 */
package com.quavevex.reading.mvp.ui.reader.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.core.view.MotionEventCompat;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;

import com.quavevex.arms.supportwidget.webview.SupportWebView;
import com.quavevex.reading.R;
import com.quavevex.reading.app.util.ColorUtils;
import com.quavevex.reading.mvp.ui.reader.util.ShareUtils;

public class ReaderWebView extends SupportWebView implements NestedScrollingChild {

  protected final String TAG = getClass().getSimpleName();

  private ReaderChromeClient chromeClient;
  private ProgressBar progressBar;
  /**
   * Y of the previous touch event in view coordinates, corrected by how far the view moved in the
   * window during the gesture.
   */
  private int lastTouchY;
  private NestedScrollingChildHelper nestedScrollHelper;
  /**
   * Reused out-arrays for the nested-scroll dispatch calls. scrollOffset receives how far this
   * view moved in the window, and scrollConsumed how much distance the parent took; index 1 is
   * vertical.
   */
  private final int[] scrollOffset = new int[2];
  private final int[] scrollConsumed = new int[2];
  /**
   * Total window movement of this view since ACTION_DOWN, added to each event copy so the WebView
   * sees coordinates as if the view had not moved.
   */
  private int nestedOffsetY;
  /**
   * True once a load reaches 100% progress; loadUrl resets it.
   */
  private boolean urlLoaded;

  public ReaderWebView(Context context) {
    super(context);
    initWebView(context, null);
  }

  public ReaderWebView(Context context,
      @Nullable AttributeSet attrs) {
    super(context, attrs);
    initWebView(context, attrs);
  }

  private void initWebView(Context context, AttributeSet attrs) {
    // The helper has to exist before setNestedScrollingEnabled below, since that override
    // delegates to it.
    nestedScrollHelper = new NestedScrollingChildHelper(this);
    setNestedScrollingEnabled(true);
    setVerticalScrollBarEnabled(true);
    WebSettings webSettings = this.getSettings();
    webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
    webSettings.setGeolocationEnabled(true);
    webSettings.setBuiltInZoomControls(false);
    webSettings.setDisplayZoomControls(false);
    if (Build.VERSION.SDK_INT > 21) {
      webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }
    // The chrome client drives the progress bar and the urlLoaded flag.
    chromeClient = new ReaderChromeClient();
    this.setWebChromeClient(chromeClient);
    initProgressBar();
  }

  private void initProgressBar() {
    // A horizontal bar with max 100, matching the 0–100 progress the chrome client reports; it is
    // 2 dp tall, full width, and placed at 0,0 on the top edge of the page.
    progressBar = new ProgressBar(getContext(), null,
        android.R.attr.progressBarStyleHorizontal);
    progressBar.setMax(100);
    progressBar
        .setProgressDrawable(getResources().getDrawable(R.drawable.bg_progress_bar_webview));
    AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT,
        ColorUtils.dpToPx(2.0), 0, 0);
    addView(progressBar, layoutParams);
  }

  public boolean isUrlLoaded() {
    return urlLoaded;
  }

  @Override
  public void loadUrl(String url) {
    // Cleared before loading so isUrlLoaded stays false until this load reaches 100.
    urlLoaded = false;
    super.loadUrl(url);
  }

  private class ReaderWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view,
        String url) {
      super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view,
        String url,
        Bitmap favicon) {
      super.onPageStarted(view, url, favicon);

    }
  }


  public class ReaderChromeClient extends WebChromeClient {

    @Override
    public void onProgressChanged(WebView view,
        int newProgress) {
      progressBar.setProgress(newProgress);
      // Visible while loading; hidden only when progress is exactly 100, when the page counts as
      // loaded.
      if (newProgress != 100) {
        progressBar.setVisibility(VISIBLE);
      } else {
        progressBar.setVisibility(GONE);
        urlLoaded = true;
      }
    }
  }


  /**
   * Replaces the items of a text-selection action mode with the share menu and attaches click
   * handling; a null mode is returned as it is.
   */
  private ActionMode addShareMenu(ActionMode mode) {
    if (mode != null) {
      Menu menu = mode.getMenu();
      // Clearing first removes the items the system put in the menu, so only the share menu's
      // items remain.
      menu.clear();
      mode.getMenuInflater().inflate(R.menu.menu_webview_share, menu);
      for (int i = 0; i < menu.size(); i++) {
        menu.getItem(i).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

          @Override
          public boolean onMenuItemClick(MenuItem item) {
            switch (item.getItemId()) {
              case R.id.item_copy:
                // Each known item passes this view to ShareUtils with its own code. After any
                // item, unknown ids included, the mode is finished to close the selection menu,
                // and true marks the click as handled.
                ShareUtils.handleSelection(2, ReaderWebView.this);
                break;
              case R.id.item_share:
                ShareUtils.handleSelection(1, ReaderWebView.this);
                break;
              default:
                break;
            }
            mode.finish();
            return true;
          }
        });
      }
    }
    return mode;
  }

  /**
   * Both startActionMode overloads route through addShareMenu, so the menu is replaced whichever
   * overload the system uses.
   */
  @Override
  public ActionMode startActionMode(ActionMode.Callback callback) {
    return addShareMenu(super.startActionMode(callback));
  }

  @Override
  public ActionMode startActionMode(ActionMode.Callback callback, int type) {
    return addShareMenu(super.startActionMode(callback, type));
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    boolean result = false;
    // Works on a copy so offsetting its location leaves the caller's event unchanged.
    MotionEvent vtev = MotionEvent.obtain(event);
    final int action = MotionEventCompat.getActionMasked(vtev);
    if (action == MotionEvent.ACTION_DOWN) {
      // Each new gesture starts with no accumulated offset.
      nestedOffsetY = 0;
    }
    // y is read before the offset is applied, so lastTouchY tracks the raw position in this view.
    int y = (int) vtev.getY();
    vtev.offsetLocation(0, nestedOffsetY);
    int dy = 0;
    switch (action) {
      case MotionEvent.ACTION_DOWN:
        result = super.onTouchEvent(vtev);
        lastTouchY = y;
        //手指按下时，告诉parent(nestedscrollview等滚动parent开始滚动)
        startNestedScroll(SCROLL_AXIS_VERTICAL);
        break;
      case MotionEvent.ACTION_MOVE:
        // A positive dy means the finger moved up. Example: lastTouchY 520 and y 500 give dy 20;
        // if the parent consumes 15 in pre-scroll, 5 is left for this view.
        dy = lastTouchY - y;
        //WebView滚动前，先让parent消费滚动距离
        if (this.dispatchNestedPreScroll(0, dy, scrollConsumed, scrollOffset)) {
          dy -= scrollConsumed[1];
          // The view moved in the window by scrollOffset[1], so the stored Y and the event copy
          // are shifted by that amount to keep later deltas relative to the content.
          lastTouchY = y - this.scrollOffset[1];
          vtev.offsetLocation(0, -scrollOffset[1]);
          nestedOffsetY += scrollOffset[1];

        }
        result = super.onTouchEvent(vtev);
        //先分发该事件给WebView自己滚动
        //再告诉parent剩余的滚动距离
        if (this.dispatchNestedScroll(0, scrollOffset[1], 0, dy, scrollOffset)) {
          //parent也滚动了，修正WebView中的触摸位置
          vtev.offsetLocation(0, scrollOffset[1]);
          nestedOffsetY += scrollOffset[1];
          lastTouchY -= scrollOffset[1];
        }
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        //通知parent 滚动结束
        result = super.onTouchEvent(vtev);
        // Ends the nested scroll begun on ACTION_DOWN, whether the finger lifted or the gesture
        // was cancelled.
        this.stopNestedScroll();
        break;
    }
    // Other actions, such as extra pointers, are not passed to super and return false.
    return result;
  }

  /**
   * Every nested-scroll method forwards to the helper, which finds the scrolling parent and tracks
   * the gesture state.
   */
  @Override
  public void setNestedScrollingEnabled(boolean enabled) {
    this.nestedScrollHelper.setNestedScrollingEnabled(enabled);
  }

  @Override
  public boolean isNestedScrollingEnabled() {
    return this.nestedScrollHelper.isNestedScrollingEnabled();
  }

  @Override
  public boolean startNestedScroll(int axes) {
    return this.nestedScrollHelper.startNestedScroll(axes);
  }

  @Override
  public void stopNestedScroll() {
    this.nestedScrollHelper.stopNestedScroll();
  }

  @Override
  public boolean hasNestedScrollingParent() {
    return this.nestedScrollHelper.hasNestedScrollingParent();
  }

  @Override
  public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed,
      int dyUnconsumed, int[] offsetInWindow) {
    return this.nestedScrollHelper
        .dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
  }

  @Override
  public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
    return this.nestedScrollHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
  }

  @Override
  public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
    return this.nestedScrollHelper.dispatchNestedFling(velocityX, velocityY, consumed);
  }

  @Override
  public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
    return this.nestedScrollHelper.dispatchNestedPreFling(velocityX, velocityY);
  }

  /** Calls a function of the article's script with the arguments given (as JSON). */
  public void callJs(String function, Object[] args) {
    // Builds the call string from the name and each argument serialized with Gson. Example: name f
    // with arguments "a" and 3 gives f("a",3), while null or empty args give f().
    StringBuilder call = new StringBuilder(function).append('(');
    for (int i = 0; args != null && i < args.length; i++) {
      call.append(i > 0 ? "," : "").append(new com.google.gson.Gson().toJson(args[i]));
    }
    // The result is discarded because no callback is passed, and evaluateJavascript has to be
    // called on the UI thread.
    evaluateJavascript(call.append(')').toString(), null);
  }
}
