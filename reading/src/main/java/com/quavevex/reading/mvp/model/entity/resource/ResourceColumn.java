package com.quavevex.reading.mvp.model.entity.resource;

public class ResourceColumn extends com.quavevex.reading.mvp.model.entity.resource.BaseResource {
}
