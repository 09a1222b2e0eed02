/*
 * Category entry read by Gson, whose SerializedName annotations map the JSON keys CategoryCode,
 * CategoryName and CategoryImg onto these fields.
 */
package com.galleza.dy.lydingyue.modal;

import com.google.gson.annotations.SerializedName;

public class FindClassItem {
	@SerializedName("CategoryCode")
	private String ColumnCode;
	@SerializedName("CategoryName")
	private String ColumnName;
	/**
	 * Because the field is an int, Gson expects a number under CategoryImg; {"CategoryImg":3}
	 * yields 3.
	 */
	@SerializedName("CategoryImg")
	private int bgDrawable;
	
	public String getColumnCode() {
		return ColumnCode;
	}

	public void setColumnCode(String columnCode) {
		ColumnCode = columnCode;
	}

	public String getColumnName() {
		return ColumnName;
	}

	public void setColumnName(String columnName) {
		ColumnName = columnName;
	}

	public int getBgDrawable() {
		return bgDrawable;
	}

	public void setBgDrawable(int bgDrawable) {
		this.bgDrawable = bgDrawable;
	}

	
}
