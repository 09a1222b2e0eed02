package com.quavevex.reading.mvp.model.entity.resource.expand;

public class ResourceColumnList implements java.io.Serializable {
}
