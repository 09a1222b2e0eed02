/*
 * Serializable page of Discover entries with a total count and an optional DiscoverState for
 * browse progress. isEmpty and size treat a null items list as empty, so callers can check the
 * page without guarding against null.
 */
package com.quavevex.reading.mvp.model.entity.resource.expand;

import java.io.Serializable;
import java.util.List;

public class DiscoverList implements Serializable {

	private static final long	serialVersionUID	= 7240661941349858195L;
	/**
	 * total is stored as given and is not tied to items; size() counts only the loaded entries.
	 */
	private int					total;
	private List<Discover>		items;
	private DiscoverState			state;

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public List<Discover> getItems() {
		return items;
	}

	public void setItems(List<Discover> items) {
		this.items = items;
	}

	public boolean isEmpty() {
		// A null list and a zero-length list both count as empty.
		return items == null || items.size() <= 0;
	}

	public int size() {
		return items == null ? 0 : items.size();
	}

	public DiscoverState getState() {
		return state;
	}

	public void setState(DiscoverState state) {
		this.state = state;
	}

	/**
	 * Browse state carried with the list: the last browse position and a sync flag. It is
	 * Serializable, so it is written together with the enclosing DiscoverList.
	 */
	public static class DiscoverState implements Serializable {

		private int lastBrowsePosition;
		private boolean hasSyncNew;

		public int getLastBrowsePosition() {
			return lastBrowsePosition;
		}

		public void setLastBrowsePosition(int lastBrowsePosition) {
			this.lastBrowsePosition = lastBrowsePosition;
		}

		public boolean isHasSyncNew() {
			return hasSyncNew;
		}

		public void setHasSyncNew(boolean hasSyncNew) {
			this.hasSyncNew = hasSyncNew;
		}
	}
}
