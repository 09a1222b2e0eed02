package com.galleza.hulu.entity.resource.voice;

import com.galleza.hulu.entity.common.BaseBean;

/** An audio (the spoken version of an article), also kept in the local database for the player and the downloads. */
public class Audio extends BaseBean {
    private Long autoId;
    private String id;
    private String articleId;
    private String resourceId;
    private String title;
    private String author;
    private String audio;
    private String audioImage;
    private String coverImage;
    private int duration;
    private String playDuration;
    private int playProgress;
    private int likesCount;
    private int isLike;

    public Audio() {
    }

    public Audio(Long autoId, String id, String articleId, String resourceId, String title, String author, String audio, String audioImage, String coverImage, int duration, String playDuration, int playProgress, int likesCount, int isLike) {
        this.autoId = autoId;
        this.id = id;
        this.articleId = articleId;
        this.resourceId = resourceId;
        this.title = title;
        this.author = author;
        this.audio = audio;
        this.audioImage = audioImage;
        this.coverImage = coverImage;
        this.duration = duration;
        this.playDuration = playDuration;
        this.playProgress = playProgress;
        this.likesCount = likesCount;
        this.isLike = isLike;
    }

    public Long getAutoId() {
        return autoId;
    }

    public void setAutoId(Long autoId) {
        this.autoId = autoId;
    }
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }
    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }
    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }
    public String getAudioImage() {
        return audioImage;
    }

    public void setAudioImage(String audioImage) {
        this.audioImage = audioImage;
    }
    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }
    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
    /** How far it was played, as the player shows it ("mm:ss"). */
    public String getPlayDuration() {
        return playDuration;
    }

    public void setPlayDuration(String playDuration) {
        this.playDuration = playDuration;
    }
    public int getPlayProgress() {
        return playProgress;
    }

    public void setPlayProgress(int playProgress) {
        this.playProgress = playProgress;
    }
    public int getLikesCount() {
        return likesCount;
    }

    public void setLikesCount(int likesCount) {
        this.likesCount = likesCount;
    }
    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }
}
