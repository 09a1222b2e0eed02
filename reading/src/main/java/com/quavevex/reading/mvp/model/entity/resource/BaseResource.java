package com.quavevex.reading.mvp.model.entity.resource;

public class BaseResource implements java.io.Serializable {
}
