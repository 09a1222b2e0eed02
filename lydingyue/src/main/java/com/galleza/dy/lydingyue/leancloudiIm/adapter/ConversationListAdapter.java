/*
 * Holds a list of conversation items of any type for a RecyclerView and binds each one to an
 * LcConversationItemHolder by position. None of the list changers notify the view, so callers must
 * refresh the adapter after changing data.
 */
package com.galleza.dy.lydingyue.leancloudiIm.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.galleza.dy.lydingyue.leancloudiIm.viewholder.LcConversationItemHolder;

import java.util.ArrayList;
import java.util.List;

public class ConversationListAdapter<T> extends RecyclerView.Adapter<LcConversationItemHolder> {

  private List<T> dataList = new ArrayList<>();

  public ConversationListAdapter() {
  }

  public List<T> getDataList() {
    return dataList;
  }

  /**
   * Replaces the contents of the owned list rather than keeping the caller's list, so later
   * changes to the argument do not reach the adapter; null simply empties it.
   */
  public void setDataList(List<T> dataList) {
    this.dataList.clear();
    if (null != dataList) {
      this.dataList.addAll(dataList);
    }
  }

  /**
   * Inserts the new items at the front, ahead of existing ones; unlike setDataList there is no
   * null check, so the argument must be non-null.
   */
  public void addDataList(List<T> dataList) {
    this.dataList.addAll(0, dataList);
  }

  @Override
  public LcConversationItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new LcConversationItemHolder(parent);
  }

  @Override
  public void onBindViewHolder(LcConversationItemHolder holder, int position) {
    // Positions outside the list leave the holder unbound instead of throwing.
    if (position >= 0 && position < dataList.size()) {
      T data = dataList.get(position);
      holder.bindData(data);
    }
  }

  @Override
  public int getItemCount() {
    return dataList.size();
  }
}
