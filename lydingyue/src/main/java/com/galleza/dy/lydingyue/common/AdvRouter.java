/*
 * Turns a tapped advertisement, or an activity id with JSON parameters, into a screen to open.
 * dispatchAdv switches on the advertisement's type number. Type 4 hands the advertisement's
 * activity id to dispatchActivity with a null param, so from an advertisement only the ids that
 * need no param ("vip", "integral", "convert", "shop") open anything. dispatchActivity can also be
 * called directly with a parameter object. Unknown types and unknown ids do nothing.
 */
package com.galleza.dy.lydingyue.common;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.galleza.dy.lydingyue.activity.BaseActivity;
import com.galleza.dy.lydingyue.activity.ContentsActivity;
import com.galleza.dy.lydingyue.activity.ConvertActivity;
import com.galleza.dy.lydingyue.activity.IntegralTaskActivity;
import com.galleza.dy.lydingyue.activity.JinshanActivity;
import com.galleza.dy.lydingyue.activity.MyWebActivity;
import com.galleza.dy.lydingyue.activity.VipCenterActivity;
import com.galleza.dy.lydingyue.activity.WebViewActivity;
import com.galleza.dy.lydingyue.article.ui.ArticleLauncher;
import com.galleza.dy.lydingyue.modal.AdvModal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens what an advertisement or a web page points at: a web page (type 1), an article (type 2),
 * an issue's contents (type 3) or a screen of the app (type 4, by its activity id).
 */
public class AdvRouter {
    /**
     * These are the values of AdvModal.getAdvType() that dispatchAdv matches; any other value
     * falls to default and opens nothing.
     */
    public static final int TYPE_WEB = 1;
    public static final int TYPE_ARTICLE = 2;
    public static final int TYPE_MAGAZINE = 3;
    public static final int TYPE_ACTIVITY = 4;

    private AdvRouter() {
    }

    public static void dispatchAdv(BaseActivity activity, AdvModal adv) {
        switch (adv.getAdvType()) {
            case TYPE_WEB:
                // A web advertisement with a null or empty URL opens nothing.
                if (!TextUtils.isEmpty(adv.getUrl())) {
                    WebViewActivity.start(activity, adv.getUrl());
                }
                break;
            case TYPE_ARTICLE:
                ArticleLauncher.startArticleByResource(activity, false, adv.getResourceID(), adv.getTitleID());
                break;
            case TYPE_MAGAZINE:
                ContentsActivity.open(activity, adv.getResourceID());
                break;
            case TYPE_ACTIVITY:
                try {
                    // The param is null here, so "article", "magazine" and "web" ids open nothing
                    // when they come from an advertisement, and "convert" opens without a code.
                    dispatchActivity(activity, adv.getActivityID(), null);
                } catch (JSONException e) {
                    // With a null param no getString call runs, so this catch never fires on this
                    // path. It exists only because dispatchActivity declares JSONException.
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens the screen with the given id: "vip" (membership centre), "integral" (points tasks),
     * "convert" (redeem a code, param "code"), "article" (param "resourceId", "titleId"),
     * "magazine" (param "resourceId"), "shop" (the partner shop) or "web" (a page, param "title",
     * "url").
     */
    public static void dispatchActivity(Activity activity, String activityId, JSONObject param) throws JSONException {
        // A switch on a null String throws NullPointerException, so a null id returns before the
        // switch.
        if (activityId == null) {
            return;
        }
        switch (activityId) {
            case "vip":
                activity.startActivity(new Intent(activity, VipCenterActivity.class));
                break;
            case "integral":
                activity.startActivity(new Intent(activity, IntegralTaskActivity.class));
                break;
            case "convert":
                Intent convert = new Intent(activity, ConvertActivity.class);
                if (param != null) {
                    // optString gives "" for a missing "code", so whenever param is present the
                    // screen always gets a "code" extra.
                    convert.putExtra("code", param.optString("code"));
                }
                activity.startActivity(convert);
                break;
            case "article":
                if (param != null) {
                    // getString throws JSONException if "resourceId" or "titleId" is missing. The
                    // exception goes to the caller and no article opens.
                    ArticleLauncher.startArticleByResource(activity, false, param.getString("resourceId"),
                            param.getString("titleId"));
                }
                break;
            case "magazine":
                if (param != null) {
                    ContentsActivity.open(activity, param.getString("resourceId"));
                }
                break;
            case "shop":
                activity.startActivity(new Intent(activity, JinshanActivity.class));
                break;
            case "web":
                if (param != null) {
                    // The title is optional because optString gives "" when it is missing. A
                    // missing "url" makes getString throw before startActivity, so no page opens.
                    activity.startActivity(new Intent(activity, MyWebActivity.class)
                            .putExtra("title", param.optString("title")).putExtra("url", param.getString("url")));
                }
                break;
            default:
                break;
        }
    }
}
