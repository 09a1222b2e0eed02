package com.quavevex.reading.mvp.ui.main.router;

import android.text.TextUtils;

import com.quavevex.reading.mvp.ui.articleGroup.fragment.CoverArticleFragment;
import com.quavevex.reading.mvp.ui.articleGroup.fragment.EditorArticleFragment;
import com.quavevex.reading.mvp.ui.articleGroup.fragment.TagArticleFragment;
import com.quavevex.reading.mvp.ui.articleGroup.fragment.UserArticleFragment;
import com.quavevex.reading.mvp.ui.book.fragment.BookFragment;
import com.quavevex.reading.mvp.ui.login.fragment.LoginContainerFragment;
import com.quavevex.reading.mvp.ui.magazine.fragment.MagazineFragment;
import com.quavevex.reading.mvp.ui.main.fragment.BrowserFragment;
import com.quavevex.reading.mvp.ui.publisher.fragment.PublisherFragment;
import com.quavevex.reading.mvp.ui.reader.fragment.ReaderFragment;

import me.yokeyword.fragmentation.h;

/**
 * The page that shows a resource, by the resource's type: a magazine issue (1), a book (2), an
 * article (5), an article group (6 cover, 7 editor's topic, 8 a user's special, 3 tag), else its
 * web page when it has one; the page of a publisher; the log-in page.
 */
public final class ResourceRouter {
    public static final int TYPE_MAGAZINE = 1;
    public static final int TYPE_BOOK = 2;
    public static final int TYPE_TAG = 3;
    public static final int TYPE_ARTICLE = 5;
    public static final int TYPE_COVER = 6;
    public static final int TYPE_TOPIC = 7;
    public static final int TYPE_SPECIAL = 8;

    private ResourceRouter() {
    }

    /** The log-in page. */
    public static h route() {
        return LoginContainerFragment.newInstance();
    }

    /** The page of a publisher (a magazine's or a medium's store). */
    public static h route(String publisherId, int publisherType) {
        return PublisherFragment.newInstance(publisherId, publisherType);
    }

    /** A resource that doesn't name its publisher. */
    public static h route(String resourceName, String resourceId, int resourceType) {
        return route(resourceName, resourceId, resourceType, null, 0, null);
    }

    public static h route(String resourceName, String resourceId, int resourceType, String storeId, int storeType) {
        return route(resourceName, resourceId, resourceType, storeId, storeType, null);
    }

    /** The resource's page; null when its type has none and it has no web page either. */
    public static h route(String resourceName, String resourceId, int resourceType, String storeId, int storeType,
                          String webUrl) {
        switch (resourceType) {
            case TYPE_MAGAZINE:
                return MagazineFragment.newInstance(resourceName, resourceId, resourceType, storeId, storeType);
            case TYPE_BOOK:
                return BookFragment.newInstance(resourceName, resourceId, resourceType, storeId, storeType);
            case TYPE_ARTICLE:
                return ReaderFragment.newInstance(resourceId, storeId, storeType);
            case TYPE_TAG:
                return TagArticleFragment.newInstance(resourceName, resourceId, resourceType);
            case TYPE_COVER:
                return CoverArticleFragment.newInstance(resourceName, resourceId, resourceType);
            case TYPE_TOPIC:
                return EditorArticleFragment.newInstance(resourceName, resourceId, resourceType);
            case TYPE_SPECIAL:
                return UserArticleFragment.newInstance(resourceName, resourceId, resourceType);
            default:
                return TextUtils.isEmpty(webUrl) ? null : BrowserFragment.newInstance(resourceName, webUrl);
        }
    }

    /** An article of a publisher. */
    public static h newArticleFragment(String articleId, String storeId, int storeType) {
        return ReaderFragment.newInstance(articleId, storeId, storeType);
    }

    /** The articles of a tag. */
    public static h newTagFragment(String resourceName, String resourceId, int resourceType) {
        return TagArticleFragment.newInstance(resourceName, resourceId, resourceType);
    }

    /** A website's page in the browser. */
    public static h toWebsite(String websiteId, String websiteName, int websiteType, String website) {
        return BrowserFragment.newPublisherInstance(websiteId, websiteName, websiteType, website);
    }
}
