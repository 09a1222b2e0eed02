/*
 * Holds one magazine issue on top of SimpleResource: a count, a publication status with its note,
 * a single BaseResource, and the issue's columns as MagazineResourceItem entries.
 */
package com.quavevex.reading.mvp.model.entity.resource.magazine;

import com.quavevex.reading.mvp.model.entity.resource.BaseResource;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;

import java.util.List;

public class MagazineResource extends SimpleResource {

    private int count;
    private String pubStatus;
    private String pubStatusNote;
    /**
     * The columns in order. MagazinePresenter's buildItems and showMagazine iterate this list
     * without a null check, and buildItems rewrites the entries inside it.
     */
    private List<MagazineResourceItem> resources;
    private BaseResource resource;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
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

    public List<MagazineResourceItem> getResources() {
        return resources;
    }

    public void setResources(List<MagazineResourceItem> resources) {
        this.resources = resources;
    }

    public BaseResource getResource() {
        return resource;
    }

    public void setResource(BaseResource resource) {
        this.resource = resource;
    }
}
