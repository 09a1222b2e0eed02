package com.quavevex.reading.mvp.model.entity.resource.expand;

public class ColumnResource extends com.quavevex.reading.mvp.model.entity.resource.BaseResource {
}
