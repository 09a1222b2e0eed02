/*
 * Shows a two-pane publisher list, with section names in a left column list and publisher entries
 * in a right grid, and keeps the two in step both ways. onLazyInitView wires both lists and asks
 * the presenter for data. The presenter answers through showPublishers, which also records where
 * each section header (template type 1) sits so that a column tap can jump to it. Scrolling the
 * grid looks up the name of the top item and selects and scrolls to the matching column. Follow
 * taps flip the flag at once and mark the row pending, and updateFollowState or showMessage later
 * ends that pending state.
 */
package com.quavevex.reading.mvp.ui.publisher.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavevex.reading.R;
import com.quavevex.reading.app.base.BaseFragment;
import com.quavevex.reading.app.constant.FragmentView;
import com.quavevex.reading.di.component.PublisherComponent;
import com.quavevex.reading.mvp.contract.PublisherContract;
import com.quavevex.reading.mvp.model.entity.publisher.SimplePublisher;
import com.quavevex.reading.mvp.presenter.PublisherListPresenter;
import com.quavevex.reading.mvp.ui.main.router.ResourceRouter;
import com.quavevex.reading.mvp.ui.publisher.adapter.PublisherListLeftAdapter;
import com.quavevex.reading.mvp.ui.publisher.adapter.PublisherListRightAdapter;
import com.jess.arms.di.component.AppComponent;
import com.qmuiteam.qmui.widget.QMUIEmptyView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import me.yokeyword.fragmentation.h;

public class PublisherListFragment extends BaseFragment<PublisherListPresenter>
    implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener,
    BaseQuickAdapter.OnItemClickListener, FragmentView, PublisherContract.View2 {

  @Inject
  @Named("Left")
  PublisherListLeftAdapter leftAdapter;
  @Inject
  RecyclerView.ItemDecoration itemDecoration;
  @Inject
  com.oushangfeng.pinnedsectionitemdecoration.b_2 pinnedSectionDecoration;
  @Inject
  @Named("Right")
  PublisherListRightAdapter rightAdapter;
  @BindView(R.id.rv_column)
  RecyclerView rvColumn;
  @BindView(R.id.rv_resource)
  RecyclerView rvResource;
  @BindView(R.id.empty_view)
  QMUIEmptyView emptyView;
  // 顶部吸顶功能所在item的资源名称
  private String currentResourceName;
  /**
   * Adapter position of the first visible grid item at the last handled scroll. It starts at 0, so
   * a scroll that leaves position 0 on top produces no column update.
   */
  private int topPosition;
  // 待关注的上层资源位置，用来保证此时无法重复点击关注
  private int pendingFollowPosition = -1;

  public static PublisherListFragment newInstance() {
    return new PublisherListFragment();
  }

  @Override
  public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    // Fills the injected adapters and decorations above, which setupRecyclerViews needs before it
    // runs.
    PublisherComponent.builder().appComponent(appComponent).view(this).build().inject(this);
  }

  @Override
  public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_publisher_list, container, false);
  }

  @Override
  public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    setupRecyclerViews();
    // Runs after the lists are wired, so showPublishers always has adapters to fill.
    mPresenter.loadColumns();
  }

  private void setupRecyclerViews() {
    leftAdapter.setOnItemClickListener(this);
    rvColumn.setAdapter(leftAdapter);

    rightAdapter.openLoadAnimation();
    rightAdapter.setOnItemClickListener(this);
    rightAdapter.setOnItemChildClickListener(this);
    rvResource.setAdapter(rightAdapter);
    rvResource.addItemDecoration(itemDecoration);
    rvResource.addItemDecoration(pinnedSectionDecoration);

    ((GridLayoutManager) rvResource.getLayoutManager()).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override
      public int getSpanSize(int position) {
        // Item types 2 and 3 take one span and every other type takes two, so in a two-column grid
        // two such entries share a row while all other items fill a whole row.
        int type = rightAdapter.getItemViewType(position);
        if (type == 2
            || type == 3) {
          return 1;
        } else {
          return 2;
        }
      }
    });

    rvResource.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
      }

      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        boolean needUpdate = false;
        int position =
            ((LinearLayoutManager) rvResource.getLayoutManager()).findFirstVisibleItemPosition();
        ((LinearLayoutManager) rvResource.getLayoutManager()).findFirstCompletelyVisibleItemPosition();

        List<SimplePublisher> data = rightAdapter.getData();
        // A position of -1 (nothing visible) is skipped, as is any scroll that leaves the same
        // item on top.
        if (topPosition != position && position >= 0) {
          topPosition = position;
          String resourceName;
          // The name matched against the columns comes from getResourceName for a header (type 1)
          // and from getIntro for any other item.
          if (data.get(topPosition).getTemplateType() == 1) {
            resourceName = data.get(topPosition).getResourceName();
          } else {
            resourceName = data.get(topPosition).getIntro();
          }

          // Only a change of name triggers an update, so scrolling within one section leaves the
          // column selection alone. For example, moving from the second to the third entry under
          // the same name keeps needUpdate false.
          if (TextUtils.isEmpty(currentResourceName)
              || !currentResourceName.equals(resourceName)) {
            currentResourceName = resourceName;
            needUpdate = true;
          }
        }

        if (needUpdate) {
          List<String> columns = leftAdapter.getData();
          // Every column whose text equals the name is selected and scrolled to with end snapping
          // (direction 1); the loop does not stop at the first match.
          for (int i = 0; i < columns.size(); i++) {
            if (columns.get(i).equals(currentResourceName)) {
              leftAdapter.setSelectedPosition(i);
              smoothScrollTo(rvColumn, 1, i);
            }
          }
        }
      }
    });
  }

  @Override
  public void setData(@Nullable Object event) {
    // Only a Message whose what is 2 triggers a reload; other objects and ids are ignored.
    if (event instanceof Message) {
      int messageId = ((Message) event).what;
      if (messageId == 2) {
        reloadData();
      }
    }
  }

  // 收到刷新消息或点击重试时，重新获取数据
  private void reloadData() {
    mPresenter.loadColumns();
  }

  @Override
  public void onClick(View v) {
    // The empty view's retry button, set up in showLoadFailed, passes this fragment as its click
    // listener, so a click here reloads the data.
    reloadData();
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // Tapping column i scrolls the grid to the i-th recorded header with offset 0, which puts that
    // header at the top. This needs the columns and the type-1 items to match in order and count.
    if (adapter == leftAdapter) {
      ((GridLayoutManager) rvResource.getLayoutManager())
          .scrollToPositionWithOffset(templateHeaderPositions.get(position), 0);
    } else if (adapter == rightAdapter) {
      SimplePublisher simplePublisher = (SimplePublisher) adapter.getItem(position);
      // Only items of template type 2 or 3 open a resource; taps on headers and on items of other
      // types do nothing.
      if (simplePublisher.getTemplateType() == 2
          || simplePublisher.getTemplateType() == 3) {
        ((h) getParentFragment()).b(ResourceRouter.route(simplePublisher.getResourceId(),
            simplePublisher.getResourceType()));
      }
    }
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    if (mPresenter.isLogin()) {
      // The value shifted by the header count is the one stored as pending, used to read the item,
      // and passed to the presenter and to notifyItemChanged.
      position = position + adapter.getHeaderLayoutCount();
      // A repeat tap on the same row while its request is still outstanding is dropped.
      if (pendingFollowPosition == position) {
        return;
      }

      SimplePublisher simplePublisher = (SimplePublisher) rightAdapter.getItem(position);
      boolean isFollow = simplePublisher.getIsFollow() == 1;
      pendingFollowPosition = position;

      // The flag is flipped and the row redrawn before the presenter answers, and
      // updateFollowState or showMessage later confirms or undoes this. For example, an isFollow
      // of 1 sends an unfollow and sets the flag to 0 at once.
      mPresenter.toggleFollow(isFollow, simplePublisher.getResourceId(),
          simplePublisher.getResourceType(), position);
      simplePublisher.setIsFollow(!isFollow ? 1 : 0);
      rightAdapter.notifyItemChanged(position);
    } else {
      // When not logged in, no follow request is sent; the user is routed to
      // ResourceRouter.route() instead.
      b(ResourceRouter.route());
    }
  }

  @Override
  public Context getActivityContext() {
    return mContext;
  }

  /**
   * Indexes of the type-1 items in the right list, in order. They are rebuilt on each
   * showPublishers call and read by column taps.
   */
  private List<Integer> templateHeaderPositions = new ArrayList<>();

  @Override
  public void showPublishers(List<String> columns, List<SimplePublisher> simplePublishers) {
    leftAdapter.setNewData(columns);
    rightAdapter.setNewData(simplePublishers);
    // Example: template types [1, 2, 2, 1, 3] record [0, 3], so tapping the second column scrolls
    // the grid to position 3.
    templateHeaderPositions.clear();
    for (int i = 0; i < simplePublishers.size(); i++) {
      if (simplePublishers.get(i).getTemplateType() == 1) {
        templateHeaderPositions.add(i);
      }
    }
  }

  @Override
  public void showLoadFailed(String errorMessage) {
    emptyView.show(false, getResources().getString(R.string.empty_view_load_fail), null,
        getResources().getString(R.string.empty_view_retry), this);
  }

  @Override
  public void updateFollowState(boolean followed, int position) {
    // The pending mark is cleared first so the row can be tapped again. The state reported by the
    // presenter is written only if it differs from the flag already flipped on tap.
    pendingFollowPosition = -1;
    SimplePublisher simplePublisher = (SimplePublisher) rightAdapter.getItem(position);
    // 取关和关注的时候条目的关注状态错误，应该更新
    if ((followed && simplePublisher.getIsFollow() != 1)
        || (!followed && simplePublisher.getIsFollow() == 1)) {
      simplePublisher.setIsFollow(followed ? 1 : 0);
      rightAdapter.notifyItemChanged(position);
    }
  }

  @Override
  public void showMessage(@NonNull String message) {
    // An error message (a failed follow) also ends the pending follow, and the flag flipped on
    // tap is restored.
    SimplePublisher simplePublisher = pendingFollowPosition == -1 ? null
        : (SimplePublisher) rightAdapter.getItem(pendingFollowPosition);
    // With no follow pending, the flags are left as they are and only the message is shown.
    if (simplePublisher != null) {
      simplePublisher.setIsFollow(simplePublisher.getIsFollow() == 1 ? 0 : 1);
      rightAdapter.notifyItemChanged(pendingFollowPosition);
    }
    pendingFollowPosition = -1;
    com.jess.arms.c.a_2.d(mContext, message);
  }

  @Override
  public void showLoading() {
    emptyView.setLoadingShowing(true);
  }

  @Override
  public void hideLoading() {
    emptyView.hide();
  }

  @Override
  public void onDestroyView() {
    // Detaches layout managers, decorations and listeners from the lists. The injected adapters
    // and decorations are kept until onDestroy, so they must not stay attached to the old views.
    super.onDestroyView();
    rvColumn.setLayoutManager(null);
    leftAdapter.setOnItemClickListener(null);
    rvResource.setLayoutManager(null);
    rvResource.removeItemDecoration(itemDecoration);
    rvResource.removeItemDecoration(pinnedSectionDecoration);
    rightAdapter.release(rvResource);
    rightAdapter.setOnItemClickListener(null);
    rightAdapter.setOnItemChildClickListener(null);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The injected objects are dropped only here, after onDestroyView has already detached them
    // from the lists.
    this.leftAdapter = null;
    this.itemDecoration = null;
    this.pinnedSectionDecoration = null;
    this.rightAdapter = null;
  }

  /**
   * Smooth scroller that aligns the target item with the end edge of the list; the vertical value
   * 1 equals LinearSmoothScroller.SNAP_TO_END.
   */
  public static class EndSnapScroller extends LinearSmoothScroller {

    EndSnapScroller(Context context) {
      super(context);
    }

    @Override
    protected int getHorizontalSnapPreference() {
      return SNAP_TO_END;
    }

    @Override
    protected int getVerticalSnapPreference() {
      return 1;
    }
  }

  /**
   * 将RecyclerView平滑滚动到指定的位置
   *
   * @param recyclerView 要滚动的列表
   * @param direction    -1 吸附到开头，1 吸附到末尾，其他值使用默认方式
   * @param position     目标位置
   */
  public static void smoothScrollTo(RecyclerView recyclerView, int direction, int position) {
    // Other layout managers are ignored and the call does nothing for them; GridLayoutManager
    // extends LinearLayoutManager, so the grid is accepted.
    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
    if (layoutManager instanceof LinearLayoutManager) {
      LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
      LinearSmoothScroller scroller;
      if (direction == -1) {
        scroller = new StartSnapScroller(recyclerView.getContext());
      } else if (direction == 1) {
        scroller = new EndSnapScroller(recyclerView.getContext());
      } else {
        scroller = new LinearSmoothScroller(recyclerView.getContext());
      }
      scroller.setTargetPosition(position);
      manager.startSmoothScroll(scroller);
    }
  }

  /**
   * Counterpart of EndSnapScroller that aligns the target with the start edge; the vertical value
   * -1 equals LinearSmoothScroller.SNAP_TO_START.
   */
  public static class StartSnapScroller extends LinearSmoothScroller {

    StartSnapScroller(Context context) {
      super(context);
    }

    @Override
    protected int getHorizontalSnapPreference() {
      return SNAP_TO_START;
    }

    @Override
    protected int getVerticalSnapPreference() {
      return -1;
    }
  }
}
