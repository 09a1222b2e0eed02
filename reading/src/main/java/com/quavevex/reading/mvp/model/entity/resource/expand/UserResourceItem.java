package com.quavevex.reading.mvp.model.entity.resource.expand;

public class UserResourceItem extends com.quavevex.reading.mvp.model.entity.resource.BaseResource {
}
