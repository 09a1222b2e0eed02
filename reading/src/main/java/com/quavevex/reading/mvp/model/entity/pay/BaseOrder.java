package com.quavevex.reading.mvp.model.entity.pay;

public class BaseOrder extends com.quavevex.reading.mvp.model.entity.resource.BaseResource {
}
