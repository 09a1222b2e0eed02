package com.quavevex.reading.mvp.model.entity.publisher;

public class BasePublisher extends com.quavevex.reading.mvp.model.entity.resource.BaseResource {
}
