/*
 * Article entity that exposes its inherited resource data through the LoadMoreHelper methods. Id,
 * title, subtitle and cover are read from the resource id, name, summary and cover image URL of
 * SimpleResourceItem. The body text and an owning BookResource are kept in fields of its own.
 */
package com.quavevex.reading.mvp.model.entity.resource.article;

import com.quavevex.reading.mvp.model.entity.resource.SimpleResourceItem;
import com.quavevex.reading.mvp.model.entity.resource.book.BookResource;
import com.quavevex.tts.model.LoadMoreHelper;

public class ArticleResource extends SimpleResourceItem implements LoadMoreHelper {

    private String content;
    private BookResource resource;

    @Override
    public String getArticleId() {
        // Delegates instead of copying, so the value follows any later change to the resource id.
        return getResourceId();
    }

    @Override
    public String getArticleTitle() {
        return getResourceName();
    }

    @Override
    public String getArticleSubtitle() {
        return getSummary();
    }

    @Override
    public String getCover() {
        return getCoverImageUrl();
    }

    @Override
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public BookResource getResource() {
        return resource;
    }

    public void setResource(BookResource resource) {
        this.resource = resource;
    }

    /**
     * A plain property kept separately; it does not back any of the LoadMoreHelper methods.
     */
    private String sourceName;

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }
}
