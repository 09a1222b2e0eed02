package com.quavevex.reading.mvp.model.entity.common;

public class ImageResource implements java.io.Serializable {
}
