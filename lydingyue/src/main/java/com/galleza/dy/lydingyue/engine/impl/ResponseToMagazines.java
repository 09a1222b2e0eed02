/*
 * Converts JSON arrays from list and search replies into model lists, one model per array element,
 * kept in order. The three magazine parsers share the same core fields and differ in extras:
 * responseToMagazines adds counts, subscription, note and Gson-parsed articles,
 * resourceResponseToMagazines stops at counts, and takeToMagazines adds added time, notify flag
 * and hand-read article ID and title. Required fields are read with getString or getInt, so one
 * element lacking them throws JSONException out of the method and no partial list is returned.
 */
package com.galleza.dy.lydingyue.engine.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galleza.dy.lydingyue.modal.Content;
import com.galleza.dy.lydingyue.modal.MArticle;
import com.galleza.dy.lydingyue.modal.Magazine;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseToMagazines {

	/**
	 * 刊物列表返回的信息解析
	 * 
	 * @param jsonArray
	 *            从服务器返回的JSON格式数据
	 * @return List<Magazine>
	 * */
	public static List<Magazine> responseToMagazines(JSONArray jsonArray)
			throws JSONException {
		List<Magazine> magazineList = new ArrayList<Magazine>();
		// One Gson instance is reused for every element's Articles text.
		Gson gson=new Gson();
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject childJSONObject = jsonArray.getJSONObject(i);
			Magazine magazine = new Magazine();

			magazine.setResourceID(childJSONObject.getString("ResourceID"));
			magazine.setResourceName(childJSONObject.getString("ResourceName"));
			magazine.setResourceType(childJSONObject.getInt("ResourceType"));
			// Cover pictures arrive as one comma-separated string; "a.jpg,b.jpg" becomes two
			// entries, and an empty string becomes a one-element array holding "".
			magazine.setCoverPicList(childJSONObject.getString("CoverPicList")
					.split(","));
			magazine.setSummary(childJSONObject.getString("Summary"));
			magazine.setAppraisingCount(childJSONObject
					.getInt("AppraisingCount"));
			magazine.setRating(childJSONObject.getInt("Rating"));
			magazine.setReadCount(childJSONObject.getInt("ReadCount"));
			// Any non-zero IsSubscribed counts as subscribed.
			magazine.setSubscribed(childJSONObject.getInt("IsSubscribed") != 0);
			// isNull is true both for a missing key and for a JSON null, so either case gives an
			// empty note rather than null.
			if (!childJSONObject.isNull("Note")) {
				magazine.setNote(childJSONObject.getString("Note"));
			}else {
				magazine.setNote("");
			}
			// Articles is optional; when it is absent the articles stay unset, and when present
			// its text form is parsed by Gson into a list of MArticle.
			if (childJSONObject.has("Articles")) {
				String articlesContent=childJSONObject.getString("Articles");
				
				List<MArticle> articles=gson.fromJson(articlesContent, new TypeToken<List<MArticle>>(){}.getType());
				magazine.setArticles(articles);
			}
			magazineList.add(magazine);
		}
		return magazineList;
	}

	/**
	 * 刊物基本信息及统计数据的解析
	 * 
	 * @param jsonArray
	 *            从服务器返回的JSON格式数据
	 * @return List<Magazine>
	 * */
	public static List<Magazine> resourceResponseToMagazines(JSONArray jsonArray)
			throws JSONException {
		List<Magazine> magazineList = new ArrayList<Magazine>();
		// Reads the same core fields and counts as responseToMagazines, without subscription, note
		// or articles.
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject childJSONObject = jsonArray.getJSONObject(i);
			Magazine magazine = new Magazine();
			magazine.setResourceID(childJSONObject.getString("ResourceID"));
			magazine.setResourceName(childJSONObject.getString("ResourceName"));
			magazine.setResourceType(childJSONObject.getInt("ResourceType"));
			magazine.setCoverPicList(childJSONObject.getString("CoverPicList")
					.split(","));
			magazine.setSummary(childJSONObject.getString("Summary"));
			magazine.setAppraisingCount(childJSONObject
					.getInt("AppraisingCount"));
			magazine.setRating(childJSONObject.getInt("Rating"));
			magazine.setReadCount(childJSONObject.getInt("ReadCount"));
			magazineList.add(magazine);
		}

		return magazineList;

	}

	/**
	 * 刊物列表(含提醒状态和文章标题)的信息解析
	 * 
	 * @param jsonArray
	 *            从服务器返回的JSON格式数据
	 * @return List<Magazine>
	 * */
	public static List<Magazine> takeToMagazines(JSONArray jsonArray)
			throws JSONException {
		List<Magazine> magazineList = new ArrayList<Magazine>();
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject childJSONObject = jsonArray.getJSONObject(i);
			Magazine magazine = new Magazine();
			// optString gives "" when AddedTime is missing, unlike the required fields that
			// follow.
			magazine.setAddedTime(childJSONObject.optString("AddedTime"));
			magazine.setResourceID(childJSONObject.getString("ResourceID"));
			magazine.setResourceName(childJSONObject.getString("ResourceName"));
			magazine.setResourceType(childJSONObject.getInt("ResourceType"));
			magazine.setCoverPicList(childJSONObject.getString("CoverPicList")
					.split(","));
			magazine.setSummary(childJSONObject.getString("Summary"));
			
			try{
			// A missing or non-boolean IsNotify is caught and treated as false instead of failing
			// the element.
			magazine.setIsNotify(childJSONObject.getBoolean("IsNotify"));
			}catch(JSONException e){
				e.printStackTrace();
				magazine.setIsNotify(false);
			}

			try {
				// An error anywhere in this block leaves the magazine's articles unset, since
				// setArticles runs only after every article is read; the magazine itself is still
				// added.
				JSONArray articles = childJSONObject.getJSONArray("Articles");
				List<MArticle> articleList = new ArrayList<MArticle>();
				for (int j = 0; j < articles.length(); j++) {
					JSONObject articlesObject = articles.getJSONObject(j);
					MArticle mArticle = new MArticle();
					mArticle.setID(articlesObject.getString("ID"));
					mArticle.setTitle(articlesObject.getString("Title"));
					articleList.add(mArticle);
				}
				magazine.setArticles(articleList);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			magazineList.add(magazine);
		}

		return magazineList;

	}

	/**
	 * 论文检索返回的信息解析
	 * 
	 * @param jsonArray
	 *            从服务器返回的JSON格式数据
	 * @return List<Content>
	 * */
	public static List<Content> searchToContents(JSONArray jsonArray)
			throws JSONException {
		List<Content> contentsList = new ArrayList<Content>();
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject childJSONObject = jsonArray.getJSONObject(i);
			Content content = new Content();
			// Every field here is required, so one missing field aborts the whole array.
			content.setTitle(childJSONObject.getString("Title"));
			content.setId(childJSONObject.getString("ID"));
			content.setResourceID(childJSONObject.getString("ResourceID"));
			content.setResourceName(childJSONObject.getString("ResourceName"));
			content.setSummary(childJSONObject.getString("Summary"));

			contentsList.add(content);
		}
		return contentsList;

	}
}
