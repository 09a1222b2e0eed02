package com.quavevex.reading.mvp.model.entity.base;

public class BaseResult<T> implements java.io.Serializable {
}
