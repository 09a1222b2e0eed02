package com.quavevex.reading.mvp.model.entity.common;

public class ShortUrl implements java.io.Serializable {
}
