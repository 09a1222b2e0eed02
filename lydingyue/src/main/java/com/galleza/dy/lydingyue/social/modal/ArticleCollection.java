/*
 * Model of an album of articles, filled from a JSON object by fromJson. The articles list is built
 * from nested entries, each parsed by ArticleProfile.fromJson. The selected and visible flags
 * never come from JSON; callers set them for display.
 */
package com.galleza.dy.lydingyue.social.modal;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专辑
 */
public class ArticleCollection {

    private String id;
    private String name;
    private String intro;
    private String coverImage;
    private List<ArticleProfile> articles;
    /**
     * Copied from the JSON "sys" integer as given.
     */
    private int sys;
    private int articlesCount;
    private boolean selected;
    private boolean visible;

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public List<ArticleProfile> getArticles() {
        return articles;
    }

    public void setArticles(List<ArticleProfile> articles) {
        this.articles = articles;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSys() {
        return sys;
    }

    public void setSys(int sys) {
        this.sys = sys;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getArticlesCount() {
        return articlesCount;
    }

    public void setArticlesCount(int articlesCount) {
        this.articlesCount = articlesCount;
    }

    /**
     * Fields are read in a fixed order inside one try, so the first missing or mistyped key stops
     * the rest. For example, a missing "coverImage" leaves coverImage, sys, articles and
     * articlesCount at their previous values. The intro is read separately afterwards.
     */
    public void fromJson(JSONObject data) {
        try {
            this.id = data.getString("id");
            this.name = data.getString("name");
            this.coverImage = data.getString("coverImage");
            this.sys = data.getInt("sys");

            // Reuses an existing list, so a collection parsed twice does not keep entries from the
            // earlier parse. Any caller holding the old list reference sees it cleared and
            // refilled.
            if (null == articles) {
                articles = new ArrayList<>();
            } else {
                articles.clear();
            }
            JSONArray corps = data.getJSONArray("articles");
            for (int i = 0; i < corps.length(); i++) {
                ArticleProfile profile = new ArticleProfile();
                profile.fromJson(corps.getJSONObject(i));
                articles.add(profile);
            }
            // Taken from JSON as its own value, not derived from articles.size(), so the two can
            // differ.
            this.articlesCount = data.getInt("articlesCount");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Uses its own try so that a missing "intro" only falls back to an empty string and does
        // not undo the fields already read.
        try {
            this.intro = data.getString("intro");

        } catch (JSONException e) {
            this.intro = "";
            e.printStackTrace();
        }
    }
}
