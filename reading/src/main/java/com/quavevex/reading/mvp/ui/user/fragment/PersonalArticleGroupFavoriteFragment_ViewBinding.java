/*
 * Binds the fragment's single recycler field to the view found by id, and clears it on unbind.
 */
package com.quavevex.reading.mvp.ui.user.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavevex.reading.R;

public class PersonalArticleGroupFavoriteFragment_ViewBinding implements Unbinder {
  private PersonalArticleGroupFavoriteFragment target;

  @UiThread
  public PersonalArticleGroupFavoriteFragment_ViewBinding(PersonalArticleGroupFavoriteFragment target,
      View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view is not a RecyclerView, and names the
    // field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalArticleGroupFavoriteFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, getRecyclerView on the fragment returns null.
    target.recyclerView = null;
  }
}
