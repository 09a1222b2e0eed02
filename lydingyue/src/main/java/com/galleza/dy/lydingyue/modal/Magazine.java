/*
 * Serializable record for one periodical: its id and name, type, cover pictures, summary, counts
 * and rating. It also holds subscription state, a notification flag, a note, a separate guid and a
 * list of MArticle entries. Being Serializable, it can sit inside BookModal, and the MArticle
 * entries it holds are Serializable too.
 */
package com.galleza.dy.lydingyue.modal;

import java.io.Serializable;
import java.util.List;

/**
 * 杂志对象
 */
public class Magazine implements Serializable{

	/**
	 * 期刊杂志guid
	 */
	private String resourceID;

	/**
	 * 期刊杂志名称
	 */
	private String resourceName;

	/**
	 * 资源类型
	 */
	private int ResourceType;

	/**
	 * 封面图片列表
	 */
	private String[] coverPicList;

	/**
	 * 期刊简介
	 */
	private String summary;

	/**
	 * 评价数量
	 */
	private int appraisingCount;

	/**
	 * 评分
	 */
	private int rating;

	/**
	 * 阅读量
	 */
	private int readCount;

	/**
	 * 是否订阅
	 */
	private boolean isSubscribed;

	/**
	 * 订阅时间
	 */
	private String addedTime;

	/**
	 * Kept apart from resourceID; nothing here relates the two, and neither constructor sets it.
	 */
	private String resourceGuid;

	/**
	 * Defaults to false; its setter is named setIsNotify while the getter is isNotify.
	 */
	private boolean isNotify;


	private String note;

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}



	/**
	 * The field name is capitalised to match the accessors getArticles and setArticles; it is null
	 * until set.
	 */
	private List<MArticle> Articles;

	public boolean isNotify() {
		return isNotify;
	}

	public void setIsNotify(boolean isNotify) {
		this.isNotify = isNotify;
	}

	public List<MArticle> getArticles() {
		return Articles;
	}

	public void setArticles(List<MArticle> articles) {
		Articles = articles;
	}

	public Magazine() {
		super();
	}

	/**
	 * Sets only the eight listed values; isSubscribed and isNotify stay false, and addedTime,
	 * resourceGuid, note and Articles stay null. The cover array is kept by reference.
	 */
	public Magazine( String resourceID, String resourceName, int resourceType, String[] coverPicList,
			String summary, int appraisingCount, int rating, int readCount) {
		super();
		this.resourceID = resourceID;
		this.resourceName = resourceName;
		// The field ResourceType differs from the parameter resourceType only by case, so no this
		// qualifier is needed.
		ResourceType = resourceType;
		this.coverPicList = coverPicList;
		this.summary = summary;
		this.appraisingCount = appraisingCount;
		this.rating = rating;
		this.readCount = readCount;
	}

	public String getResourceGuid() {
		return resourceGuid;
	}

	public void setResourceGuid(String resourceGuid) {
		this.resourceGuid = resourceGuid;
	}

	public boolean isSubscribed() {
		return isSubscribed;
	}

	public void setSubscribed(boolean subscribed) {
		isSubscribed = subscribed;
	}

	public String getAddedTime() {
		return addedTime;
	}

	public void setAddedTime(String addedTime) {
		this.addedTime = addedTime;
	}

	public String getResourceID() {
		return resourceID;
	}
	public void setResourceID(String resourceID) {
		this.resourceID = resourceID;
	}
	public String getResourceName() {
		return resourceName;
	}
	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}
	public int getResourceType() {
		return ResourceType;
	}
	public void setResourceType(int resourceType) {
		ResourceType = resourceType;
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


}
