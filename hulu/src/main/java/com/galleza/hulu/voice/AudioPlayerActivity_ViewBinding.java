/*
 * Connects an AudioPlayerActivity's view fields to the views in its layout and sends clicks on
 * eight of those views to the activity's onClick. The constructor finds each view by id under a
 * root view, casts it, and stores it in the activity's field. For each clickable view it also
 * attaches a debouncing listener and keeps its own reference to that view. unbind reverses all of
 * this once: it clears the activity's fields, then removes each listener through the stored
 * references.
 */
package com.galleza.hulu.voice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.galleza.hulu.common.view.HLToolBar;
import com.galleza.hulu.lib.view.textview.ZhTextView;

public class AudioPlayerActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private AudioPlayerActivity target;

  /**
   * These eight references exist only so that unbind can remove the click listeners, even after
   * the matching activity fields have been set to null.
   */
  private View viewIbPlayerPrev;

  private View viewIbPlayerPlay;

  private View viewIbPlayerNext;

  private View viewTvPlayerBottomList;

  private View viewTvPlayerBottomManuscript;

  private View viewTvPlayerBottomLike;

  private View viewTvPlayerBottomDownload;

  private View viewTvPlayerBottomShare;

  @UiThread
  public AudioPlayerActivity_ViewBinding(AudioPlayerActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set;
    // otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioPlayerActivity_ViewBinding(final AudioPlayerActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing under source or the view has another type,
    // and the quoted description names the field in that error.
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'toolBarTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", HLToolBar.class);
    target.tvPlayerTitle = Utils.findRequiredViewAsType(source, R.id.tv_player_title, "field 'tvPlayerTitle'", TextView.class);
    target.tvPlayerTag = Utils.findRequiredViewAsType(source, R.id.tv_player_tag, "field 'tvPlayerTag'", ZhTextView.class);
    target.sdvPlayerPhoto = Utils.findRequiredViewAsType(source, R.id.sdv_player_photo, "field 'sdvPlayerPhoto'", SimpleDraweeView.class);
    target.tvPlayerCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_player_current_time, "field 'tvPlayerCurrentTime'", ZhTextView.class);
    target.tvPlayerTime = Utils.findRequiredViewAsType(source, R.id.tv_player_time, "field 'tvPlayerTime'", ZhTextView.class);
    target.sbPlayerSeekBar = Utils.findRequiredViewAsType(source, R.id.sb_player_seek_bar, "field 'sbPlayerSeekBar'", AppCompatSeekBar.class);
    // Looked up once as a plain View so the same instance can be cast into the field, kept for
    // unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.ib_player_prev, "field 'ibPlayerPrev' and method 'onClick'");
    target.ibPlayerPrev = Utils.castView(view, R.id.ib_player_prev, "field 'ibPlayerPrev'", ImageButton.class);
    viewIbPlayerPrev = view;
    // Butter Knife's debouncing listener drops a click that arrives before an earlier debounced
    // click has been re-enabled, which stops rapid double taps from firing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight listeners call the same onClick, so the activity must tell the buttons apart
        // by the id of v.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_player_play, "field 'ibPlayerPlay' and method 'onClick'");
    target.ibPlayerPlay = Utils.castView(view, R.id.ib_player_play, "field 'ibPlayerPlay'", ImageButton.class);
    viewIbPlayerPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_player_next, "field 'ibPlayerNext' and method 'onClick'");
    target.ibPlayerNext = Utils.castView(view, R.id.ib_player_next, "field 'ibPlayerNext'", ImageButton.class);
    viewIbPlayerNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_player_bottom_list, "field 'tvPlayerBottomList' and method 'onClick'");
    target.tvPlayerBottomList = Utils.castView(view, R.id.tv_player_bottom_list, "field 'tvPlayerBottomList'", ZhTextView.class);
    viewTvPlayerBottomList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_player_bottom_manuscript, "field 'tvPlayerBottomManuscript' and method 'onClick'");
    target.tvPlayerBottomManuscript = Utils.castView(view, R.id.tv_player_bottom_manuscript, "field 'tvPlayerBottomManuscript'", ZhTextView.class);
    viewTvPlayerBottomManuscript = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_player_bottom_like, "field 'tvPlayerBottomLike' and method 'onClick'");
    target.tvPlayerBottomLike = Utils.castView(view, R.id.tv_player_bottom_like, "field 'tvPlayerBottomLike'", ZhTextView.class);
    viewTvPlayerBottomLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_player_bottom_download, "field 'tvPlayerBottomDownload' and method 'onClick'");
    target.tvPlayerBottomDownload = Utils.castView(view, R.id.tv_player_bottom_download, "field 'tvPlayerBottomDownload'", ZhTextView.class);
    viewTvPlayerBottomDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_player_bottom_share, "field 'tvPlayerBottomShare' and method 'onClick'");
    target.tvPlayerBottomShare = Utils.castView(view, R.id.tv_player_bottom_share, "field 'tvPlayerBottomShare'", ZhTextView.class);
    viewTvPlayerBottomShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * A subclass that overrides unbind must call this version so these fields and listeners are
   * still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    AudioPlayerActivity target = this.target;
    // A second unbind throws instead of quietly running again on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so even if a later step throws, the bindings already
    // count as released.
    this.target = null;

    // Dropping the view references lets the views be collected while the activity object lives on.
    target.toolBarTitle = null;
    target.toolBar = null;
    target.tvPlayerTitle = null;
    target.tvPlayerTag = null;
    target.sdvPlayerPhoto = null;
    target.tvPlayerCurrentTime = null;
    target.tvPlayerTime = null;
    target.sbPlayerSeekBar = null;
    target.ibPlayerPrev = null;
    target.ibPlayerPlay = null;
    target.ibPlayerNext = null;
    target.tvPlayerBottomList = null;
    target.tvPlayerBottomManuscript = null;
    target.tvPlayerBottomLike = null;
    target.tvPlayerBottomDownload = null;
    target.tvPlayerBottomShare = null;

    // Each anonymous listener holds the final target, so leaving a listener on its view would keep
    // the activity reachable through that view.
    viewIbPlayerPrev.setOnClickListener(null);
    viewIbPlayerPrev = null;
    viewIbPlayerPlay.setOnClickListener(null);
    viewIbPlayerPlay = null;
    viewIbPlayerNext.setOnClickListener(null);
    viewIbPlayerNext = null;
    viewTvPlayerBottomList.setOnClickListener(null);
    viewTvPlayerBottomList = null;
    viewTvPlayerBottomManuscript.setOnClickListener(null);
    viewTvPlayerBottomManuscript = null;
    viewTvPlayerBottomLike.setOnClickListener(null);
    viewTvPlayerBottomLike = null;
    viewTvPlayerBottomDownload.setOnClickListener(null);
    viewTvPlayerBottomDownload = null;
    viewTvPlayerBottomShare.setOnClickListener(null);
    viewTvPlayerBottomShare = null;
  }
}
