/*
 * Resource entity for one module group: a main color, a list of module items, a separate single
 * item, a sub name and a data count. Values are stored and returned as given, with no fallbacks,
 * unlike the color getters on Discover.
 */
package com.quavevex.reading.mvp.model.entity.resource.expand;

import com.quavevex.reading.mvp.model.entity.resource.BaseResource;

import java.util.List;

/**
 * 一个订阅号中的模块组合
 * <p>
 * 订阅号
 */
public class ModuleResource extends BaseResource {

	private static final long serialVersionUID = 597583726418822058L;
	private String mainColor;
	private List<ModuleResourceItem> resources;

	private String resourceSubName;
	private int dataCount;

	/**
	 * A single item held apart from resources; nothing here keeps it in step with the list.
	 */
	private ModuleResourceItem resource;

	public String getResourceSubName() {
		return resourceSubName;
	}

	public void setResourceSubName(String resourceSubName) {
		this.resourceSubName = resourceSubName;
	}

	public String getMainColor() {
		return mainColor;
	}

	public void setMainColor(String mainColor) {
		this.mainColor = mainColor;
	}

	public int getDataCount() {
		return dataCount;
	}

	public void setDataCount(int dataCount) {
		this.dataCount = dataCount;
	}

	public ModuleResourceItem getResource() {
		return resource;
	}

	public void setResource(ModuleResourceItem resource) {
		this.resource = resource;
	}

	public List<ModuleResourceItem> getResources() {
		return resources;
	}

	public void setResources(List<ModuleResourceItem> resources) {
		this.resources = resources;
	}

    /** The picture that stands for the module: its cover. */
    public String getDisplayImageUrl() {
        // Delegates to the inherited getCoverImageUrl, so any change to the cover value also
        // changes what this returns.
        return getCoverImageUrl();
    }
}
