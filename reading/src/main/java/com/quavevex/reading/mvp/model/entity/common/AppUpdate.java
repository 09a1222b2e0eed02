package com.quavevex.reading.mvp.model.entity.common;

public class AppUpdate implements java.io.Serializable {
}
