package com.galleza.hulu.media.model;

import android.support.v4.media.MediaMetadataCompat;
import android.text.TextUtils;

import com.galleza.hulu.entity.resource.ResourceEntity;
import com.galleza.hulu.entity.resource.article.AudioDBItem;
import com.galleza.hulu.entity.resource.article.SimpleArticle;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * What the music service plays: the tracks of the list a screen handed over (a folder's
 * articles, an audio course, the downloaded audios) and where that list came from. A paid track
 * of a course that was not bought is left out.
 */
public class MusicProvider {
    private static final MusicProvider INSTANCE = new MusicProvider();

    private final List<MediaMetadataCompat> tracks = new ArrayList<>();
    private String sourceId;
    private boolean playingFolder;
    private String resourceId;
    private boolean buyable;

    private MusicProvider() {
    }

    public static MusicProvider getInstance() {
        return INSTANCE;
    }

    /** A folder's (or resource's) articles that have audio. */
    public synchronized void setPlaylist(List<? extends SimpleArticle> articles) {
        tracks.clear();
        for (SimpleArticle article : articles) {
            if (!TextUtils.isEmpty(article.getAudioContent())) {
                tracks.add(track(article.getArticleId(), article.getTitle(), article.getAuthor(),
                        article.getCoverImage(), article.getAudioContent(), article.getOriginalDuration()));
            }
        }
    }

    /** The downloaded audios, played from their files. */
    public synchronized void setMusicList(List<AudioDBItem> items) {
        tracks.clear();
        sourceId = null;
        resourceId = null;
        for (AudioDBItem item : items) {
            String uri = !TextUtils.isEmpty(item.getPath()) ? android.net.Uri.fromFile(new File(item.getPath())).toString() : item.getAudio();
            tracks.add(track(item.getArticleId(), item.getTitle(), item.getAuthor(), item.getAudioImage(), uri,
                    item.getOriginalDuration()));
        }
    }

    /** An audio course: its free articles, or all of them once it was bought. */
    public synchronized void setResource(ResourceEntity resource) {
        tracks.clear();
        boolean bought = resource.getIsBuy() == 1;
        List<SimpleArticle> articles = resource.getArticles() != null ? resource.getArticles() : resource.getFreeArticles();
        if (articles == null) {
            return;
        }
        for (SimpleArticle article : articles) {
            if ((bought || article.getIsFree() == 1) && !TextUtils.isEmpty(article.getAudioContent())) {
                tracks.add(track(article.getArticleId(), article.getTitle(), article.getAuthor(),
                        resource.getCoverImage(), article.getAudioContent(), article.getOriginalDuration()));
            }
        }
    }

    private static MediaMetadataCompat track(String id, String title, String artist, String art, String source, int seconds) {
        return new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, id)
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, artist)
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, art)
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, source)
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, seconds * 1000L)
                .build();
    }

    public synchronized List<MediaMetadataCompat> getTracks() {
        return new ArrayList<>(tracks);
    }

    /** The index of the track, or -1. */
    public synchronized int indexOf(String mediaId) {
        for (int i = 0; i < tracks.size(); i++) {
            if (TextUtils.equals(mediaId, tracks.get(i).getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID))) {
                return i;
            }
        }
        return -1;
    }

    public synchronized MediaMetadataCompat getTrack(int index) {
        return index >= 0 && index < tracks.size() ? tracks.get(index) : null;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setPlayingFolder(boolean playingFolder) {
        this.playingFolder = playingFolder;
    }

    /** Whether the list is the folder's (or the resource's) already. */
    public boolean isSameSource(String id, boolean folder) {
        return TextUtils.equals(sourceId, id) && playingFolder == folder;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
        this.sourceId = resourceId;
        this.playingFolder = false;
    }

    public void setAlbumId(String albumId) {
        setResourceId(albumId);
    }

    public void setBuyable(boolean buyable) {
        this.buyable = buyable;
    }

    public void setIsBuy(boolean isBuy) {
        setBuyable(isBuy);
    }

    /** Whether the list is the course's, in the same bought state. */
    public boolean hasResource(String id, boolean isBuy) {
        return TextUtils.equals(resourceId, id) && buyable == isBuy;
    }

    public boolean isCurrentAlbum(String id, boolean isBuy) {
        return hasResource(id, isBuy);
    }
}
