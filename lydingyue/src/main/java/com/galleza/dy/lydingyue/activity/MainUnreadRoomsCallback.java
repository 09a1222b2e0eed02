package com.galleza.dy.lydingyue.activity;

import android.view.View;

import com.avos.avoscloud.AVException;
import com.avoscloud.leanchatlib.model.Room;

import java.util.List;

class MainUnreadRoomsCallback extends Room.MultiRoomsCallback {
    final MainActivity activity;

    MainUnreadRoomsCallback(MainActivity ac) {
        this.activity = ac;
    }

    @Override
    public void done(List<Room> roomList, AVException exception) {
        if (activity.filterException(exception)) {
            int totalCount = activity.countUnreadMessages();
            for (Room room : roomList) {
                if (room.getUnreadCount() + totalCount > 0) {
                    activity.mePoint.setVisibility(View.VISIBLE);
                    return;
                }
                activity.mePoint.setVisibility(View.INVISIBLE);
            }
        }
    }
}
