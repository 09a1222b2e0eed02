/*
 * Loads up to thirty articles of one group, optionally limited to a single calendar day, and
 * replaces the item list with them on each answer. loadDate builds the query and remembers the
 * date for getDate; onSuccess3 parses each entry through ArticleProfileCache and reports OK, EMPTY
 * or ERROR to the listener.
 */
package com.galleza.dy.lydingyue.social.api;

import com.loopj.android.http.RequestParams;
import com.galleza.dy.lydingyue.social.cache.ArticleProfileCache;
import com.galleza.dy.lydingyue.social.modal.ArticleProfile;
import com.galleza.dy.lydingyue.util.AppUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupArticlesRequest extends PagedRequest<ArticleProfile> {
    private String groupId;
    private Calendar date;

    public Calendar getDate() {
        return date;
    }

    public GroupArticlesRequest(String groupId) {
        this.groupId = groupId;
    }



    /**
     * The date is stored even when requestWithQuery drops the call because a request is pending.
     */
    public void loadDate(Calendar date) {
        this.date = date;
        RequestParams params = new RequestParams();
        params.put("groupId", groupId);
        params.put("start", "0");
        params.put("take", "30");
        if (date != null) {
            // Formatting to yyyy-MM-dd and parsing back cuts off the time of day in the default
            // time zone, so a Calendar at 15:30 gives the millisecond value of 00:00 that day. edt
            // is 00:00 of the date that AppUtils.addDays(date, 1) returns. If parsing fails, the
            // request still goes out without the missing bound.
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
            String sdt = fmt.format(date.getTime());
            String edt = fmt.format(AppUtils.addDays(date, 1).getTime());
            try {
                params.put("sdt", String.valueOf(fmt.parse(sdt).getTime()));
                params.put("edt", String.valueOf(fmt.parse(edt).getTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        requestWithQuery(params);
    }

    @Override
    public void onSuccess3(int statusCode, Header[] headers, JSONObject response) {
        try {
            JSONArray jResult = response.getJSONArray("result");
            // The list is cleared before parsing, so a JSONException partway through leaves only
            // the entries read so far.
            getItems().clear();
            for (int i = 0; i < jResult.length(); i++) {
                JSONObject jObj = jResult.getJSONObject(i);
                getItems().add(ArticleProfileCache.getInstance().parseProfile(jObj));
            }
            if (getItems().size() > 0) {
                state = STATE_OK;
            } else if (getItems().size() == 0) {
                getItems().clear();

                state = STATE_EMPTY;
            }
        } catch (JSONException e) {
            state = STATE_ERROR;
            e.printStackTrace();
        } finally {
            if (listener != null) {
                listener.onStateChanged(state);
            }
        }
    }

    @Override
    protected void onFailure3(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        if (listener != null) {
            listener.onStateChanged(STATE_ERROR);
        }
    }

    @Override
    protected String getPath() {
        return "group/articles?";
    }
}
