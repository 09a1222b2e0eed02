/*
 * Holds a diary's author id, title, text and pictures together with a success flag, each passed
 * only through its own accessor.
 */
package com.galleza.hulu.entity.diary;

import com.galleza.hulu.entity.common.BaseBean;
import java.util.List;

/** A diary waiting to be sent, kept until it has gone out. */
public class WaitSendDiary extends BaseBean {
    private String userId;
    private String title;
    private String content;
    /**
     * False until setSuccess(true); the class never sets it itself.
     */
    private boolean success;
    /**
     * Held by reference and serialized with the diary, so each picture's bytes are written out too
     * whenever the diary is serialized.
     */
    private List<WaitSendImage> waitSendImages;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<WaitSendImage> getWaitSendImages() {
        return waitSendImages;
    }

    public void setWaitSendImages(List<WaitSendImage> waitSendImages) {
        this.waitSendImages = waitSendImages;
    }
}
