package com.quavevex.reading.mvp.model.entity.resource.articleGroup;

public class CoverArticleGroup extends com.quavevex.reading.mvp.model.entity.resource.BaseResource {
}
