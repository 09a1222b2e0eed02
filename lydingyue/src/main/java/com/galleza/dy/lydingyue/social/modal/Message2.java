/*
 * Message with a sender, an integer type and two timestamps, parsed by fromJson. The sender comes
 * from UserCache.parseUserWithMode with mode 2. The dates are read as UTC timestamps with
 * millisecond precision.
 */
package com.galleza.dy.lydingyue.social.modal;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import com.galleza.dy.lydingyue.social.cache.UserCache;

public class Message2 {

    private String id;
    private MinUser user;
    private int type;
    private Date createdAt;
    private Date updatedAt;

    public MinUser getUser() {
        return user;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Delegates entirely to UserCache, so the MinUser stored is whatever that call returns for
     * mode 2.
     */
    public void parseUser(JSONObject userJson) {
        user = UserCache.getInstance().parseUserWithMode(userJson, 2);

    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * The steps run in order inside one try, and either exception stops the rest. For example, a
     * missing "messageType" leaves type, createdAt and updatedAt unset while id and user are
     * already assigned.
     */
    public void fromJson(JSONObject data){
        try {
            this.id = data.getString("id");
            parseUser(data.getJSONObject("user"));
            this.type = data.getInt("messageType");
            // Built on each call, so no formatter state is shared between parses. The 'Z' is
            // matched as a literal character, not read as a zone.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            // Required because the literal 'Z' carries no zone information. Without this line, the
            // timestamps would be read in the device's default zone.
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            this.createdAt = dateFormat.parse(data.getString("createdAt"));
            this.updatedAt = dateFormat.parse(data.getString("updatedAt"));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }



    public int getType() {
        return type;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }
}
