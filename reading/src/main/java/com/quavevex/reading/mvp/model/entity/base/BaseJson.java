package com.quavevex.reading.mvp.model.entity.base;

public class BaseJson<T> implements java.io.Serializable {
}
