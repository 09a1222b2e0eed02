/*
 * Turns DownloadManager's finished downloads into AudioDBItem records for the offline list, and
 * deletes one by article id. It holds no data of its own: each call reads the current finished
 * list again.
 */
package com.galleza.hulu.download.audio;

import com.galleza.hulu.download.manager.DownloadManager;
import com.galleza.hulu.entity.resource.article.AudioDBItem;
import com.galleza.hulu.entity.resource.voice.Audio;
import com.galleza.hulu.entity.voice.DownloadItemAudio;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The downloaded audios as the offline list shows and plays them: the finished downloads of
 * {@link DownloadManager}, each with its file.
 */
public final class AudioDownloadManager {
    private static AudioDownloadManager instance;

    private AudioDownloadManager() {
    }

    /**
     * Lazily created; synchronized so two threads calling at once get the same instance.
     */
    public static synchronized AudioDownloadManager getInstance() {
        if (instance == null) {
            instance = new AudioDownloadManager();
        }
        return instance;
    }

    /** Every finished download, newest first. */
    public List<AudioDBItem> getAllAudio() {
        // A new list each call, in the finished list's order; items whose audio is missing are
        // left out.
        List<AudioDBItem> items = new ArrayList<>();
        for (DownloadItemAudio download : DownloadManager.getInstance().getDownloadAudios()) {
            Audio audio = download.getAudio();
            if (audio == null) {
                continue;
            }
            AudioDBItem item = new AudioDBItem();
            item.setArticleId(audio.getArticleId());
            item.setTitle(audio.getTitle());
            item.setAuthor(audio.getAuthor());
            item.setAudio(audio.getAudio());
            item.setAudioImage(audio.getAudioImage());
            item.setOriginalDuration(audio.getDuration());
            item.setResourceId(audio.getResourceId());
            item.setPath(download.getPath());
            // File.length is 0 for a file that does not exist, so a path with no file gives size 0
            // as well.
            item.setOriginalSize(download.getPath() == null ? 0 : (int) new File(download.getPath()).length());
            item.setDownloadState(AudioDBItem.STATE_DOWNLOAD_ED);
            items.add(item);
        }
        return items;
    }

    /** Deletes the download (and its file) of this article. */
    public void deleteAudio(String articleId) {
        for (DownloadItemAudio download : DownloadManager.getInstance().getDownloadAudios()) {
            Audio audio = download.getAudio();
            // A null articleId matches nothing, so the call then does nothing.
            if (audio != null && articleId != null && articleId.equals(audio.getArticleId())) {
                // Wrapped in a new mutable list because deleteAudios iterates it while removing
                // the same items from the finished list.
                DownloadManager.getInstance().deleteAudios(new ArrayList<>(Collections.singletonList(download)));
                // Returning at once is needed: deleteAudios removes from the list this loop is
                // iterating, so going on would throw ConcurrentModificationException. Only the
                // first match is deleted.
                return;
            }
        }
    }
}
