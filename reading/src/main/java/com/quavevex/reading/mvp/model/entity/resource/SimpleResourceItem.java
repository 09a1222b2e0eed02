package com.quavevex.reading.mvp.model.entity.resource;

public class SimpleResourceItem extends com.quavevex.reading.mvp.model.entity.resource.BaseResource {
}
