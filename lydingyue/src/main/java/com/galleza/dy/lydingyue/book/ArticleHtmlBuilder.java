package com.galleza.dy.lydingyue.book;

import android.text.TextUtils;

import com.galleza.dy.lydingyue.modal.ArticleBody;

/**
 * The page of a book article as the reader shows it: title, author and the article's HTML text.
 */
public class ArticleHtmlBuilder {

    private ArticleHtmlBuilder() {
    }

    public static String buildArticleHtml(ArticleBody body) {
        StringBuilder html = new StringBuilder();
        html.append("<html><head><meta charset=\"utf-8\"/>")
                .append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"/>")
                .append("<title>").append(TextUtils.htmlEncode(nullToEmpty(body.getTitle()))).append("</title>")
                .append("</head><body>")
                .append("<h2>").append(TextUtils.htmlEncode(nullToEmpty(body.getTitle()))).append("</h2>");
        if (!TextUtils.isEmpty(body.getAuthor())) {
            html.append("<p class=\"author\">").append(TextUtils.htmlEncode(body.getAuthor())).append("</p>");
        }
        html.append(nullToEmpty(body.getContent())).append("</body></html>");
        return html.toString();
    }

    private static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }
}
