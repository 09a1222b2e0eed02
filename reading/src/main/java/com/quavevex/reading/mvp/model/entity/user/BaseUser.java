package com.quavevex.reading.mvp.model.entity.user;

public class BaseUser extends com.quavevex.reading.mvp.model.entity.resource.BaseResource {
}
