package com.quavevex.reading.mvp.model.entity.request;

public class SendSmsParm implements java.io.Serializable {
}
