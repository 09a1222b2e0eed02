/*
 * Base holder that inflates an item layout, exposes the item's Context and routes setData to each
 * subclass's bindData. ViewHolderCreator builds holders by parent and view type.
 */
package com.galleza.dy.lydingyue.leancloudiIm.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public abstract class LcCommonViewHolder<T> extends RecyclerView.ViewHolder {

  public interface ViewHolderCreator<VH extends LcCommonViewHolder> {
    VH createByViewGroupAndType(ViewGroup parent, int viewType);
  }

  public LcCommonViewHolder(Context context, ViewGroup root, int layoutRes) {
    // Passing root with attachToRoot false gives the item layout params from the parent and leaves
    // RecyclerView to attach it.
    super(LayoutInflater.from(context).inflate(layoutRes, root, false));
  }

  public abstract void bindData(T t);

  public void setData(T t) {
    bindData(t);
  }

  public Context getContext() {
    return itemView.getContext();
  }
}
