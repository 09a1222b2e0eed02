package com.quavevex.reading.mvp.model.entity.common;

public class Advertisement implements java.io.Serializable {
}
