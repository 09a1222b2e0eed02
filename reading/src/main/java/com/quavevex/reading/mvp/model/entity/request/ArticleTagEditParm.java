package com.quavevex.reading.mvp.model.entity.request;

public class ArticleTagEditParm implements java.io.Serializable {
}
