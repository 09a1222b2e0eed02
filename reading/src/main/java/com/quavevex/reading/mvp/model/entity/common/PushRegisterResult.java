package com.quavevex.reading.mvp.model.entity.common;

public class PushRegisterResult implements java.io.Serializable {
}
