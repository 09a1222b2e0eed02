package com.quavevex.reading.mvp.model.entity.pay;

public class BaseOrderCard extends com.quavevex.reading.mvp.model.entity.resource.BaseResource {
}
