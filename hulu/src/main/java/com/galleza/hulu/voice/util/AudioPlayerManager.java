package com.galleza.hulu.voice.util;

import com.galleza.greendao.gen.AudioDao;
import com.galleza.greendao.gen.DaoSession;
import com.galleza.greendao.gen.PlayerListDao;
import com.galleza.hulu.download.manager.DownloadManager;
import com.galleza.hulu.entity.resource.voice.Audio;
import com.galleza.hulu.entity.voice.PlayerList;
import com.galleza.hulu.util.GreenDaoManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The audio player's play list, kept in the PLAYER_LIST table so that it survives a restart, and
 * which entry plays. {@link #play} hands the entry to the player service through the EventBus.
 */
public class AudioPlayerManager {
    private static AudioPlayerManager instance;

    private final DaoSession daoSession;
    private final List<PlayerList> playList = new ArrayList<>();
    private int currentIndex;

    private AudioPlayerManager() {
        daoSession = GreenDaoManager.getInstance().getDaoSession();
        playList.addAll(daoSession.getPlayerListDao().queryBuilder().orderAsc(PlayerListDao.Properties.AutoId).list());
        for (int i = 0; i < playList.size(); i++) {
            if (playList.get(i).getIsPlaying()) {
                currentIndex = i;
            }
        }
    }

    public static synchronized AudioPlayerManager getInstance() {
        if (instance == null) {
            instance = new AudioPlayerManager();
        }
        return instance;
    }

    /** Replaces the list with the audios; the one at {@code index} becomes the current entry. */
    public void setPlayList(List<? extends Audio> audios, int index) {
        PlayerListDao listDao = daoSession.getPlayerListDao();
        AudioDao audioDao = daoSession.getAudioDao();
        listDao.deleteAll();
        playList.clear();
        for (int i = 0; i < audios.size(); i++) {
            Audio audio = audios.get(i);
            Audio stored = audioDao.queryBuilder().where(AudioDao.Properties.Id.eq(audio.getId())).unique();
            if (stored == null) {
                audio.setAutoId(null);
                audioDao.insert(audio);
                stored = audio;
            }
            PlayerList entry = new PlayerList(null, stored.getAutoId(), i == index, false);
            entry.setAudio(stored);
            listDao.insert(entry);
            playList.add(entry);
        }
        currentIndex = Math.max(0, Math.min(index, playList.size() - 1));
    }

    /** Sets the list and has the player play the entry at {@code index}. */
    public void play(List<? extends Audio> audios, int index) {
        setPlayList(audios, index);
        PlayerList current = getCurrent();
        if (current != null) {
            EventBus.getDefault().post(current);
        }
    }

    public List<PlayerList> getPlayList() {
        return playList;
    }

    public PlayerList getCurrent() {
        return playList.isEmpty() ? null : playList.get(currentIndex);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /** Makes the entry the current one. */
    public void setCurrent(PlayerList entry) {
        int index = playList.indexOf(entry);
        if (index < 0) {
            return;
        }
        for (int i = 0; i < playList.size(); i++) {
            PlayerList item = playList.get(i);
            if (item.getIsPlaying() != (i == index)) {
                item.setIsPlaying(i == index);
                daoSession.getPlayerListDao().update(item);
            }
        }
        currentIndex = index;
    }

    /** The entry after {@code index}, or null at the end. */
    public PlayerList getNext(int index) {
        return index + 1 < playList.size() ? playList.get(index + 1) : null;
    }

    public PlayerList getPrevious(int index) {
        return index > 0 && index - 1 < playList.size() ? playList.get(index - 1) : null;
    }

    /** Writes the entry and its audio (play position, likes) back to the database. */
    public void save(PlayerList entry) {
        if (entry == null) {
            return;
        }
        daoSession.getPlayerListDao().update(entry);
        if (entry.getAudio() != null) {
            daoSession.getAudioDao().update(entry.getAudio());
        }
    }

    /** The downloaded file of the audio, or null when it is not downloaded. */
    public String getDownloadPath(long audioAutoId) {
        return DownloadManager.getInstance().getPath(audioAutoId);
    }

    public String getCachedPath(long audioAutoId) {
        return getDownloadPath(audioAutoId);
    }
}
