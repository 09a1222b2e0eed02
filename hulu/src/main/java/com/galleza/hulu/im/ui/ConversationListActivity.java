/*
 * Shows the signed-in user's chat conversations in a swipeable list, under a fixed header row that
 * opens MainResourceActivity. Each onResume reloads the list from ConversationManager. The load
 * starts async last-message queries and peer-user loads, then sorts the items and hands them to
 * the adapter. Those async callbacks later redraw rows as their results arrive. While resumed, the
 * activity listens on EventBus: refresh and message-update events reload the whole list, and
 * connection events show or hide the client state view. Tapping a row opens ChatRoomActivity for
 * that peer, and clearView with pos -2 marks the row's peer as read.
 */
package com.galleza.hulu.im.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.View;

import butterknife.BindView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.callback.AVIMSingleMessageQueryCallback;
import com.avoscloud.leanchatlib.helper.ConversationReadManager;
import com.avoscloud.leanchatlib.helper.ConversationUtils;
import com.avoscloud.leanchatlib.event.ConnectionStateEvent;
import com.avoscloud.leanchatlib.event.ConversationRefreshEvent;
import com.avoscloud.leanchatlib.controller.ChatConstants;
import com.avoscloud.leanchatlib.controller.ConversationManager;
import com.avoscloud.leanchatlib.controller.MessageEvents;
import com.avoscloud.leanchatlib.model.ConversationItem;
import com.avoscloud.leanchatlib.model.ConversationType;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.HuluApp;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.im.adapter.ConversationAdapter;
import com.galleza.hulu.im.manager.ImManager;
import com.galleza.hulu.im.model.LeanchatUser;
import com.galleza.hulu.im.util.UserInfoLoader;
import com.galleza.hulu.lib.utils.ViewUtils;
import com.quavevex.magazine.account.activity.LoginActivity;
import com.galleza.hulu.sec.ui.MainResourceActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConversationListActivity extends BaseActivity implements OnItemSwipeListener {
    /**
     * Opens the list only when the user is logged in and the IM client is open; if either is
     * false, it goes to LoginActivity instead.
     */
    public static void start(Context context) {
        if (UserManager.getInstance().isLoggedIn() && ImManager.getInstance().isClientOpened()) {
            context.startActivity(new Intent(context,
                    ConversationListActivity.class));
        } else {
            LoginActivity.start(context);
        }
    }

    /**
     * Filled in by ConversationListActivity_ViewBinding; it is visible while the IM connection is
     * down and hidden once a connected event arrives.
     */
    @BindView(R.id.im_client_state_view)
    View imClientStateView;

    private View secretaryHeaderView;
    private RecyclerView recyclerView;
    /**
     * Sorted list last given to the adapter; it stays null until the first successful load.
     * clearView indexes into it, so its order must match the adapter rows.
     */
    private List<ConversationItem> conversations;
    private ConversationAdapter conversationAdapter;
    private ConversationManager conversationManager;
    protected LinearLayoutManager layoutManager;
    /**
     * Read once in initViews and used only by the sort comparator to pin the self-conversation.
     */
    private String currentUserId;

    @Override
    protected int getLayoutResId() {
        return R.layout.act_conversation_list;
    }

    @Override
    protected void initToolbar() {
        setupToolbar(R.id.tool_bar);

        setDisplayHomeAsUp(true);
    }

    @Override
    protected void initViews(Bundle bundle) {
        recyclerView = (RecyclerView) ViewUtils.findView(contentView, R.id.activity_conversation_rv_view);

        currentUserId = UserManager.getInstance().getUserId();
        this.conversationManager = ConversationManager.getInstance();


        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.ItemDecoration itemDecoration = new NoOpItemDecoration();
        recyclerView.addItemDecoration(itemDecoration);

        // init data
        conversationAdapter = new ConversationAdapter(new ArrayList<ConversationItem>());
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(conversationAdapter);
        // The touch helper reports swipe gestures to this activity through the listener set below.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        conversationAdapter.enableSwipeItem();
        conversationAdapter.setOnItemSwipeListener(this);
        recyclerView.setAdapter(conversationAdapter);

        // add secretary
        secretaryHeaderView = getLayoutInflater().inflate(R.layout.header_conversation_secretary, null);
        // Header rows come before the conversation rows, so an adapter layout position is the list
        // index plus getHeaderLayoutCount.
        conversationAdapter.addHeaderView(secretaryHeaderView);
        secretaryHeaderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainResourceActivity.launch(ConversationListActivity.this);
            }
        });

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                ConversationItem conversationItem = (ConversationItem) adapter.getItem(position);
                // A position with no conversation item opens nothing.
                if (null != conversationItem) {
                    Intent intent = new Intent(ConversationListActivity.this, ChatRoomActivity.class);
                    intent.putExtra(ChatConstants.PEER_ID, conversationItem.getPeerId());
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    protected void onAfterInit() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        setupMenu(menu);
        setMenuTintColor(R.color.black_title);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The reload runs on every resume. Registering here and unregistering in onPause keeps the
        // EventBus registration balanced and limits events to while the screen is in front.
        this.loadConversations();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * On a rejected error the adapter is left as it was. Otherwise the async fetches are started
     * on the unsorted items, and their callbacks find each item again by identity.
     */
    private void loadConversations() {
        conversationManager.findConversations(new ConversationItem.ConversationsLoadedCallback() {

            @Override
            public void onConversationsLoaded(List<ConversationItem> conversations, AVException e) {
                if ((!ConversationListActivity.this.filterException(e)) )
                    return;

                fetchLastMessages(conversations);
                loadPeerUsers(conversations);
                // sortConversations returns a new list, so the list passed in by the manager is
                // not reordered.
                ConversationListActivity.this.conversations = sortConversations(conversations);
                conversationAdapter.setConversations(ConversationListActivity.this.conversations);
                conversationAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Issues one async query per item that has an AVIMConversation. Each result is stored on its
     * item, and only that row is redrawn.
     */
    private void fetchLastMessages(final List<ConversationItem> conversations) {
        for (final ConversationItem item : conversations) {
            AVIMConversation conversation = item.getConversation();
            if (conversation != null) {
                conversation.getLastMessage(new AVIMSingleMessageQueryCallback() {
                    @Override
                    public void done(AVIMMessage avimMessage, AVIMException e) {
                        if (ConversationListActivity.this.filterException(e) && avimMessage != null) {
                            item.setLastMessage(avimMessage);
                            // the row's place among the shown rows, below the secretary header
                            int pos = conversationAdapter.getData().indexOf(item);
                            // indexOf gives -1 when a later reload has replaced the adapter data,
                            // and then nothing is redrawn. Example: the item is at index 0 with
                            // one header row, so row 1 is redrawn.
                            if (pos >= 0) {
                                conversationAdapter.notifyItemChanged(pos + conversationAdapter.getHeaderLayoutCount());
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Only Single conversations contribute peer ids; other types are skipped. The callback redraws
     * every row whether or not e is set, and the returned users are not read here.
     */
    private void loadPeerUsers(List<ConversationItem> conversations) {
        List<String> peerIds = new ArrayList<>();
        for (ConversationItem item : conversations) {
            AVIMConversation conversation = item.getConversation();
            if (ConversationUtils.getConversationType(conversation) == ConversationType.Single) {
                peerIds.add(ConversationUtils.getPeerId(conversation));
            }
        }
        UserInfoLoader.loadUsers(peerIds, new UserInfoLoader.UserInfoCallback() {
            @Override
            public void onLoaded(List<LeanchatUser> users, Exception e) {
                conversationAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Leaves outRect untouched, so rows get no extra spacing.
     */
    class NoOpItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        }
    }

    // Newest first; the conversation whose peer is the current user always stays on top
    private List<ConversationItem> sortConversations(List<ConversationItem> conversations) {
        List<ConversationItem> sortedList = new ArrayList<ConversationItem>();
        if (conversations != null) {
            sortedList.addAll(conversations);
            // Sorts by descending timestamp. Example: lhs 100, rhs 200 gives a result of -100, so
            // it returns 1 and the 200 item comes first. A peer equal to currentUserId is checked
            // before the timestamps and only when that id is non-empty.
            Collections.sort(sortedList,
                    new Comparator() {

                        @Override
                        public int compare(Object lhs, Object rhs) {
                            return compareConversations((ConversationItem) lhs,
                                    (ConversationItem) rhs);
                        }

                        public int compareConversations(ConversationItem lhsItem,
                                                        ConversationItem rhsItem) {
                            // Only the sign of this long difference is used, so it is never
                            // narrowed to int.
                            long result = lhsItem.getTimestamp()- rhsItem.getTimestamp();
                            if(!TextUtils.isEmpty(currentUserId)){
                               if(currentUserId.equals(lhsItem.getPeerId())){
                                   return  -1;
                               }else if(currentUserId.equals(rhsItem.getPeerId())){
                                   return  1;
                               }
                            }
                            if (result > 0) {
                                return -1;
                            } else if (result < 0) {
                                return 1;
                            } else {
                                return 0;
                            }
                        }
                    });
        }
        return sortedList;
    }



    /**
     * MAIN thread mode lets these handlers touch the adapter and views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConversationRefreshEvent event) {
        loadConversations();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvents.MessageUpdateEvent event) {
        loadConversations();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConnectionStateEvent event) {
        imClientStateView.setVisibility(event.connected ? View.GONE : View.VISIBLE);
    }


    /**
     * This and the other swipe callbacks below only log; clearView is the one that acts.
     */
    @Override
    public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {
        Log.d("item---","onItemSwipeStart");

    }

    @Override
    public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {
        // The index into conversations is the holder's layout position less the header rows, not
        // pos. Positions outside the list are dropped by the bounds check.
        int vP = viewHolder.getLayoutPosition() - conversationAdapter.getHeaderLayoutCount();
        Log.d("item---","clearView");
        // Example: with one header row and a layout position of 3, vP is 2, and
        // conversations.get(2) is marked read.
        if(pos ==-2 && conversations!=null&&conversations.size()>vP&&vP>=0){
            ConversationReadManager.getInstance().markAsRead(conversations.get(vP).getPeerId());
        }
    }

    @Override
    public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {
        Log.d("item---","onItemSwiped");

    }

    @Override
    public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {
        Log.d("item---","onItemSwipeMoving");

    }

}
