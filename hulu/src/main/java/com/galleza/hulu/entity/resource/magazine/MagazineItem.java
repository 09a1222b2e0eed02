/*
 * Adds an int page number to SimpleItem for an article in a magazine issue; no range check is done
 * on it.
 */
package com.galleza.hulu.entity.resource.magazine;

import com.galleza.hulu.entity.resource.SimpleItem;

/** An article of a magazine issue. */
public class MagazineItem extends SimpleItem {
    private int pageNo;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }
}
