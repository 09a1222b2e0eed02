/*
 * Holds one article's audio together with its download and playback state: article and resource
 * ids and names, title, author and summary, the audio source and image, duration and size, a
 * download state, a file path and a play progress. The full constructor sets every field at once,
 * and the empty one leaves them all null or zero.
 */
package com.galleza.hulu.entity.resource.article;

import com.galleza.hulu.entity.common.BaseBean;

public class AudioDBItem extends BaseBean {

    /**
     * Values for downloadState: not downloaded (0), downloaded (1) and downloading (2); the setter
     * stores any int without checking it against these.
     */
    public static final int STATE_NO_DOWNLOAD = 0;
    public static final int STATE_DOWNLOAD_ED = 1;
    public static final int STATE_DOWNLOAD_ING = 2;

    //文章ID
    private String articleId;

    private String title;

    private String author;


    //文章资源简介
    private String summary;

    //音频
    private String audio;

    private String audioImage;
    //文章时长
    private int originalDuration;
    //文章大小
    private int originalSize;

    //下载状态
    private int downloadState;

    //文件路径
    private String  path;


    //播放进度
    private int playProgress;


    private String resourceName;
    private String resourceId;

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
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

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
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

    public int getOriginalDuration() {
        return originalDuration;
    }

    public void setOriginalDuration(int originalDuration) {
        this.originalDuration = originalDuration;
    }

    public int getOriginalSize() {
        return originalSize;
    }

    public void setOriginalSize(int originalSize) {
        this.originalSize = originalSize;
    }

    public int getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getPlayProgress() {
        return playProgress;
    }

    public void setPlayProgress(int playProgress) {
        this.playProgress = playProgress;
    }

    /**
     * Arguments follow field order except that resourceName and resourceId come last; with
     * thirteen positional parameters, swapping two Strings or two ints still compiles.
     */
    public AudioDBItem(String articleId, String title, String author, String summary, String audio, String audioImage,
                       int originalDuration, int originalSize, int downloadState, String path, int playProgress, String resourceName, String resourceId) {
        this.articleId = articleId;
        this.title = title;
        this.author = author;
        this.summary = summary;
        this.audio = audio;
        this.audioImage = audioImage;
        this.originalDuration = originalDuration;
        this.originalSize = originalSize;
        this.downloadState = downloadState;
        this.path = path;
        this.playProgress = playProgress;
        this.resourceName = resourceName;
        this.resourceId = resourceId;
    }

    /**
     * Every field stays null or zero, so downloadState starts at STATE_NO_DOWNLOAD.
     */
    public AudioDBItem() {
    }


}
