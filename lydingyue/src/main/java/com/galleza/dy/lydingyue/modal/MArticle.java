/*
 * Serializable id and title pair; Magazine keeps a list of these in its Articles field.
 */
package com.galleza.dy.lydingyue.modal;

import java.io.Serializable;

public class MArticle implements Serializable{
	private String ID;
	private String Title;

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}
}
