/*
 * Connects a MineFragment to the views of its inflated layout and later disconnects it. The
 * constructor looks up six views by id and stores them in the fragment's fields. It then looks up
 * eleven item rows and gives each a click listener that forwards to the fragment's single onClick
 * method, which must tell the rows apart by the clicked view. The row references are kept in this
 * object so that unbind can remove those listeners. unbind runs once, after the constructor, and
 * clears both the fragment's fields and the rows.
 */
package com.galleza.hulu.main.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.galleza.hulu.lib.view.MyScrollView;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in. unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private MineFragment target;

  /**
   * Each item row is held from here on after its listener is attached, so that unbind can detach
   * it later.
   */
  private View viewItemMineUser;

  private View viewItemMineStore;

  private View viewItemMineBalance;

  private View viewItemMineBuy;

  private View viewItemMineDiary;

  private View viewItemMineMyCollection;

  private View viewItemMineDownloadVoice;

  private View viewItemMineReadHistory;

  private View viewItemMineFollow;

  private View viewItemMineMyLikes;

  private View viewItemMineSetting;

  /**
   * Must be called on the UI thread with source as a root view containing every id used below. If
   * an id is absent, findRequiredView and findRequiredViewAsType throw an IllegalStateException
   * naming the quoted field or method. The typed variant also fails when the view is not of the
   * given class.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each row lookup below.
    View view;
    target.srlMine = Utils.findRequiredViewAsType(source, R.id.srl_mine, "field 'srlMine'", MySwipeRefreshLayout.class);
    target.svMine = Utils.findRequiredViewAsType(source, R.id.sv_mine, "field 'svMine'", MyScrollView.class);
    target.ivMineUserHeader = Utils.findRequiredViewAsType(source, R.id.iv_mine_user_header, "field 'ivMineUserHeader'", SimpleDraweeView.class);
    target.tvMineTitle = Utils.findRequiredViewAsType(source, R.id.tv_mine_title, "field 'tvMineTitle'", TextView.class);
    target.tvMineUserName = Utils.findRequiredViewAsType(source, R.id.tv_mine_user_name, "field 'tvMineUserName'", TextView.class);
    target.llMineUserVip = Utils.findRequiredViewAsType(source, R.id.ll_mine_user_vip, "field 'llMineUserVip'", LinearLayout.class);
    // Every row follows the same three steps: find it, remember it in its field, and attach a
    // debouncing listener whose doClick passes the clicked view to target.onClick. The debouncing
    // base class drops rapid repeat clicks before they reach doClick.
    view = Utils.findRequiredView(source, R.id.item_mine_user, "method 'onClick'");
    viewItemMineUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_mine_store, "method 'onClick'");
    viewItemMineStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_mine_balance, "method 'onClick'");
    viewItemMineBalance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_mine_buy, "method 'onClick'");
    viewItemMineBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_mine_diary, "method 'onClick'");
    viewItemMineDiary = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_mine_my_collection, "method 'onClick'");
    viewItemMineMyCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_mine_download_voice, "method 'onClick'");
    viewItemMineDownloadVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_mine_read_history, "method 'onClick'");
    viewItemMineReadHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_mine_follow, "method 'onClick'");
    viewItemMineFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_mine_my_likes, "method 'onClick'");
    viewItemMineMyLikes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_mine_setting, "method 'onClick'");
    viewItemMineSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Subclasses that override this must call super. It clears the fragment's six view fields and
   * detaches all eleven row listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second call finds target already null and throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that the object is marked unbound even though the local
    // copy is still used below.
    this.target = null;

    target.srlMine = null;
    target.svMine = null;
    target.ivMineUserHeader = null;
    target.tvMineTitle = null;
    target.tvMineUserName = null;
    target.llMineUserVip = null;

    // The anonymous listeners capture target, so removing them stops the row views from keeping
    // the fragment reachable.
    viewItemMineUser.setOnClickListener(null);
    viewItemMineUser = null;
    viewItemMineStore.setOnClickListener(null);
    viewItemMineStore = null;
    viewItemMineBalance.setOnClickListener(null);
    viewItemMineBalance = null;
    viewItemMineBuy.setOnClickListener(null);
    viewItemMineBuy = null;
    viewItemMineDiary.setOnClickListener(null);
    viewItemMineDiary = null;
    viewItemMineMyCollection.setOnClickListener(null);
    viewItemMineMyCollection = null;
    viewItemMineDownloadVoice.setOnClickListener(null);
    viewItemMineDownloadVoice = null;
    viewItemMineReadHistory.setOnClickListener(null);
    viewItemMineReadHistory = null;
    viewItemMineFollow.setOnClickListener(null);
    viewItemMineFollow = null;
    viewItemMineMyLikes.setOnClickListener(null);
    viewItemMineMyLikes = null;
    viewItemMineSetting.setOnClickListener(null);
    viewItemMineSetting = null;
  }
}
