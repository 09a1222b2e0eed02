/*
 * Pairs one column name with the array of Article entries under it; Catalog keeps an array of
 * these.
 */
package com.galleza.dy.lydingyue.modal;

public class Articles {
	private String column;
	private Article[] articleList;
	
	public String getColumn() {
		return column;
	}
	public void setColumn(String column) {
		this.column = column;
	}
	public Article[] getArticleList() {
		return articleList;
	}
	public void setArticleList(Article[] articleList) {
		this.articleList = articleList;
	}

	/**
	 * Stores the given array itself, not a copy.
	 */
	public Articles(String column, Article[] articleList) {
		super();
		this.column = column;
		this.articleList = articleList;
	}

	public Articles() {
		super();
	}
	
	
}
