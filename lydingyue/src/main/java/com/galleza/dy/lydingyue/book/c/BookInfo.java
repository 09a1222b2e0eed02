/*
 * Plain mutable holder for one book entry, pairing a list position and title with its Magazine
 * record and social CollectionDetail. Nothing is validated: each field keeps its Java default (0
 * or null) until its setter is called, and the two negative status constants sit alongside.
 */
package com.galleza.dy.lydingyue.book.c;

import com.galleza.dy.lydingyue.modal.Magazine;
import com.galleza.dy.lydingyue.social.modal.CollectionDetail;

/**
 * 书籍信息
 */
public class BookInfo {
	public static final int STATUS_UNKNOWN = -1;
	public static final int STATUS_FAILED = -2;
	private int position;
	private String title;
	private Magazine magazine;
	private CollectionDetail socialInfo;

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Magazine getMagazine() {
		return magazine;
	}

	public void setMagazine(Magazine magazine) {
		this.magazine = magazine;
	}

	public CollectionDetail getSocialInfo() {
		return socialInfo;
	}

	public void setSocialInfo(CollectionDetail socialInfo) {
		this.socialInfo = socialInfo;
	}

}
