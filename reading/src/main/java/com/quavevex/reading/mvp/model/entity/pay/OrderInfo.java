package com.quavevex.reading.mvp.model.entity.pay;

public class OrderInfo extends com.quavevex.reading.mvp.model.entity.resource.BaseResource {
}
