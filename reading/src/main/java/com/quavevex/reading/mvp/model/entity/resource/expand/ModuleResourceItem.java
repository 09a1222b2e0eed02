package com.quavevex.reading.mvp.model.entity.resource.expand;

public class ModuleResourceItem extends com.quavevex.reading.mvp.model.entity.resource.SimpleResourceItem {
}
