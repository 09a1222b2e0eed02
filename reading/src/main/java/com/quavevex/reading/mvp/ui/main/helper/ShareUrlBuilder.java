package com.quavevex.reading.mvp.ui.main.helper;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.quavevex.reading.app.manager.UserManager;

/**
 * The links that are shared: the web page of an article, a resource, a book, a publisher, a tag,
 * a gift card or a search, carrying the sharer's user id when logged in.
 */
public final class ShareUrlBuilder {
    public static final String SHARE_HOST = "https://www.reading-service.example";

    private ShareUrlBuilder() {
    }

    private static String link(String path, String id) {
        Uri.Builder builder = Uri.parse(SHARE_HOST + path).buildUpon();
        if (id != null) {
            builder.appendQueryParameter("id", id);
        }
        return withSharer(builder.build().toString());
    }

    private static String withSharer(String url) {
        if (!UserManager.getInstance().isLoggedIn() || TextUtils.isEmpty(url)) {
            return url;
        }
        return Uri.parse(url).buildUpon().appendQueryParameter("sharer", UserManager.getInstance().getUserId()).build().toString();
    }

    /** A publisher's page. */
    public static String build(String publisherId) {
        return link("/share/publisher", publisherId);
    }

    public static String buildShareUrl(String publisherId) {
        return build(publisherId);
    }

    /** An article read within a book or an issue. */
    public static String buildShareUrl(String articleUrl, String resourceId, int resourceType) {
        return withSharer(Uri.parse(articleUrl).buildUpon().appendQueryParameter("resourceId", resourceId)
                .appendQueryParameter("resourceType", String.valueOf(resourceType)).build().toString());
    }

    public static String buildArticleUrl(String articleId, String resourceId, int resourceType) {
        return Uri.parse(link("/share/article", articleId)).buildUpon().appendQueryParameter("resourceId", resourceId)
                .appendQueryParameter("resourceType", String.valueOf(resourceType)).build().toString();
    }

    /** The web page of an article the reader shows. */
    public static String buildArticleUrl(Context context, String articleId) {
        return link("/share/article", articleId);
    }

    public static String buildFromUrl(String url) {
        return withSharer(url);
    }

    public static String buildResourceUrl(String resourceId) {
        return link("/share/resource", resourceId);
    }

    public static String buildUrl(String resourceId) {
        return buildResourceUrl(resourceId);
    }

    public static String buildBookUrl(String bookId) {
        return link("/share/book", bookId);
    }

    public static String getTagShareUrl(String tagId) {
        return link("/share/tag", tagId);
    }

    public static String buildGiftCardUrl(String giftCardId) {
        return link("/share/giftCard", giftCardId);
    }

    public static String giftCardShareUrl(String giftCardId) {
        return buildGiftCardUrl(giftCardId);
    }

    public static String buildSearchUrl(String keyword) {
        return withSharer(Uri.parse(SHARE_HOST + "/share/search").buildUpon().appendQueryParameter("keyword", keyword).build().toString());
    }

    /** The text of an article's content without its markup, as it is read aloud. */
    public static String buildContent(String content) {
        if (content == null) {
            return "";
        }
        return content.replaceAll("<[^>]*>", "").trim();
    }
}
