package com.quavevex.reading.mvp.model.entity.request;

public class ArticleGroupParm implements java.io.Serializable {
}
