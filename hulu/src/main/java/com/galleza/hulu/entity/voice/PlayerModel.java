/*
 * Holds the player's state row for greenDAO: autoId, audioAutoId and two play flags, with the
 * referenced Audio loaded lazily. getAudio compares audioAutoId with audio__resolvedKey and, on a
 * mismatch, loads the row through the session's AudioDao and caches it; setAudio sets the object,
 * foreign key and resolved key in one step. The session arrives through __setDaoSession, and
 * without it getAudio can only return an already cached Audio or throw a DaoException.
 */
package com.galleza.hulu.entity.voice;

import com.galleza.greendao.gen.AudioDao;
import com.galleza.greendao.gen.DaoSession;
import com.galleza.hulu.entity.resource.voice.Audio;

import org.greenrobot.greendao.DaoException;

/** The player's current audio and its state. */
public class PlayerModel {
    private Long autoId;
    private Long audioAutoId;
    private boolean isPlaying;
    private boolean isPlayFinished;

    /** The audio this row points at (AUDIO row audioAutoId), loaded on first use. */
    private Audio audio;
    /**
     * Null until the first resolution or setAudio call.
     */
    private Long audio__resolvedKey;
    private transient DaoSession daoSession;

    public PlayerModel() {
    }

    /**
     * Leaves audio unresolved, so the first getAudio call looks up audioAutoId through the
     * session.
     */
    public PlayerModel(Long autoId, Long audioAutoId, boolean isPlaying, boolean isPlayFinished) {
        this.autoId = autoId;
        this.audioAutoId = audioAutoId;
        this.isPlaying = isPlaying;
        this.isPlayFinished = isPlayFinished;
    }

    public Long getAutoId() {
        return autoId;
    }

    public void setAutoId(Long autoId) {
        this.autoId = autoId;
    }

    public Long getAudioAutoId() {
        return audioAutoId;
    }

    /**
     * Changing only the key does not clear the cached audio; getAudio notices the mismatch with
     * audio__resolvedKey and reloads.
     */
    public void setAudioAutoId(Long audioAutoId) {
        this.audioAutoId = audioAutoId;
    }

    public boolean getIsPlaying() {
        return isPlaying;
    }

    public void setIsPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    public boolean getIsPlayFinished() {
        return isPlayFinished;
    }

    public void setIsPlayFinished(boolean isPlayFinished) {
        this.isPlayFinished = isPlayFinished;
    }

    /** To-one relationship, resolved on first access. */
    public Audio getAudio() {
        Long key = this.audioAutoId;
        // For example, a resolved key of 3 with audioAutoId 3 returns the cached audio with no
        // query, while audioAutoId 4 forces a load.
        if (audio__resolvedKey == null || !audio__resolvedKey.equals(key)) {
            if (daoSession == null) {
                if (audio != null) {
                    return audio;
                }
                throw new DaoException("Entity is detached from DAO context");
            }
            AudioDao targetDao = daoSession.getAudioDao();
            // A missing row yields null, which is cached for this key like any other result.
            Audio audioNew = targetDao.load(key);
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
            // The foreign key follows the object, and a null audio clears it.
            audioAutoId = audio == null ? null : audio.getAutoId();
            audio__resolvedKey = audioAutoId;
        }
    }

    /** Called by the DAO when the entity is loaded or inserted. */
    public void __setDaoSession(DaoSession daoSession) {
        // Without this session, getAudio cannot query and falls back to the cached Audio or
        // throws.
        this.daoSession = daoSession;
    }
}
