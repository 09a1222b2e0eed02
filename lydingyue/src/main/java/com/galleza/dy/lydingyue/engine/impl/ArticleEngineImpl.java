/*
 * Fetches article data through signed HTTP posts, turns the JSON reply into an ArticleBody, and
 * renders that body as a full HTML page for display. toArticleBody fills the body field by field,
 * then prepares a share bitmap: either later, through the image loader with a centered square
 * crop, or at once from the bundled logo. addHead and addHeadPrivate share one layout. Each calls
 * getFontSize to set the fontSize field, then embeds that size in the page CSS with the title,
 * author, raw content and, for a non-valid article, a login or membership prompt. addHeadPrivate
 * differs only by placing a top image section above the title.
 */
package com.galleza.dy.lydingyue.engine.impl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.view.View;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.common.LoginManager;
import com.galleza.dy.lydingyue.engine.ArticleEngine;
import com.galleza.dy.lydingyue.modal.ArticleBody;
import com.galleza.dy.lydingyue.modal.RelevantArticle;
import com.galleza.dy.lydingyue.modal.User;
import com.galleza.dy.lydingyue.net.api.request.FreeArticleRequest;
import com.galleza.dy.lydingyue.net.request.SignedRequest;
import com.galleza.dy.lydingyue.util.DebugLog;
import com.galleza.dy.lydingyue.util.MyApp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文章内容逻辑处理类
 *
 */
public class ArticleEngineImpl implements ArticleEngine {

    /**
     * CSS font sizes in rem, chosen by the user's font setting 0 to 3 in getFontSize.
     */
    public static String FONT_M = "1.1rem";
    public static String FONT_L = "1.25rem";
    public static String FONT_XL = "1.3rem";
    public static String FONT_XXL = "1.5rem";
    /**
     * Written as a side effect of getFontSize and read by both page builders; it keeps its
     * previous value, initially null, when the font setting is outside 0 to 3.
     */
    private String fontSize;
    /**
     * Captured once when the engine is constructed; getFontSize reads the font setting from this
     * object instead of asking LoginManager again.
     */
    User user = LoginManager.getInstance().getUser();

    /**
     * Maps the font setting to one of the rem constants by writing the fontSize field; the return
     * value is always null, so callers must read the field after the call, as addHead does.
     */
    private String getFontSize() {
        switch (user.getFontSet()) {
            case 0:
                fontSize = FONT_M;
                break;
            case 1:
                fontSize = FONT_L;
                break;
            case 2:
                fontSize = FONT_XL;
                break;
            case 3:
                fontSize = FONT_XXL;
                break;
        }
        return null;
    }

    /**
     * Builds the request from resource type, resource ID, index and article ID, signs it through
     * SignedRequest and posts it; the reply goes to the given handler, so nothing is returned
     * here.
     */
    @Override
    public void getArticle(int resourceType, AsyncHttpResponseHandler asyncHttpResponseHandler, String resourceID, String index, String articleID) {
        FreeArticleRequest request = new FreeArticleRequest(resourceType, resourceID, index, articleID);
        new SignedRequest(request).post(asyncHttpResponseHandler);
    }

    /**
     * Same signed post as the other overloads, but the request is built from resource ID, article
     * ID and the isMobileAuth flag.
     */
    @Override
    public void getArticle(AsyncHttpResponseHandler asyncHttpResponseHandler, String resourceID, String articleID, String isMobileAuth) {
        FreeArticleRequest request = new FreeArticleRequest(resourceID, articleID, isMobileAuth);
        new SignedRequest(request).post(asyncHttpResponseHandler);
    }

    /**
     * Posts a request built only from the user ID and article base ID; each overload uses a
     * different FreeArticleRequest constructor.
     */
    @Override
    public void getArticleLC(AsyncHttpResponseHandler asyncHttpResponseHandler, String userID, String articleBaseID) {
        FreeArticleRequest request = new FreeArticleRequest(userID, articleBaseID);
        new SignedRequest(request).post(asyncHttpResponseHandler);
    }


    /**
     * Parses the reply into a new ArticleBody. Fields are copied only when Code equals 0000;
     * otherwise, or when a JSONException stops parsing part way, the body keeps its defaults or
     * whatever was already set. The share image step runs after parsing whether or not Code
     * matched, so an unparsed body still gets the default logo.
     */
    @Override
    public ArticleBody toArticleBody(String str) {
        final ArticleBody body = new ArticleBody();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(str);
            // Code must be a JSON string for this cast to succeed; it is compared with the literal
            // 0000.
            if (((String) jsonObject.get("Code")).equals("0000")) {
                body.setIsValid(jsonObject.getInt("IsValid"));
                //是否收藏
                body.setFavorite(jsonObject.getInt("IsFavorite") == 0 ? false : true);
                body.setId(jsonObject.getString("ID"));
                body.setTitle(jsonObject.getString("Title"));
                body.setContent(jsonObject.getString("Content"));
                body.setAuthor(jsonObject.getString("Author"));
                body.setResouceID(jsonObject.getString("ResourceID"));
                body.setResourceType(jsonObject.getInt("ResourceType"));
                body.setResourceName(jsonObject.getString("ResourceName"));
                body.setSummary(jsonObject.getString("Summary"));
                body.setNextID(jsonObject.getString("NextID"));
                body.setNextName(jsonObject.getString("NextName"));
                body.setPrevID(jsonObject.getString("PrevID"));
                body.setPrevName(jsonObject.getString("PrevName"));
                body.setUrl(jsonObject.getString("Url"));
                // The one Image field feeds both the top image used by addHeadPrivate and the
                // share image checked after parsing.
                body.setTopImg(jsonObject.getString("Image"));
                body.setAbstract(jsonObject.getString("Abstract"));
                body.setShareImg(jsonObject.getString("Image"));
                // getJSONArray throws when RelevantArticles is absent or not an array; the catch
                // then leaves the like and share counts and IsLike unset.
                body.setRelevantArticles(toRelevantArticles(jsonObject.getJSONArray("RelevantArticles")));
                body.setLikesCount(jsonObject.getInt("LikesCount"));
                body.setSharesCount(jsonObject.getInt("SharesCount"));
                body.setIsLike(jsonObject.getInt("IsLike") == 1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The image counts as present only when it is non-empty and is not the text null, which
        // getString returns for a JSON null value.
        if (!TextUtils.isEmpty(body.getShareImg()) && !(body.getShareImg().equals("null"))) {
            body.setHaveImg(true);
            // loadImage runs asynchronously, so the body is returned before these callbacks fire
            // and shareBitmap may still be unset when the caller first reads it.
            ImageLoader.getInstance().loadImage(body.getShareImg(), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {

                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {
                    // On failure the bundled share logo is used, so a bitmap is still supplied.
                    Bitmap bitmap = BitmapFactory.decodeResource(MyApp.getInstance().getResources(), R.drawable.logo_share);
                    body.setShareBitmap(bitmap);
                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    // Crops the loaded image to a centered square and shrinks it to 150 pixels.
                    // Example: 300 wide by 200 high gives x = 50 and a 200 square; 200 exceeds 150
                    // and height is not greater than width, so the scale is 150/200 = 0.75, giving
                    // 150 by 150.
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    int newWidth = width;
                    int newHeight = height;
                    int x = 0;
                    // crop to a centered square
                    if (newHeight > newWidth) {
                        newHeight = newWidth;
                    } else if (newHeight < newWidth) {
                        x = (newWidth - newHeight) / 2;
                        newWidth = newHeight;
                    }
                    Matrix matrix = new Matrix();
                    // Squares of 150 or less keep their size; otherwise 150 is divided by the
                    // shorter original side, which equals the square's side in every branch.
                    if (newHeight > 150) {
                        float scal = 0;
                        if (height > width) {
                            scal = ((float) 150) / width;
                        } else {
                            scal = ((float) 150) / height;
                        }
                        matrix.postScale(scal, scal);
                    } else {
                        matrix.postScale(1, 1);
                    }
                    // createBitmap applies the matrix to the cropped region with filtering, so the
                    // result is the scaled square and not the raw crop.
                    bitmap = Bitmap.createBitmap(bitmap, x, 0, newWidth, newHeight, matrix, true);
                    DebugLog.debugLog("图片", width + "  " + height + "      " + bitmap.getWidth() + "  " + bitmap.getHeight());
                    body.setShareBitmap(bitmap);
                }

                @Override
                public void onLoadingCancelled(String s, View view) {

                }
            });
        } else {
            // With no usable image, the share image falls back to a fixed logo address and the
            // bundled logo bitmap is set at once.
            body.setShareImg("http://plus.example/content/images/public/logoIcon.png");
            body.setHaveImg(false);
            Bitmap bitmap = BitmapFactory.decodeResource(MyApp.getInstance().getResources(), R.drawable.logo_share);
            body.setShareBitmap(bitmap);
        }
        return body;
    }

    /**
     * Converts each array element into a RelevantArticle, and an empty array returns null rather
     * than an empty list. CoverPicList is split on commas, and the page builders show only the
     * first entry.
     */
    private List<RelevantArticle> toRelevantArticles(JSONArray j) throws JSONException {
        if (j != null & j.length() != 0) {
            List<RelevantArticle> list = new ArrayList<RelevantArticle>();
            for (int i = 0; i < j.length(); i++) {
                JSONObject jsonObject = j.getJSONObject(i);
                RelevantArticle article = new RelevantArticle();
                article.setId(jsonObject.getString("ID"));
                article.setTitle(jsonObject.getString("Title"));
                article.setResourceID(jsonObject.getString("ResourceID"));
                article.setResourceType(jsonObject.getInt("ResourceType"));
                article.setResourceName(jsonObject.getString("ResourceName"));
                article.setYear(jsonObject.getInt("Year"));
                article.setIssue(jsonObject.getInt("Issue"));
                String[] strings = jsonObject.getString("CoverPicList").split(",");
                article.setCoverPicList(strings);
                list.add(article);
            }
            return list;
        }
        return null;
    }

    /**
     * Builds the HTML page for an article. A null body or null resource name yields a short error
     * page. Otherwise the page links the bundled common.css and jquery.js assets and wraps the
     * content between a header and a footer.
     */
    @Override
    public String addHead(ArticleBody articleBody) {
        String textHref = "";
        if (articleBody == null || articleBody.getResourceName() == null) {
            textHref = "<!DOCTYPE html><html lang=\"zh-cn\"><head></head><body><br><br><p style=\"color:#CCCCCC;\"> o&gt_&lt" +
                    "o文章加载出错啦！！！</p></body></html>";
        } else {
            // Must run before headStr is built, because the CSS below reads the fontSize field
            // that this call sets.
            getFontSize();
            String relevantArticles = "";
            // Each related article becomes a list item whose click calls clickOnAndroid on the
            // demo bridge with its resource ID and article ID.
            if (articleBody.getRelevantArticles() != null && articleBody.getRelevantArticles().size() != 0) {
                relevantArticles = "<section class=\"aboutArt\">\n" +
                        "    <h3>相关文章</h3>\n" +
                        "    <ul>";
                for (RelevantArticle article : articleBody.getRelevantArticles()) {
                    relevantArticles += "<li>\n" +
                            "  <a href=\"javascript:void(0);\" onClick=\"window.demo.clickOnAndroid('" + article.getResourceID() + "','" + article.getId() + "')\">\n" +
                            "   <dl>" +
                            "    <dd>" + article.getTitle() + "</dd>" +
                            "    <dt>《" + article.getResourceName() + "》" + article.getYear() + "年" + article.getIssue() + "期</dt>" +
                            "   </dl>" +
                            "   <span class=\"contspan\"><img class=\"contimg\" src=\"" + article.getCoverPicList()[0] + "\"></span>" +
                            "  </a> " +
                            "</li>";
                }
                relevantArticles += "</ul></section>";
            }
            String toBePay = "<div class=\"purview\">\n" +
                    "    <dl>\n" +
                    "        <dd>会员已到期，开通会员后继续阅读</dd>\n" +
                    "        <dt>\n" +
                    "        </dt>\n" +
                    "        <a href=\"javascript:void(0);\" onClick=\"window.demo.jsClickOnPur(7)\" class=\"p-a-btn\" href=\"/pay\">好的，去看看</a>\n" +
                    "    </dl>\n" +
                    "</div>";
            String toLogin = "<a href=\"javascript:void(0);\" onClick=\"window.demo.jsClickOnPur(7)\" class=\"purview-pub\" href=\"#\">登录后阅读全文</a>";
            String buy = "";
            // Any IsValid other than 1 appends a prompt after the content: a login link for
            // guests, or the membership-expired box for logged-in users; both call jsClickOnPur(7)
            // on the demo bridge.
            if (articleBody.getIsValid() != 1) {
                if (!LoginManager.getInstance().isLoggedIn()) {
                    //未登录
                    buy = toLogin;
                } else {
                    buy = toBePay;
                }
            } else {
                buy = "";
            }
            String author = "";
            // A null or empty author shows the editorial-board label; any other author is
            // HTML-encoded before insertion.
            if (TextUtils.isEmpty(articleBody.getAuthor())) {
                author = "编辑部";
            } else {
                author = TextUtils.htmlEncode(articleBody.getAuthor());
            }
            // Line height follows the chosen size: with 1.1rem the rule is calc(1.1rem +
            // 0.625rem), which is 1.725rem. The add and remove scripts toggle the followCancel
            // class on .topFollow elements. The title passes through String.valueOf, so a null
            // title shows as the text null, while the content is inserted as HTML without
            // encoding.
            String headStr = "<!DOCTYPE html>"
                    + "<html lang=\"zh-cn\">"
                    + "<head>"
                    + "<link rel=\"stylesheet\" href=\"file:///android_asset/common.css\" type=\"text/css\" />"
                    + "<meta charset=\"utf-8\">"
                    + "<style>"
                    + "p{"
                    + "line-height:calc(" + fontSize + " + 0.625rem);"
                    + "}"
                    + "</style>"
                    + "<script src=\"file:///android_asset/jquery.js\" type=\"text/javascript\"></script>"
                    + "</head>"
                    + "<body class=\"disable-default-action\" style=\"font-size:" + fontSize + "\">"
                    + "<header>"
                    + "<script>\n" +
                    "function add() {\n" +
                    "\t$(\".topFollow\").addClass(\"followCancel\");\n" +
                    "}\n" +
                    "function remove() {\n" +
                    "\t$(\".topFollow\").removeClass(\"followCancel\");\n" +
                    "}" +
                    "</script>" +
                    "<h1>" + TextUtils.htmlEncode(String.valueOf(articleBody.getTitle())) + "</h1>"
                    + "<h2><span class=\"line\"></span>"
                    + author
                    + "</h2>"
                    + "</header>"
                    + "<article>"
                    + articleBody.getContent()
                    + buy
                    + "</article>"
                    + "<footer>"
                    + "</footer>"
                    + "</body>"
                    + "</html>";
            textHref = headStr;
        }
        return textHref;
    }

    /**
     * Builds the same page as addHead, with a top image section placed between the header scripts
     * and the title whenever the top image is non-empty.
     */
    @Override
    public String addHeadPrivate(ArticleBody articleBody) {
        String textHref = "";
        if (articleBody == null || articleBody.getResourceName() == null) {
            textHref = "<!DOCTYPE html><html lang=\"zh-cn\"><head></head><body><br><br><p style=\"color:#CCCCCC;\"> o&gt_&lt" +
                    "o文章加载出错啦！！！</p></body></html>";
        } else {
            // Sets fontSize for the CSS below, as in addHead.
            getFontSize();
            String relevantArticles = "";
            if (articleBody.getRelevantArticles() != null && articleBody.getRelevantArticles().size() != 0) {
                relevantArticles = "<section class=\"aboutArt\">\n" +
                        "    <h3>相关文章</h3>\n" +
                        "    <ul>";
                for (RelevantArticle article : articleBody.getRelevantArticles()) {
                    relevantArticles += "<li>\n" +
                            "  <a href=\"javascript:void(0);\" onClick=\"window.demo.clickOnAndroid('" + article.getResourceID() + "','" + article.getId() + "')\">\n" +
                            "   <dl>" +
                            "    <dd>" + article.getTitle() + "</dd>" +
                            "    <dt>《" + article.getResourceName() + "》" + article.getYear() + "年" + article.getIssue() + "期</dt>" +
                            "   </dl>" +
                            "   <span class=\"contspan\"><img class=\"contimg\" src=\"" + article.getCoverPicList()[0] + "\"></span>" +
                            "  </a> " +
                            "</li>";
                }
                relevantArticles += "</ul></section>";
            }
            String toBePay = "<div class=\"purview\">\n" +
                    "    <dl>\n" +
                    "        <dd>会员已到期，开通会员后继续阅读</dd>\n" +
                    "        <dt>\n" +
                    "        </dt>\n" +
                    "        <a href=\"javascript:void(0);\" onClick=\"window.demo.jsClickOnPur(7)\" class=\"p-a-btn\" href=\"/pay\">好的，去看看</a>\n" +
                    "    </dl>\n" +
                    "</div>";
            String toLogin = "<a href=\"javascript:void(0);\" onClick=\"window.demo.jsClickOnPur(7)\" class=\"purview-pub\" href=\"#\">登录后阅读全文</a>";
            String buy = "";
            // Same gating as addHead: a non-valid article ends with a login or membership prompt,
            // depending on login state.
            if (articleBody.getIsValid() != 1) {
                if (!LoginManager.getInstance().isLoggedIn()) {
                    //未登录
                    buy = toLogin;
                } else {
                    buy = toBePay;
                }
            } else {
                buy = "";
            }
            String topImg = "";
            // The top image URL is HTML-encoded for the src attribute; an empty or null value
            // produces no section at all.
            if (!TextUtils.isEmpty(articleBody.getTopImg())) {
                topImg = "<section class=\"top-img\"><img src=\"" + TextUtils.htmlEncode(articleBody.getTopImg()) + "\"></section>";
            }
            String author = "";
            if (TextUtils.isEmpty(articleBody.getAuthor())) {
                author = "编辑部";
            } else {
                author = TextUtils.htmlEncode(articleBody.getAuthor());
            }
            String headStr = "<!DOCTYPE html>"
                    + "<html lang=\"zh-cn\">"
                    + "<head>"
                    + "<link rel=\"stylesheet\" href=\"file:///android_asset/common.css\" type=\"text/css\" />"
                    + "<meta charset=\"utf-8\">"
                    + "<style>"
                    + "p{"
                    + "line-height:calc(" + fontSize + " + 0.625rem);"
                    + "}"
                    + "</style>"
                    + "<script src=\"file:///android_asset/jquery.js\" type=\"text/javascript\"></script>"
                    + "</head>"
                    + "<body class=\"disable-default-action\" style=\"font-size:" + fontSize + "\">"
                    + "<header>"
                    + "<script>\n" +
                    "function add() {\n" +
                    "\t$(\".topFollow\").addClass(\"followCancel\");\n" +
                    "}\n" +
                    "function remove() {\n" +
                    "\t$(\".topFollow\").removeClass(\"followCancel\");\n" +
                    "}" +
                    "</script>"
                    + topImg
                    + "<h1>" + TextUtils.htmlEncode(String.valueOf(articleBody.getTitle())) + "</h1>"
                    + "<h2><span class=\"line\"></span>"
                    + author
                    + "</h2>"
                    + "</header>"
                    + "<article>"
                    + articleBody.getContent()
                    + buy
                    + "</article>"
                    + "<footer>"
                    + "</footer>"
                    + "</body>"
                    + "</html>";
            textHref = headStr;
        }
        return textHref;
    }

}
