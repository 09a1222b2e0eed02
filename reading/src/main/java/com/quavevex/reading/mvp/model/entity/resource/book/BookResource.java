/*
 * Book entity built on SimpleResource, adding author information, a source publisher, publication
 * status with a note, tags held as BaseResource, and child entries held as BookResourceItem, which
 * carry further item lists. All members are plain accessors without defaults, so the lists and
 * sourceStore read as null until set.
 */
package com.quavevex.reading.mvp.model.entity.resource.book;

import com.google.gson.annotations.SerializedName;
import com.quavevex.reading.mvp.model.entity.publisher.BasePublisher;
import com.quavevex.reading.mvp.model.entity.resource.BaseResource;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;

import java.util.List;

public class BookResource extends SimpleResource {

    private static final long serialVersionUID = -504099953782696984L;

    /**
     * Gson reads and writes this field under the JSON key authorInfor, not the field name;
     * changing the annotation value stops it from matching that key.
     */
    @SerializedName("authorInfor")
    private String authorInfo;
    /**
     * Separate from the inherited store, which getStore fills with an empty default; sourceStore
     * gets no such default.
     */
    private BasePublisher sourceStore;
    private String pubStatus;
    private String pubStatusNote;
    private List<BaseResource> tags;
    private List<BookResourceItem> resources;

    public String getAuthorInfo() {
        return authorInfo;
    }

    public void setAuthorInfo(String authorInfo) {
        this.authorInfo = authorInfo;
    }

    public BasePublisher getSourceStore() {
        return sourceStore;
    }

    public void setSourceStore(BasePublisher sourceStore) {
        this.sourceStore = sourceStore;
    }

    public String getPubStatus() {
        return pubStatus;
    }

    public void setPubStatus(String pubStatus) {
        this.pubStatus = pubStatus;
    }

    public String getPubStatusNote() {
        return pubStatusNote;
    }

    public void setPubStatusNote(String pubStatusNote) {
        this.pubStatusNote = pubStatusNote;
    }

    public List<BaseResource> getTags() {
        return tags;
    }

    public void setTags(List<BaseResource> tags) {
        this.tags = tags;
    }

    public List<BookResourceItem> getResources() {
        return resources;
    }

    public void setResources(List<BookResourceItem> resources) {
        this.resources = resources;
    }
}
