/*
 * Data record for one catalog resource: a subscription flag, an id, name and type, cover pictures,
 * a summary, counts, a rating, a free flag, and the articles grouped by column in items. Unlike
 * Magazine and BookModal it does not implement Serializable.
 */
package com.galleza.dy.lydingyue.modal;

public class Catalog {
	/**
	 * Stored as an int flag, unlike the boolean in Magazine.
	 */
	private int isSubscribed;//判断是否已经订阅
	private String resouceID;//资源id
	private String resourceName;//资源名称(期刊杂志)
	private int resourceType;//资源类型
	private String[] coverPicList;//封面图片列表
	private String summary;//简介
	private int appraisingCount;//评论数量
	private int rating;//评分
	private int readCount;//阅读量
	/**
	 * Kept as a String here, while ArticleContent keeps its free flag as a boolean.
	 */
	private String isFree;

	/**
	 * Each Articles element pairs a column name with that column's articles.
	 */
	private Articles[] items;//文章集

	public int getIsSubscribed() {
		return isSubscribed;
	}

	public void setIsSubscribed(int isSubscribed) {
		this.isSubscribed = isSubscribed;
	}
	public Catalog() {
		super();
	}

	/**
	 * Copies references only, so coverPicList and items are the caller's own arrays. isSubscribed
	 * is not a parameter and keeps its default of 0.
	 */
	public Catalog(String resouceID, String resourceName, int resourceType, String[] coverPicList, String summary,
				   int appraisingCount, int rating, int readCount, String isFree, Articles[] items) {
		super();
		this.resouceID = resouceID;
		this.resourceName = resourceName;
		this.resourceType = resourceType;
		this.coverPicList = coverPicList;
		this.summary = summary;
		this.appraisingCount = appraisingCount;
		this.rating = rating;
		this.readCount = readCount;
		this.isFree = isFree;
		this.items = items;
	}

	public String getResouceID() {
		return resouceID;
	}

	public void setResouceID(String resouceID) {
		this.resouceID = resouceID;
	}

	public String getResourceName() {
		return resourceName;
	}

	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	public int getResourceType() {
		return resourceType;
	}

	public void setResourceType(int resourceType) {
		this.resourceType = resourceType;
	}

	public String[] getCoverPicList() {
		return coverPicList;
	}

	public void setCoverPicList(String[] coverPicList) {
		this.coverPicList = coverPicList;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public int getAppraisingCount() {
		return appraisingCount;
	}

	public void setAppraisingCount(int appraisingCount) {
		this.appraisingCount = appraisingCount;
	}

	public int getRating() {
		return rating;
	}

	public void setRating(int rating) {
		this.rating = rating;
	}

	public int getReadCount() {
		return readCount;
	}

	public void setReadCount(int readCount) {
		this.readCount = readCount;
	}

	public String getIsFree() {
		return isFree;
	}

	public void setIsFree(String isFree) {
		this.isFree = isFree;
	}

	public Articles[] getItems() {
		return items;
	}

	public void setItems(Articles[] items) {
		this.items = items;
	}

}
