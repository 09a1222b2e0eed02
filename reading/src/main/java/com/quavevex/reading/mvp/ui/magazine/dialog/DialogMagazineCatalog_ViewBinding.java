/*
 * Connects the dialog's layout to its fields and its click handler. The constructor looks up each
 * view by id in the inflated source, casts it, stores it on the target and routes taps on the
 * avatar and both follow buttons to target.onClick. unbind reverses this by clearing the fields
 * and click listeners, and it may run only once per binding.
 */
package com.quavevex.reading.mvp.ui.magazine.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevex.commonres.widget.SupportImageView;
import com.quavevex.reading.R;

public class DialogMagazineCatalog_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null target marks the binding as already released.
   */
  private DialogMagazineCatalog target;

  /**
   * The three clickable views are kept here so unbind can detach their listeners after the
   * target's fields have been set to null.
   */
  private View viewPublisherAvatar;

  private View viewPublisherFollow;

  private View viewPublisherFollowed;

  @UiThread
  public DialogMagazineCatalog_ViewBinding(final DialogMagazineCatalog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and the method in that error. The same view is then cast for the field and
    // used for the click binding.
    view = Utils.findRequiredView(source, R.id.iv_publisher_avatar, "field 'ivPublisherAvatar' and method 'onClick'");
    target.ivPublisherAvatar = Utils.castView(view, R.id.iv_publisher_avatar, "field 'ivPublisherAvatar'", SupportImageView.class);
    viewPublisherAvatar = view;
    // DebouncingOnClickListener ignores a tap that arrives before the previous debounced click has
    // been handled. All three clickable views call the same onClick, which switches on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without click bindings are looked up and cast in one step.
    target.tvPublisherName = Utils.findRequiredViewAsType(source, R.id.tv_publisher_name, "field 'tvPublisherName'", TextView.class);
    target.tvPublisherIntro = Utils.findRequiredViewAsType(source, R.id.tv_publisher_intro, "field 'tvPublisherIntro'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_publisher_follow, "field 'btnPublisherFollow' and method 'onClick'");
    target.btnPublisherFollow = Utils.castView(view, R.id.btn_publisher_follow, "field 'btnPublisherFollow'", TextView.class);
    viewPublisherFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_publisher_followed, "field 'btnPublisherFollowed' and method 'onClick'");
    target.btnPublisherFollowed = Utils.castView(view, R.id.btn_publisher_followed, "field 'btnPublisherFollowed'", TextView.class);
    viewPublisherFollowed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivResourceCover = Utils.findRequiredViewAsType(source, R.id.iv_resource_cover, "field 'ivResourceCover'", SupportImageView.class);
    target.tvResourceName = Utils.findRequiredViewAsType(source, R.id.tv_resource_name, "field 'tvResourceName'", TextView.class);
    target.tvResourceIntro = Utils.findRequiredViewAsType(source, R.id.tv_resource_intro, "field 'tvResourceIntro'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogMagazineCatalog target = this.target;
    // A second call throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPublisherAvatar = null;
    target.tvPublisherName = null;
    target.tvPublisherIntro = null;
    target.btnPublisherFollow = null;
    target.btnPublisherFollowed = null;
    target.ivResourceCover = null;
    target.tvResourceName = null;
    target.tvResourceIntro = null;
    target.recyclerView = null;

    // Removing the listeners breaks the link from the views back to the dialog, so the views no
    // longer hold the target.
    viewPublisherAvatar.setOnClickListener(null);
    viewPublisherAvatar = null;
    viewPublisherFollow.setOnClickListener(null);
    viewPublisherFollow = null;
    viewPublisherFollowed.setOnClickListener(null);
    viewPublisherFollowed = null;
  }
}
