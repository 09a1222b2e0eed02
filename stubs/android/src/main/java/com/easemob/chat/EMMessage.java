/*
 * Stand-in for the Easemob 2.x chat message: sender, receiver, one body and extra attributes.
 * It travels as JSON (also when parcelled).
 */
package com.easemob.chat;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.UUID;

public class EMMessage implements Parcelable {
    public enum Type {
        TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD
    }

    public enum Direct {
        SEND, RECEIVE
    }

    public enum Status {
        SUCCESS, FAIL, INPROGRESS, CREATE
    }

    public enum ChatType {
        Chat, GroupChat, ChatRoom
    }

    public Status status = Status.CREATE;
    public Direct direct;
    public boolean isAcked;
    public boolean isDelivered;

    Type type;
    ChatType chatType = ChatType.Chat;
    String msgId = UUID.randomUUID().toString();
    String from;
    String to;
    long msgTime = System.currentTimeMillis();
    boolean unread;
    MessageBody body;
    JSONObject attributes = new JSONObject();

    EMMessage(Type type, Direct direct) {
        this.type = type;
        this.direct = direct;
    }

    public static EMMessage createSendMessage(Type type) {
        EMMessage message = new EMMessage(type, Direct.SEND);
        message.from = EMChatManager.getInstance().getCurrentUser();
        return message;
    }

    public static EMMessage createReceiveMessage(Type type) {
        EMMessage message = new EMMessage(type, Direct.RECEIVE);
        message.to = EMChatManager.getInstance().getCurrentUser();
        message.unread = true;
        return message;
    }

    private static EMMessage createSend(MessageBody body, String to) {
        EMMessage message = createSendMessage(body.type());
        message.body = body;
        message.to = to;
        return message;
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        return createSend(new TextMessageBody(content), to);
    }

    public static EMMessage createVoiceSendMessage(String filePath, int timeLength, String to) {
        return createSend(new VoiceMessageBody(filePath, timeLength), to);
    }

    public static EMMessage createImageSendMessage(String filePath, boolean sendOriginalImage, String to) {
        return createSend(new ImageMessageBody(new File(filePath)), to);
    }

    public static EMMessage createLocationSendMessage(double latitude, double longitude, String address, String to) {
        return createSend(new LocationMessageBody(address, latitude, longitude), to);
    }

    public static EMMessage createVideoSendMessage(String videoPath, String thumbPath, int timeLength, String to) {
        return createSend(new VideoMessageBody(videoPath, thumbPath, timeLength), to);
    }

    public static EMMessage createFileSendMessage(String filePath, String to) {
        return createSend(new NormalFileMessageBody(filePath), to);
    }

    public void addBody(MessageBody body) {
        this.body = body;
    }

    public MessageBody getBody() {
        return body;
    }

    public Type getType() {
        return type;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setReceipt(String to) {
        this.to = to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public void setAttribute(String name, String value) {
        putAttribute(name, value);
    }

    public void setAttribute(String name, int value) {
        putAttribute(name, value);
    }

    public void setAttribute(String name, boolean value) {
        putAttribute(name, value);
    }

    public void setAttribute(String name, JSONObject value) {
        putAttribute(name, value);
    }

    private void putAttribute(String name, Object value) {
        try {
            attributes.put(name, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public String getStringAttribute(String name, String defaultValue) {
        return attributes.optString(name, defaultValue);
    }

    public int getIntAttribute(String name, int defaultValue) {
        return attributes.optInt(name, defaultValue);
    }

    public boolean getBooleanAttribute(String name, boolean defaultValue) {
        return attributes.optBoolean(name, defaultValue);
    }

    public JSONObject getJSONObjectAttribute(String name) {
        return attributes.optJSONObject(name);
    }

    JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("id", msgId).put("from", from).put("to", to).put("type", type.name())
                    .put("chatType", chatType.name()).put("direct", direct.name()).put("status", status.name())
                    .put("time", msgTime).put("unread", unread).put("attributes", attributes);
            if (body != null) {
                JSONObject bodyJson = new JSONObject();
                body.write(bodyJson);
                json.put("body", bodyJson);
            }
            return json;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static EMMessage fromJson(JSONObject json) {
        EMMessage message = new EMMessage(Type.valueOf(json.optString("type")), Direct.valueOf(json.optString("direct")));
        message.msgId = json.optString("id");
        message.from = json.optString("from", null);
        message.to = json.optString("to", null);
        message.chatType = ChatType.valueOf(json.optString("chatType"));
        message.status = Status.valueOf(json.optString("status"));
        message.msgTime = json.optLong("time");
        message.unread = json.optBoolean("unread");
        JSONObject attributes = json.optJSONObject("attributes");
        message.attributes = attributes != null ? attributes : new JSONObject();
        JSONObject body = json.optJSONObject("body");
        if (body != null) {
            message.body = MessageBody.read(message.type, body);
        }
        return message;
    }

    /** The copy the receiver gets. */
    EMMessage received() {
        EMMessage copy = fromJson(toJson());
        copy.direct = Direct.RECEIVE;
        copy.status = Status.SUCCESS;
        copy.unread = true;
        return copy;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(toJson().toString());
    }

    public static final Creator<EMMessage> CREATOR = new Creator<EMMessage>() {
        @Override
        public EMMessage createFromParcel(Parcel source) {
            try {
                return fromJson(new JSONObject(source.readString()));
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }

        @Override
        public EMMessage[] newArray(int size) {
            return new EMMessage[size];
        }
    };

    @Override
    public String toString() {
        return "msg{from:" + from + ", to:" + to + " body:" + body;
    }
}
