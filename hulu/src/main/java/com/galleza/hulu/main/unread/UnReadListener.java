package com.galleza.hulu.main.unread;

import com.galleza.hulu.entity.push.UnRead;

/** A list that shows the unread marks of resources. */
public interface UnReadListener {
    void refreshUnRead();

    void clearMessageNum(UnRead unRead);
}
