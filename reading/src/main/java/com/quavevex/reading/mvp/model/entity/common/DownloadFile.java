package com.quavevex.reading.mvp.model.entity.common;

public class DownloadFile implements java.io.Serializable {
}
