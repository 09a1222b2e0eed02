package com.quavevex.reading.mvp.model.entity.resource.expand;

import com.quavevex.reading.mvp.model.entity.resource.BaseResource;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResourceItem;

/**
 * A resource in the user's library (favourite, history, subscription), with the article it points at.
 */
public class UserResourceItem extends SimpleResourceItem {

    private static final long serialVersionUID = 3652817093327364711L;

    private BaseResource article;

    public BaseResource getArticle() {
        return article;
    }

    public void setArticle(BaseResource article) {
        this.article = article;
    }
}
