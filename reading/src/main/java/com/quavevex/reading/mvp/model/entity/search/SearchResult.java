/*
 * Serializable container for one search response. It groups matching keywords, subscription
 * accounts, articles and two kinds of resource groups into separate lists. Each list is stored and
 * returned as given and may be null. No field depends on another.
 */
package com.quavevex.reading.mvp.model.entity.search;

import com.quavevex.reading.mvp.model.entity.publisher.SimplePublisher;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResourceItem;

import java.io.Serializable;
import java.util.List;

public class SearchResult implements Serializable {

	/**
	 * For Java serialization to succeed, the actual List implementations and their elements must
	 * also be serializable.
	 */
	private static final long serialVersionUID = 8482149657945397368L;
	private List<SearchKeyword> keywords;

	// 搜索出来的订阅号
	private List<SimplePublisher> stores;
	private List<SimpleResourceItem> articles;
	/**
	 * specialGroups and storyGroups share the SimpleResource type; only the field they are stored
	 * in tells them apart.
	 */
	private List<SimpleResource> specialGroups;
	private List<SimpleResource> storyGroups;

	public List<SimplePublisher> getStores() {
		return stores;
	}

	public void setStores(List<SimplePublisher> stores) {
		this.stores = stores;
	}

	public List<SearchKeyword> getKeywords() {
		return keywords;
	}

	public void setKeywords(List<SearchKeyword> keywords) {
		this.keywords = keywords;
	}

	public List<SimpleResourceItem> getArticles() {
		return articles;
	}

	public void setArticles(List<SimpleResourceItem> articles) {
		this.articles = articles;
	}

	public List<SimpleResource> getSpecialGroups() {
		return specialGroups;
	}

	public void setSpecialGroups(List<SimpleResource> specialGroups) {
		this.specialGroups = specialGroups;
	}

	public List<SimpleResource> getStoryGroups() {
		return storyGroups;
	}

	public void setStoryGroups(List<SimpleResource> storyGroups) {
		this.storyGroups = storyGroups;
	}
}
