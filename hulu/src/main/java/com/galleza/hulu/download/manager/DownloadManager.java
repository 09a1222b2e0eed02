/*
 * Keeps audio downloads as two in-memory lists loaded once from the database at creation: the
 * finished ones and the queue, both newest first. Queuing an audio writes an Audio row if needed
 * and a DownloadItemAudio row, then starts a FileDownloader task whose events all go to one
 * dispatcher. The dispatcher updates the queued item and forwards each event to the registered
 * listeners plus the single task listener; on completion it moves the item to the front of the
 * finished list. List changes reach load and queue listeners through a post to the main thread.
 */
package com.galleza.hulu.download.manager;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.galleza.greendao.gen.AudioDao;
import com.galleza.greendao.gen.DaoSession;
import com.galleza.greendao.gen.DownloadItemAudioDao;
import com.galleza.hulu.common.HuluApp;
import com.galleza.hulu.entity.resource.voice.Audio;
import com.galleza.hulu.entity.voice.DownloadItemAudio;
import com.galleza.hulu.util.GreenDaoManager;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The audio downloads: the finished ones ({@link #getDownloadAudios()}) and the queue
 * ({@link #getDownloadList()}), both kept in the DOWNLOAD_ITEM_AUDIO table, with the files in the
 * app's files folder. Downloads run through FileDownloader; screens listen to the queue.
 */
public class DownloadManager {
    /**
     * Created on first getInstance call; the constructor reads the database, so GreenDaoManager
     * must be ready before then.
     */
    private static DownloadManager instance;

    private final DaoSession daoSession;
    /**
     * Finished downloads, index 0 newest; new completions are inserted at the front.
     */
    private final List<DownloadItemAudio> downloadAudios = new ArrayList<>();
    /**
     * Queued downloads, in load order and then the order they were added.
     */
    private final List<DownloadItemAudio> downloadList = new ArrayList<>();
    /**
     * May hold duplicates; a listener added twice gets each event twice.
     */
    private final List<DownloadListener> listeners = new ArrayList<>();
    private final List<DownloadLoadListener> loadListeners = new ArrayList<>();
    private final List<DownloadQueueListener> queueListeners = new ArrayList<>();
    /**
     * One slot only; setting it replaces the previous task listener.
     */
    private DownloadListener taskListener;
    private DownloadChangeListener changeListener;
    /**
     * Used to run list-change callbacks on the main thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * The one listener given to every task started here; pending and warn are not overridden, so
     * those events reach no one.
     */
    private final DownloadListener dispatcher = new DownloadListener() {
        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            // Only queued items are searched, so an event for a task no longer queued changes
            // nothing but is still forwarded.
            DownloadItemAudio item = find(task);
            if (item != null) {
                item.setProgress(soFarBytes, totalBytes);
            }
            // Iterating a copy lets a listener remove itself during the callback without breaking
            // the loop.
            for (DownloadListener l : new ArrayList<>(allListeners())) {
                l.progress(task, soFarBytes, totalBytes);
            }
        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
            for (DownloadListener l : new ArrayList<>(allListeners())) {
                l.connected(task, etag, isContinue, soFarBytes, totalBytes);
            }
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            DownloadItemAudio item = find(task);
            if (item != null) {
                // Marks the row finished, stops the started flag and stores the file path, then
                // persists before moving the item between lists.
                item.setIsDownload(true);
                item.setStartDownload(false);
                item.setPath(task.getTargetFilePath());
                daoSession.getDownloadItemAudioDao().update(item);
                downloadList.remove(item);
                // Front insert keeps the finished list newest first.
                downloadAudios.add(0, item);
            }
            for (DownloadListener l : new ArrayList<>(allListeners())) {
                l.completed(task);
            }
            notifyLoaded();
            // When this completion empties the queue, queue listeners hear that downloads have
            // stopped.
            if (downloadList.isEmpty()) {
                for (DownloadQueueListener l : new ArrayList<>(queueListeners)) {
                    l.onDownloadsStopped();
                }
            }
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            DownloadItemAudio item = find(task);
            if (item != null) {
                // Only the in-memory item changes here; the database row keeps what start wrote.
                item.setStartDownload(false);
            }
            for (DownloadListener l : new ArrayList<>(allListeners())) {
                l.paused(task, soFarBytes, totalBytes);
            }
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            DownloadItemAudio item = find(task);
            if (item != null) {
                item.setStartDownload(false);
            }
            for (DownloadListener l : new ArrayList<>(allListeners())) {
                l.error(task, e);
            }
        }
    };

    private DownloadManager() {
        daoSession = GreenDaoManager.getInstance().getDaoSession();
        // Descending AutoId order puts the newest rows first in both lists; each row goes to one
        // list by its downloaded flag.
        for (DownloadItemAudio item : daoSession.getDownloadItemAudioDao().queryBuilder()
                .orderDesc(DownloadItemAudioDao.Properties.AutoId).list()) {
            (item.getIsDownload() ? downloadAudios : downloadList).add(item);
        }
    }

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /** The finished downloads, newest first. */
    public List<DownloadItemAudio> getDownloadAudios() {
        return downloadAudios;
    }

    /** The downloads that have not finished. */
    public List<DownloadItemAudio> getDownloadList() {
        return downloadList;
    }

    public void download(Audio audio) {
        List<Audio> one = new ArrayList<>();
        one.add(audio);
        download(one);
    }

    /** Queues the audios that are neither downloaded nor queued, and starts them. */
    public void download(List<? extends Audio> audios) {
        // Skipped entries: null audio, empty URL, or an id already in either list. Because each
        // new item joins the queue before the next check, the same audio twice in one call is
        // queued once.
        AudioDao audioDao = daoSession.getAudioDao();
        for (Audio audio : audios) {
            if (audio == null || TextUtils.isEmpty(audio.getAudio()) || isKnown(audio.getId())) {
                continue;
            }
            Audio stored = audioDao.queryBuilder().where(AudioDao.Properties.Id.eq(audio.getId())).unique();
            // No stored Audio with this id: the key is cleared so the insert assigns a new one,
            // which greenDAO writes back into the entity.
            if (stored == null) {
                audio.setAutoId(null);
                audioDao.insert(audio);
                stored = audio;
            }
            DownloadItemAudio item = new DownloadItemAudio(null, 0, false, null, stored.getAutoId());
            item.setAudio(stored);
            daoSession.getDownloadItemAudioDao().insert(item);
            downloadList.add(item);
            start(item);
        }
        // Listeners are told once per call, even when nothing was queued.
        notifyLoaded();
    }

    public void addTasks(List<? extends Audio> audios) {
        download(audios);
    }

    private boolean isKnown(String audioId) {
        for (DownloadItemAudio item : downloadAudios) {
            // TextUtils.equals treats two nulls as equal, so an audio with no id matches any item
            // whose audio also has none.
            if (item.getAudio() != null && TextUtils.equals(item.getAudio().getId(), audioId)) {
                return true;
            }
        }
        for (DownloadItemAudio item : downloadList) {
            if (item.getAudio() != null && TextUtils.equals(item.getAudio().getId(), audioId)) {
                return true;
            }
        }
        return false;
    }

    private void start(DownloadItemAudio item) {
        Audio audio = item.getAudio();
        // The file goes to an audio folder under the app's files directory, named by the audio id.
        File file = new File(new File(HuluApp.getInstance().getFilesDir(), "audio"), audio.getId() + ".mp3");
        BaseDownloadTask task = FileDownloader.getImpl().create(audio.getAudio()).setPath(file.getPath())
                .setTag(audio.getId()).setListener(dispatcher);
        // The task id is stored before starting so find can map this task's callbacks back to the
        // item.
        item.setDownloadId(task.getId());
        item.setStartDownload(true);
        daoSession.getDownloadItemAudioDao().update(item);
        task.start();
    }

    private DownloadItemAudio find(BaseDownloadTask task) {
        for (DownloadItemAudio item : downloadList) {
            if (item.getDownloadId() == task.getId()) {
                return item;
            }
        }
        return null;
    }

    /**
     * Only queued items not marked started get a new task.
     */
    public void startAll() {
        for (DownloadItemAudio item : downloadList) {
            if (!item.isStartDownload()) {
                start(item);
            }
        }
    }

    public void pauseAll() {
        // FileDownloader's pauseAll pauses every running task it has, not only ones started here.
        FileDownloader.getImpl().pauseAll();
        for (DownloadItemAudio item : downloadList) {
            item.setStartDownload(false);
        }
        // Queue listeners are told at once, not through the main-thread post.
        for (DownloadQueueListener l : new ArrayList<>(queueListeners)) {
            l.onDownloadsStopped();
        }
    }

    /** Drops the whole queue. */
    public void deleteAll() {
        // Tasks are paused and rows deleted; the Audio rows and any partial files are left in
        // place.
        FileDownloader.getImpl().pauseAll();
        for (DownloadItemAudio item : downloadList) {
            daoSession.getDownloadItemAudioDao().delete(item);
        }
        downloadList.clear();
        notifyLoaded();
    }

    /** Deletes finished downloads and their files. */
    public void deleteAudios(List<DownloadItemAudio> audios) {
        for (DownloadItemAudio item : audios) {
            if (item.getPath() != null) {
                new File(item.getPath()).delete();
            }
            daoSession.getDownloadItemAudioDao().delete(item);
            downloadAudios.remove(item);
        }
        if (changeListener != null) {
            // The change listener hears once per call, after every item is handled.
            changeListener.onDeleteComplete();
        }
    }

    /** The file of a downloaded audio, or null. */
    public String getPath(Long audioAutoId) {
        for (DownloadItemAudio item : downloadAudios) {
            // A null id returns null; only finished downloads are searched.
            if (audioAutoId != null && audioAutoId.equals(item.getAudioAutoId())) {
                return item.getPath();
            }
        }
        return null;
    }

    public void addListener(DownloadListener listener) {
        listeners.add(listener);
    }

    /** Removes every listener the object registered. */
    public void removeListener(Object owner) {
        listeners.remove(owner);
        loadListeners.remove(owner);
        queueListeners.remove(owner);
        if (changeListener == owner) {
            changeListener = null;
        }
    }

    public void addTaskListener(DownloadListener listener) {
        taskListener = listener;
    }

    public void removeTaskListener() {
        taskListener = null;
    }

    public void addDownloadLoadListener(DownloadLoadListener listener) {
        loadListeners.add(listener);
    }

    /**
     * Adds rather than replaces, so calling it twice keeps both listeners.
     */
    public void setLoadListener(DownloadLoadListener listener) {
        addDownloadLoadListener(listener);
    }

    public void addDownloadQueueListener(DownloadQueueListener listener) {
        queueListeners.add(listener);
    }

    public void setChangeListener(DownloadChangeListener listener) {
        changeListener = listener;
    }

    /** Drops the listeners of screens that are gone; downloads keep running. */
    public void release() {
        listeners.clear();
        taskListener = null;
    }

    /**
     * A fresh list with registered listeners first and the task listener, if any, last.
     */
    private List<DownloadListener> allListeners() {
        List<DownloadListener> all = new ArrayList<>(listeners);
        if (taskListener != null) {
            all.add(taskListener);
        }
        return all;
    }

    private void notifyLoaded() {
        // Posted, so listeners run later on the main thread, after the caller returns; the lists
        // are copied when the post runs.
        main.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadLoadListener l : new ArrayList<>(loadListeners)) {
                    l.refreshAdapter();
                }
                for (DownloadQueueListener l : new ArrayList<>(queueListeners)) {
                    l.onDownloadUpdated();
                }
            }
        });
    }

    /** Told when the lists change. */
    public interface DownloadLoadListener {
        void refreshAdapter();
    }

    /** Told about the queue. */
    public interface DownloadQueueListener {
        void onDownloadUpdated();

        void onDownloadsStopped();
    }

    /** Told when finished downloads have been deleted. */
    public interface DownloadChangeListener {
        void onDeleteComplete();
    }
}
