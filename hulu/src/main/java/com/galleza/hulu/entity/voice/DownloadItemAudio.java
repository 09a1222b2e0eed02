/*
 * Holds one audio download record for greenDAO: the five fields set by the full constructor, plus
 * transient progress and selection state. The linked Audio is cached in audio along with
 * audio__resolvedKey, the key it was resolved for. getAudio reloads through the session's AudioDao
 * whenever audioAutoId no longer matches that key, and setAudio updates the object, the foreign
 * key and the resolved key together. __setDaoSession must have run before getAudio can load;
 * without it, only an already cached Audio can be returned.
 */
package com.galleza.hulu.entity.voice;

import com.galleza.greendao.gen.AudioDao;
import com.galleza.greendao.gen.DaoSession;
import com.galleza.hulu.entity.resource.voice.Audio;

import org.greenrobot.greendao.DaoException;

/** An audio download: its FileDownloader id, whether it has finished, and the file. */
public class DownloadItemAudio {
    private Long autoId;
    private int downloadId;
    private boolean isDownload;
    private String path;
    private Long audioAutoId;

    /** The audio this row points at (AUDIO row audioAutoId), loaded on first use. */
    private Audio audio;
    /**
     * The key that audio was last loaded or set for; while it is null, every getAudio call goes
     * down the resolving branch.
     */
    private Long audio__resolvedKey;
    /**
     * Marked transient so it is never serialized; it is assigned only through __setDaoSession.
     */
    private transient DaoSession daoSession;

    /** Not kept: whether the download runs now, and the selection state of the list screens. */
    private transient boolean startDownload;
    private transient boolean select;
    private transient boolean canSelect;
    /**
     * Has the range of an int; together with totalBytes it is written only by setProgress, never
     * separately.
     */
    private transient int soFarBytes;
    private transient int totalBytes;

    public DownloadItemAudio() {
    }

    /**
     * The full constructor leaves audio and audio__resolvedKey null, so the first getAudio call
     * resolves audioAutoId.
     */
    public DownloadItemAudio(Long autoId, int downloadId, boolean isDownload, String path, Long audioAutoId) {
        this.autoId = autoId;
        this.downloadId = downloadId;
        this.isDownload = isDownload;
        this.path = path;
        this.audioAutoId = audioAutoId;
    }

    public Long getAutoId() {
        return autoId;
    }

    public void setAutoId(Long autoId) {
        this.autoId = autoId;
    }

    public int getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(int downloadId) {
        this.downloadId = downloadId;
    }

    public boolean getIsDownload() {
        return isDownload;
    }

    public void setIsDownload(boolean isDownload) {
        this.isDownload = isDownload;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Long getAudioAutoId() {
        return audioAutoId;
    }

    public void setAudioAutoId(Long audioAutoId) {
        this.audioAutoId = audioAutoId;
    }

    /** To-one relationship, resolved on first access. */
    public Audio getAudio() {
        // Reads the foreign key once so the comparison and the load both use the same value.
        Long key = this.audioAutoId;
        // A reload happens when nothing has been resolved yet or when audioAutoId has changed
        // since; for example, a resolved key of 5 with audioAutoId now 7 triggers a load of 7.
        if (audio__resolvedKey == null || !audio__resolvedKey.equals(key)) {
            // For a detached entity, any cached Audio is returned even if it belongs to an older
            // key; with nothing cached, a DaoException is thrown.
            if (daoSession == null) {
                if (audio != null) {
                    return audio;
                }
                throw new DaoException("Entity is detached from DAO context");
            }
            AudioDao targetDao = daoSession.getAudioDao();
            // load returns null when no AUDIO row has this key, and that null is then cached as
            // the result for the key.
            Audio audioNew = targetDao.load(key);
            // The object and its resolved key are assigned inside one synchronized block, which
            // uses the same lock as setAudio.
            synchronized (this) {
                audio = audioNew;
                audio__resolvedKey = key;
            }
        }
        return audio;
    }

    public void setAudio(Audio audio) {
        synchronized (this) {
            this.audio = audio;
            // Passing null sets both audioAutoId and audio__resolvedKey to null, so the next
            // getAudio call takes the resolving branch again.
            audioAutoId = audio == null ? null : audio.getAutoId();
            // Marks the given object as already resolved for its id, so getAudio returns it
            // without a query while the key is unchanged.
            audio__resolvedKey = audioAutoId;
        }
    }

    public boolean isStartDownload() {
        return startDownload;
    }

    public void setStartDownload(boolean startDownload) {
        this.startDownload = startDownload;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isCanSelect() {
        return canSelect;
    }

    public void setCanSelect(boolean canSelect) {
        this.canSelect = canSelect;
    }

    public int getSoFarBytes() {
        return soFarBytes;
    }

    public int getTotalBytes() {
        return totalBytes;
    }

    /**
     * Sets both counts in one call; for 512 of 2048 bytes, a caller dividing them as floating
     * values gets 0.25, that is 25 percent.
     */
    public void setProgress(int soFarBytes, int totalBytes) {
        this.soFarBytes = soFarBytes;
        this.totalBytes = totalBytes;
    }

    /** Called by the DAO when the entity is loaded or inserted. */
    public void __setDaoSession(DaoSession daoSession) {
        // Until this runs, getAudio has no DAO to load from and can only return a cached Audio.
        this.daoSession = daoSession;
    }
}
