/*
 * Holds the search hits within one publisher, split into magazines and articles. Both lists are
 * stored as given and may be null.
 */
package com.quavevex.reading.mvp.model.entity.search;

import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResourceItem;

import java.util.List;

public class SearchPublisherResource {

	private List<SimpleResource>		magazines;
	private List<SimpleResourceItem>	articles;

	public List<SimpleResource> getMagazines() {
		return magazines;
	}

	public void setMagazines(List<SimpleResource> magazines) {
		this.magazines = magazines;
	}

	public List<SimpleResourceItem> getArticles() {
		return articles;
	}

	public void setArticles(List<SimpleResourceItem> articles) {
		this.articles = articles;
	}

	@Override
	public String toString() {
		// Builds a debug string with StringBuffer. A null list prints as "null", and a non-null
		// list uses its own toString, which prints each element.
		return new StringBuffer("SearchPublisherResource{").append("magazines=")
				.append(magazines)
				.append(", articles=")
				.append(articles)
				.append('}')
				.toString();
	}
}
