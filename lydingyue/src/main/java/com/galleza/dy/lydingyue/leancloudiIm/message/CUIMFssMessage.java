/*
 * A custom instant-message type whose fields travel in the message payload under the keys given in
 * each AVIMMessageField annotation. The adapter recognises it by type 3 and shows it with the FSS
 * holders.
 */
package com.galleza.dy.lydingyue.leancloudiIm.message;

import com.avos.avoscloud.im.v2.AVIMMessageField;
import com.avos.avoscloud.im.v2.AVIMMessageType;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;

/**
 * Type 3 is the value LcMultipleItemAdapter.getItemViewType matches to pick ITEM_LEFT_FSS or
 * ITEM_RIGHT_FSS; changing it breaks that mapping.
 */
@AVIMMessageType(type = 3)
public class CUIMFssMessage extends AVIMTypedMessage {
    /**
     * The annotation name is the key in the sent payload, not the Java field name; for example
     * fssName is stored as "cuName", so renaming a key breaks compatibility with messages already
     * sent.
     */
    @AVIMMessageField(name = "cuTitle")
    private String title;
    /**
     * Both type numbers are plain ints, so an unset value reads as 0.
     */
    @AVIMMessageField(name = "cu2type")
    private int secondType;
    @AVIMMessageField(name = "cu3type")
    private int thirdType;
    @AVIMMessageField(name = "cuDescribe")
    private String describe;
    @AVIMMessageField(name = "cuFolderId")
    private String folderId;
    @AVIMMessageField(name = "cuName")
    private String fssName;
    @AVIMMessageField(name = "cuIntro")
    private String fssIntro;
    @AVIMMessageField(name = "cuAuthor")
    private String fssAuthor;
    @AVIMMessageField(name = "cuCoverImage")
    private String fssCoverImage;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSecondType() {
        return secondType;
    }

    public void setSecondType(int secondType) {
        this.secondType = secondType;
    }

    public int getThirdType() {
        return thirdType;
    }

    public void setThirdType(int thirdType) {
        this.thirdType = thirdType;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getFolderId() {
        return folderId;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public String getFssName() {
        return fssName;
    }

    public void setFssName(String fssName) {
        this.fssName = fssName;
    }

    public String getFssIntro() {
        return fssIntro;
    }

    public void setFssIntro(String fssIntro) {
        this.fssIntro = fssIntro;
    }

    public String getFssAuthor() {
        return fssAuthor;
    }

    public void setFssAuthor(String fssAuthor) {
        this.fssAuthor = fssAuthor;
    }

    public String getFssCoverImage() {
        return fssCoverImage;
    }

    public void setFssCoverImage(String fssCoverImage) {
        this.fssCoverImage = fssCoverImage;
    }
}
