/*
 * Header row with no bound data; its content is whatever View setView last placed in the root
 * layout.
 */
package com.galleza.dy.lydingyue.leancloudiIm.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galleza.dy.lydingyue.R;

public class LcCommonHeaderItemHolder extends LcCommonViewHolder {
  LinearLayout rootLayout;

  public LcCommonHeaderItemHolder(Context context, ViewGroup root) {
    super(context, root, R.layout.common_header_item_layout);
    rootLayout = (LinearLayout) itemView.findViewById(R.id.common_header_root_view);
  }

  @Override
  public void bindData(Object o) {

  }

  /**
   * Clears first so only one supplied view shows, and null just empties the header. addView
   * rejects a view that already has a parent.
   */
  public void setView(View view) {
    rootLayout.removeAllViews();

    if (view != null) {
      rootLayout.addView(view);
    }
  }
}
