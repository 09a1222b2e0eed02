package com.quavevex.reading.mvp.model.entity.resource.expand;

public class MagazineStoreData implements java.io.Serializable {
}
