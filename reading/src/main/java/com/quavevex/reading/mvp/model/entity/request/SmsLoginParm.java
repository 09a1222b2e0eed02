package com.quavevex.reading.mvp.model.entity.request;

public class SmsLoginParm implements java.io.Serializable {
}
