package com.quavevex.reading.mvp.model.entity.resource.articleGroup;

public class UserArticleGroup extends com.quavevex.reading.mvp.model.entity.resource.BaseResource {
}
