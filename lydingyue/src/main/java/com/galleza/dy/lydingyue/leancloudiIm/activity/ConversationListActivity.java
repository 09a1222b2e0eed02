/*
 * Lists the user's chat rooms, loaded by ConversationManager.findAndCacheRooms, in a RecyclerView.
 * loadRooms runs on every onResume, so returning from a chat shows its cleared unread count. It
 * also runs again on each incoming message event. The event subscription lasts from onCreate to
 * onDestroy, so messages that arrive while another screen is on top also trigger a reload.
 */
package com.galleza.dy.lydingyue.leancloudiIm.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.avos.avoscloud.AVException;
import com.avoscloud.leanchatlib.event.ImTypeMessageEvent;
import com.avoscloud.leanchatlib.model.Room;
import com.avoscloud.leanchatlib.utils.ConversationManager;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.activity.BaseActivity;
import com.galleza.dy.lydingyue.leancloudiIm.adapter.ConversationListAdapter;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * The user's private chats, the latest first, reloaded when a message arrives.
 */
public class ConversationListActivity extends BaseActivity {
    private final ConversationListAdapter<Room> adapter = new ConversationListAdapter<Room>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lc_activity_conversation_list);
        setSwipeBack();
        RecyclerView list = (RecyclerView) findViewById(R.id.conversation_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        findViewById(R.id.conversation_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadRooms();
    }

    private void loadRooms() {
        ConversationManager.getInstance().findAndCacheRooms(new Room.MultiRoomsCallback() {
            @Override
            public void done(List<Room> roomList, AVException exception) {
                // On an error the adapter keeps the list it already had.
                if (exception == null) {
                    adapter.setDataList(roomList);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * A message from any conversation, not just one, reloads the whole list.
     */
    public void onEvent(ImTypeMessageEvent event) {
        loadRooms();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
