/*
 * Turns JSON arrays from the server into BookInfo rows for the list adapters, and adds two helpers
 * for reading articles. parseMagazineItems wraps each item in a Magazine tagged with position 7,
 * and parseFolderItems wraps each item in a CollectionDetail tagged with position 8.
 * BookListAdapter picks its row layout from those position codes. indexOfArticle finds an
 * article's place in a list, and buildArticleHtml wraps an article body in an HTML page.
 */
package com.galleza.dy.lydingyue.book;

import com.galleza.dy.lydingyue.book.c.BookInfo;
import com.galleza.dy.lydingyue.modal.ArticleBody;
import com.galleza.dy.lydingyue.modal.ArticleContent;
import com.galleza.dy.lydingyue.modal.Magazine;
import com.galleza.dy.lydingyue.social.cache.UserCache;
import com.galleza.dy.lydingyue.social.modal.ArticleCollection;
import com.galleza.dy.lydingyue.social.modal.CollectionDetail;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookJsonParser {

    /**
     * Returns null for a null array, otherwise one BookInfo per element in array order. Every
     * field is read with an org.json getter that throws JSONException when the key is missing or
     * has the wrong type, so one bad item aborts the whole list.
     */
    public static List<BookInfo> parseMagazineItems(JSONArray array) throws JSONException {
        if(array == null) {
            return null;
        }

        List<BookInfo> bookList = new ArrayList<BookInfo>();
        JSONObject item;
        BookInfo book;
        Magazine magazine;
        for(int i = 0;i < array.length();i++) {
            item = array.getJSONObject(i);

            book = new BookInfo();
            book.setPosition(7);

            magazine = new Magazine();
            magazine.setResourceID(item.getString("resourceId"));
            magazine.setResourceGuid(item.getString("resourceGuid"));
            magazine.setResourceType(item.getInt("resourceType"));
            magazine.setResourceName(item.getString("resourceName"));
            // For resource type 1 the cover is stored at index 1 behind a null slot, and for other
            // types at index 0. The adapters read the cover back with the same type test, so both
            // sides must change together.
            if(magazine.getResourceType() == 1) {
                magazine.setCoverPicList(new String[] {null, item.getString("coverImage")});
            } else {
                magazine.setCoverPicList(new String[] {item.getString("coverImage")});
            }
            magazine.setNote(item.getString("note"));
            if(magazine.getResourceType() == 1) {
                // Type 1 summaries join the year and issue numbers with fixed characters between
                // them; other types show the author string instead.
                magazine.setSummary(item.getInt("year") + "年" + item.getInt("issue") + "期");
            } else {
                magazine.setSummary(item.getString("author"));
            }
            // Only the value 1 counts as subscribed; any other number gives false.
            magazine.setSubscribed(item.getInt("isFavorite") == 1);

            book.setMagazine(magazine);

            bookList.add(book);
        }

        return bookList;
    }

    /**
     * Follows the same contract as parseMagazineItems: a null array gives null and a missing key
     * throws. The owner is built from the nested user object through UserCache.
     */
    public static List<BookInfo> parseFolderItems(JSONArray array) throws JSONException {
        if(array == null) {
            return null;
        }

        List<BookInfo> bookList = new ArrayList<BookInfo>();
        JSONObject item;
        BookInfo book;
        CollectionDetail detail;
        for(int i = 0;i < array.length();i++) {
            item = array.getJSONObject(i);

            book = new BookInfo();
            book.setPosition(8);

            detail = new CollectionDetail();
            detail.setOwner(UserCache.getInstance().parseUserWithMode(item.getJSONObject("user"), 2));

            detail.setCollection(new ArticleCollection());
            detail.getCollection().setName(item.getString("name"));
            detail.getCollection().setId(item.getString("folderId"));
            detail.getCollection().setIntro(item.getString("intro"));
            detail.getCollection().setCoverImage(item.getString("coverImage"));
            detail.getCollection().setSelected(item.getInt("isFavorite") == 1);

            book.setSocialInfo(detail);

            bookList.add(book);
        }

        return bookList;
    }

    /**
     * Searches by ID from the start of the list. When nothing matches it returns 0, which callers
     * cannot tell apart from a match at the first position.
     */
    public static int indexOfArticle(List<ArticleContent> list, String articleId) {
        for(int i = 0;i < list.size();i++) {
            if(articleId.equals(list.get(i).getID())) {
                return i;
            }
        }


        return 0;
    }

    public static String buildArticleHtml(ArticleBody body) {
        // A null body, or a body without a resource name, yields a fixed error page instead of the
        // article.
        if(body == null || body.getResourceName() == null) {
            return "<!DOCTYPE html><html lang=\"zh-cn\"><head></head>"
                    + "<body><br><br><p style=\"color:#CCCCCC;\"> o&gt_&lt"
                    + "o文章加载出错啦！！！</p>"
                    + "</body></html>";
        } else {
            return "<!DOCTYPE html><html lang=\"zh-cn\"><head><meta charset=\"utf-8\"></head>"
                    + "<body class=\"disable-default-action\" >"
                    + "<header><h1>" + body.getTitle() + "</h1>"
                    + "<article>"
                    + body.getContent()
                    + "</article>"
                    + "</body></html>";
        }
    }
}
