/*
 * Lists the user's chat conversations and reacts to login, logout and connection events. The
 * fragment is registered with EventBus only between onResume and onPause, and each resume re-reads
 * the login state through updateLoginState. That method either clears the list and shows a
 * not-logged-in hint, or connects IMClient and loads conversations. A loaded batch is sorted into
 * the conversations list handed to conversationAdapter, and asynchronous last-message and
 * peer-user lookups later redraw single rows or the whole list. hintView is the adapter's empty
 * view and shows whichever hint the current state calls for.
 */
package com.galleza.hulu.main.ui.msg;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;
import com.avos.avoscloud.im.v2.callback.AVIMSingleMessageQueryCallback;
import com.avoscloud.leanchatlib.c.e;
import com.avoscloud.leanchatlib.d.c;
import com.avoscloud.leanchatlib.d.d;
import com.avoscloud.leanchatlib.d.m;
import com.avoscloud.leanchatlib.model.ConversationType;
import com.avoscloud.leanchatlib.model.a_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseFragment;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.common.view.hintview.HintModal;
import com.galleza.hulu.common.view.hintview.HintView;
import com.galleza.hulu.entity.im.IMException;
import com.galleza.hulu.entity.login.LoginMsg;
import com.galleza.hulu.entity.login.LogoutMsg;
import com.galleza.hulu.im.adapter.ConversationListAdapter;
import com.galleza.hulu.im.client.IMClient;
import com.galleza.hulu.im.model.LeanchatUser;
import com.galleza.hulu.im.ui.ChatRoomActivity;
import com.galleza.hulu.im.util.UserInfoLoader;
import com.galleza.hulu.lib.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LetterFragment extends BaseFragment {


    @BindView(R.id.im_client_state_view)
    View imClientStateView;

    private RecyclerView conversationView;
    protected LinearLayoutManager layoutManager;
    private ConversationListAdapter conversationAdapter;
    private d conversationManager;
    /**
     * The list handed to conversationAdapter; loadConversations refills it and a logged-out state
     * empties it.
     */
    private List<a_2> conversations;
    private HintView hintView;

    @Override
    protected void initViews(View fragmentView) {

        conversationView = (RecyclerView) ViewUtils.findView(fragmentView, R.id.conversation_rv_view);
        // conversationManager holds the object returned by d.a(), and loadConversations later
        // passes it the find callback.
        conversationManager = d.a();
        layoutManager = new LinearLayoutManager(getContext());
        conversationView.setLayoutManager(layoutManager);
        conversations = new ArrayList<>();

        // The adapter receives this same list object, so clear or addAll on conversations followed
        // by a notify call changes what it shows.
        conversationAdapter = new ConversationListAdapter(conversations);
        conversationAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.conversation_content:
                        // Opens ChatRoomActivity with conversation.d() stored under the key c.h; a
                        // null item does nothing.
                        a_2 conversation = conversationAdapter.getItem(position);
                        if (conversation != null) {
                            Intent intent = new Intent(getContext(), ChatRoomActivity.class);
                            intent.putExtra(c.h, conversation.d());
                            startActivity(intent);
                        }
                        break;
                    case R.id.conversation_right:
                        // Passes the item's d() to b_2.a().a(...) and then drops the row locally;
                        // if that leaves the list empty, the no-messages hint is shown again.
                        com.avoscloud.leanchatlib.b.b_2.a().a(conversationAdapter.getItem(position).d());
                        adapter.remove(position);
                        adapter.notifyItemChanged(position);
                        if (conversations.size() == 0) {
                            hintView.setHintModal(new HintModal("还没有收到消息"));
                            hintView.setIsShow(true);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        ItemOffsetDecoration itemOffsetDecoration = new ItemOffsetDecoration();
        conversationView.addItemDecoration(itemOffsetDecoration);
        conversationView.setItemAnimator(new DefaultItemAnimator());
        conversationView.setAdapter(conversationAdapter);

        // Created after the item listener above, which reads hintView only when a row is clicked.
        hintView = new HintView(getContext());
        hintView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the hint hides it only when it shows the wifi-error icon; any other
                // hint type ignores the click.
                if (hintView.getType() == R.mipmap.ic_hint_wifi_error) {
                    hintView.setIsShow(false);
                }
            }
        });
        conversationAdapter.setEmptyView(hintView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_letter;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(e event) {
        // Neither event is inspected; the login flag is read again from UserManager.
        updateLoginState(UserManager.getInstance().isLogin());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(m.d event) {
        updateLoginState(UserManager.getInstance().isLogin());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(com.avoscloud.leanchatlib.c.a_2 imClientConnectEvent) {
        // imClientStateView is hidden when the event's a field is true and shown otherwise.
        imClientStateView.setVisibility(imClientConnectEvent.a ? View.GONE : View.VISIBLE);
    }

    //退出成功
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutMsg loginMsg) {
        updateLoginState(false);
    }

    //登录结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginFailEvent(LoginMsg loginMsg) {
        // A login or registration success counts as logged in; any other code resets the fragment
        // to the logged-out view.
        if (loginMsg.getCode() == LoginMsg.CODE_LOGIN_SUCCESS
                || loginMsg.getCode() == LoginMsg.CODE_REGIST_SUCCESS) {
            updateLoginState(true);
        } else {
            updateLoginState(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Login state is re-read before registering for events, because events sent while the
        // fragment was paused were never delivered to it.
        updateLoginState(UserManager.getInstance().isLogin());
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Logged in: hide the hint and reload the list. Logged out: show the not-logged-in hint and
     * empty the list.
     */
    private void updateLoginState(boolean isLogin) {
        if (isLogin) {
            hintView.setIsShow(false);
            loadConversations();
        } else {
            hintView.setHintModal(HintModal.NOT_LOGGED_IN);
            hintView.setIsShow(true);
            conversations.clear();
            conversationAdapter.notifyDataSetChanged();
        }
    }

    private void loadConversations() {
        // Runs only after IMClient reports a successful connect. fetchLastMessages and
        // loadPeerUsers receive the raw result before conversations is refilled, and their replies
        // look up row positions later.
        final a_2.a_3 findCallback = new a_2.a_3() {
            @Override
            public void a(List<a_2> result, AVException e) {
                // When checkException(e) returns false, the list is emptied and the hint is left
                // as it was.
                if (checkException(e)) {
                    //加载最近消息
                    fetchLastMessages(result);
                    loadPeerUsers(result);
                    //排序
                    conversations.clear();
                    conversations.addAll(sortConversations(result));
                    // An empty result shows the no-messages hint in place of an empty list.
                    if (conversations.size() == 0) {
                        hintView.setHintModal(new HintModal("还没有收到消息"));
                        hintView.setIsShow(true);
                        conversations.clear();
                    } else {
                        hintView.setIsShow(false);
                    }

                    conversationAdapter.notifyDataSetChanged();
                } else {
                    conversations.clear();
                    conversationAdapter.notifyDataSetChanged();
                }
            }
        };
        IMClient.LoginCallback imClientCallback = new IMClient.LoginCallback() {
            @Override
            public void onResult(boolean success, IMException e) {
                // A failed connect leaves the current list and hint untouched.
                if (success) {
                    conversationManager.a(findCallback);
                }
            }
        };
        // connect is called on every reload, which means on each resume or login event while the
        // user is logged in.
        IMClient.getInstance().connect(getContext(), imClientCallback);
    }

    /**
     * Returns a sorted copy, so the caller's list is not reordered; a null input gives an empty
     * list.
     */
    private List<a_2> sortConversations(List<a_2> conversations) {
        List<a_2> tmpConversations = new ArrayList<>();
        if (conversations != null) {
            tmpConversations.addAll(conversations);
            Collections.sort(tmpConversations, new Comparator<a_2>() {
                @Override
                public int compare(a_2 conversation, a_2 conversation2) {
                    // Orders entries by b() from largest to smallest. Example: b() values of 9 and
                    // 5 give value 4, so compare returns -1 and the 9 entry comes first; taking
                    // only the sign of the long difference avoids casting it to int.
                    long value = conversation.b() - conversation2.b();
                    if (value > 0) {
                        return -1;
                    } else if (value < 0) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            });
        }
        return tmpConversations;
    }

    /**
     * For each entry with a non-null c(), asks for the last message, and on an error or a null
     * reply falls back to querying one message; the message found is stored with a(...) and only
     * that row is redrawn.
     */
    private void fetchLastMessages(final List<a_2> conversations) {
        for (final a_2 conversation : conversations) {
            final AVIMConversation imConversation = conversation.c();
            if (imConversation != null) {
                imConversation.getLastMessage(new AVIMSingleMessageQueryCallback() {
                    @Override
                    public void done(AVIMMessage avimMessage, AVIMException e) {
                        if (checkException(e) && avimMessage != null) {
                            conversation.a(avimMessage);
                            // The position is looked up in the fragment's list when the reply
                            // arrives, because loadConversations refills that list right after
                            // starting these requests.
                            int position = LetterFragment.this.conversations.indexOf(conversation);
                            conversationAdapter.notifyItemChanged(position);
                        } else {
                            imConversation.queryMessages(1, new AVIMMessagesQueryCallback() {
                                @Override
                                public void done(List<AVIMMessage> list, AVIMException e) {
                                    if (checkException(e) && list != null && list.size() > 0) {
                                        conversation.a(list.get(0));
                                        int position = LetterFragment.this.conversations.indexOf(conversation);
                                        conversationAdapter.notifyItemChanged(position);
                                    }
                                }
                            });
                        }
                    }
                });
            }
        }
    }

    /**
     * 加载聊天用户详细信息
     */
    private void loadPeerUsers(List<a_2> conversations) {
        // Only conversations whose type, from b.d.b(...), is Single add a peer id, which is taken
        // from b.d.c(...).
        List<String> userIds = new ArrayList<>();
        for (a_2 conversation : conversations) {
            AVIMConversation imConversation = conversation.c();
            if (com.avoscloud.leanchatlib.b.d.b(imConversation) == ConversationType.Single) {
                userIds.add(com.avoscloud.leanchatlib.b.d.c(imConversation));
            }
        }

        // Once loading ends the whole list is redrawn, even when exception is set.
        UserInfoLoader.loadUsers(userIds, new UserInfoLoader.UserInfoCallback() {
            @Override
            public void onLoaded(List<LeanchatUser> userInfoList, Exception exception) {
                conversationAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void scrollToTop() {
        super.scrollToTop();
        conversationView.scrollToPosition(0);
    }

    /**
     * Decoration that leaves every offset unchanged, so rows get no extra spacing.
     */
    class ItemOffsetDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // 不增加额外间距
        }

    }
}
