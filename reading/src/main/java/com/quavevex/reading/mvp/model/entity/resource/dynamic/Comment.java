package com.quavevex.reading.mvp.model.entity.resource.dynamic;

public class Comment extends com.quavevex.reading.mvp.model.entity.resource.BaseResource {
}
