package com.quavevex.reading.mvp.model.entity.request;

public class SnsLoginParm implements java.io.Serializable {
}
