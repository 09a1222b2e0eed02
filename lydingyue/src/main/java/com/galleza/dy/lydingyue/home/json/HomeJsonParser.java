/*
 * Turns arrays from home-screen JSON into model lists: book entries wrapped in BookInfo and
 * Magazine, featured covers with nested article profiles, and ArticleItem rows. Every method is
 * static and keeps no state. Each returns null for a null array and an empty list for an empty
 * one. Keys are read with the strict getString, getInt and getJSONArray accessors, so one missing
 * or mistyped key aborts the whole call with JSONException and no partial list is returned.
 * Article profiles inside covers are parsed by the shared ArticleProfileCache singleton.
 */
package com.galleza.dy.lydingyue.home.json;

import com.galleza.dy.lydingyue.book.c.BookInfo;
import com.galleza.dy.lydingyue.home.bean.ArticleItem;
import com.galleza.dy.lydingyue.home.bean.ChooseCover;
import com.galleza.dy.lydingyue.modal.Magazine;
import com.galleza.dy.lydingyue.social.cache.ArticleProfileCache;
import com.galleza.dy.lydingyue.social.modal.ArticleProfile;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeJsonParser {

    /**
     * @desc 解析部分图书数据
     */
    public static List<BookInfo> parseBookInfos(JSONArray array)
            throws JSONException {
        // A null array gives null rather than an empty list, so callers must tell the two apart.
        if (array == null) {
            return null;
        }
        List<BookInfo> items = new ArrayList<BookInfo>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject bookJson = array.getJSONObject(i);
            BookInfo book = new BookInfo();
            // Every parsed book gets the same fixed position 10, whatever its index in the array.
            book.setPosition(10);
            Magazine magazine = new Magazine();
            magazine.setResourceID(bookJson.getString("resourceId"));
            magazine.setResourceType(bookJson.getInt("resourceType"));
            magazine.setResourceName(bookJson.getString("resourceName"));
            // The cover list layout depends on resourceType: for type 1 the image goes in slot 1
            // with slot 0 left null, e.g. {null, img}; for any other type it is the only element,
            // e.g. {img}. Readers of the list must index it to match.
            if (magazine.getResourceType() == 1) {
                magazine.setCoverPicList(new String[] { null,
                        bookJson.getString("coverImage") });
            } else {
                magazine.setCoverPicList(new String[] { bookJson
                        .getString("coverImage") });
            }

            magazine.setSummary(bookJson.getString("summary"));
            book.setMagazine(magazine);
            items.add(book);
        }
        return items;
    }

    /**
     * @desc 精选封面列表
     */
    public static List<ChooseCover> parseChooseCovers(JSONArray array)
            throws JSONException {
        if (array == null) {
            return null;
        }
        ArrayList<ChooseCover> items = new ArrayList<ChooseCover>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject chooseCoverJson = array.getJSONObject(i);
            ChooseCover cover = new ChooseCover();
            // The cover id comes from the "id" key.
            cover.setCoverId(chooseCoverJson.getString("id"));
            cover.setName(chooseCoverJson.getString("name"));
            cover.setSubTitle(chooseCoverJson.getString("subTitle"));
            cover.setResourceName(chooseCoverJson.getString("resourceName"));
            cover.setResourceLogo(chooseCoverJson.getString("resourceLogo"));
            cover.setDescription(chooseCoverJson.getString("description"));
            cover.setCoverImage(chooseCoverJson.getString("coverImage"));
            cover.setSmallCoverImage(chooseCoverJson
                    .getString("smallCoverImage"));
            // getJSONArray throws if "articles" is missing or is not an array, so every cover
            // object needs one, even an empty one.
            JSONArray arrArticles = chooseCoverJson.getJSONArray("articles");
            ArrayList<ArticleProfile> articles = new ArrayList<ArticleProfile>();
            for (int j = 0; j < arrArticles.length(); j++) {
                // Profile parsing is delegated to the ArticleProfileCache singleton, so the rules
                // for reading a profile live there, not here.
                ArticleProfile profile = ArticleProfileCache.getInstance()
                        .parseProfile(arrArticles.getJSONObject(j));
                articles.add(profile);
            }
            cover.setArticles(articles);
            items.add(cover);
        }
        return items;
    }

    /**
     * @desc 解析文章集合
     */
    public static ArrayList<ArticleItem> parseArticleItems(JSONArray array)
            throws JSONException {
        if (array == null) {
            return null;
        }
        ArrayList<ArticleItem> items = new ArrayList<ArticleItem>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject itemJson = array.getJSONObject(i);
            ArticleItem articleItem = new ArticleItem();
            articleItem.setArticleId(itemJson.getString("articleId"));
            articleItem.setArticleType(itemJson.getInt("articleType"));
            // isFree is an integer flag: only 1 maps to true.
            articleItem.setFree(itemJson.getInt("isFree") == 1);
            articleItem.setTitleId(itemJson.getString("titleId"));
            // The title goes through the superclass setter a(String), since ArticleItem keeps no
            // title field of its own.
            articleItem.a(itemJson.getString("title"));
            articleItem.setResourceId(itemJson.getString("resourceId"));
            articleItem.a(itemJson.getString("title"));
            articleItem.setAuthor(itemJson.getString("author"));
            articleItem.setSummaryText(itemJson.getString("summary"));
            articleItem.setResourceType(itemJson.getInt("resourceType"));
            articleItem.setResourceName(itemJson.getString("resourceName"));
            articleItem.setResourceUrl(itemJson.getString("resourceUrl"));
            items.add(articleItem);
        }
        return items;
    }

}
