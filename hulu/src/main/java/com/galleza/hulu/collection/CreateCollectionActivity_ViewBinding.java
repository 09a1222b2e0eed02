/*
 * Binds the views CreateCollectionActivity marks with @BindView and routes clicks on the submit
 * button to its onClick. The submit view is also kept in a field so unbind can remove its
 * listener, while the other four views are only assigned to the activity and later cleared.
 */
package com.galleza.hulu.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galleza.hulu.R;
import com.galleza.hulu.lib.view.textview.ZhTextView;

public class CreateCollectionActivity_ViewBinding implements Unbinder {
  private CreateCollectionActivity target;

  private View toolBarSubmitView;

  @UiThread
  public CreateCollectionActivity_ViewBinding(CreateCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateCollectionActivity_ViewBinding(final CreateCollectionActivity target, View source) {
    this.target = target;

    View view;
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'toolBarTitle'", ZhTextView.class);
    // The submit view is looked up once and serves both the field and the click listener, so the
    // description names both for the error message.
    view = Utils.findRequiredView(source, R.id.tool_bar_submit, "field 'toolBarSubmit' and method 'onClick'");
    target.toolBarSubmit = Utils.castView(view, R.id.tool_bar_submit, "field 'toolBarSubmit'", ZhTextView.class);
    toolBarSubmitView = view;
    // ButterKnife's debouncing listener ignores clicks after an accepted one until the main thread
    // has run again, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.cetCollectionName = Utils.findRequiredViewAsType(source, R.id.cet_collection_name, "field 'cetCollectionName'", EditText.class);
    target.cbCollectionCheck = Utils.findRequiredViewAsType(source, R.id.cb_collection_check, "field 'cbCollectionCheck'", CheckBox.class);
    target.tvCollectionPrompt = Utils.findRequiredViewAsType(source, R.id.tv_collection_prompt, "field 'tvCollectionPrompt'", ZhTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateCollectionActivity target = this.target;
    // A second unbind throws before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarTitle = null;
    target.toolBarSubmit = null;
    target.cetCollectionName = null;
    target.cbCollectionCheck = null;
    target.tvCollectionPrompt = null;

    // Removing the listener drops the view's reference to the activity through the anonymous
    // listener.
    toolBarSubmitView.setOnClickListener(null);
    toolBarSubmitView = null;
  }
}
