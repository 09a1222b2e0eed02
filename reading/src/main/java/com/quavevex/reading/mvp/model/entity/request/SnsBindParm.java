package com.quavevex.reading.mvp.model.entity.request;

public class SnsBindParm implements java.io.Serializable {
}
