/*
 * Resource entity that carries a list of simple resource items on top of the fields it inherits
 * from BaseResource; the list is stored and returned as given and may be null.
 */
package com.quavevex.reading.mvp.model.entity.resource.expand;

import com.quavevex.reading.mvp.model.entity.resource.BaseResource;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResourceItem;

import java.util.List;

public class ColumnResourceItem extends BaseResource {

	private static final long		serialVersionUID	= 2294317999256429736L;
	private List<SimpleResourceItem> resources;

	public List<SimpleResourceItem> getResources() {
		return resources;
	}

	public void setResources(List<SimpleResourceItem> resources) {
		this.resources = resources;
	}
}
