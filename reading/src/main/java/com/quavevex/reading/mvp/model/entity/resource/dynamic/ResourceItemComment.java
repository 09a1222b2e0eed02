package com.quavevex.reading.mvp.model.entity.resource.dynamic;

public class ResourceItemComment extends com.quavevex.reading.mvp.model.entity.resource.BaseResource {
}
