package com.quavevex.reading.mvp.model.entity.pay;

public class OrderResponse implements java.io.Serializable {
}
