package com.quavevex.reading.mvp.model.entity.search;

public class SearchKeyword implements java.io.Serializable {
}
