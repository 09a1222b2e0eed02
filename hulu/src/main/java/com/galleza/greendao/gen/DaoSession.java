/*
 * Builds one greenDAO session over a database. It takes the shared per-DAO configs and gives each
 * a private copy with its own identity scope. It then builds the seven DAOs on those copies and
 * registers each under its entity class. Callers reach the tables through the getters, or through
 * the inherited entity-based methods, which find the DAO by the entity's class. clear() empties
 * the identity scopes of all seven configs, so entities cached by this session are forgotten.
 */
package com.galleza.greendao.gen;

import com.galleza.hulu.entity.database.ReadHistory;
import com.galleza.hulu.entity.label.SearchHistory;
import com.galleza.hulu.entity.resource.voice.Audio;
import com.galleza.hulu.entity.search.SearchLabelItem;
import com.galleza.hulu.entity.voice.DownloadItemAudio;
import com.galleza.hulu.entity.voice.PlayerList;
import com.galleza.hulu.entity.voice.PlayerModel;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the configs; each holds this session's identity scope, the cache that
     * clear() empties.
     */
    private final DaoConfig audioDaoConfig;
    private final DaoConfig downloadItemAudioDaoConfig;
    private final DaoConfig playerListDaoConfig;
    private final DaoConfig playerModelDaoConfig;
    private final DaoConfig readHistoryDaoConfig;
    private final DaoConfig searchHistoryDaoConfig;
    private final DaoConfig searchLabelItemDaoConfig;

    /**
     * One DAO per table, each built on the config of the same name.
     */
    private final AudioDao audioDao;
    private final DownloadItemAudioDao downloadItemAudioDao;
    private final PlayerListDao playerListDao;
    private final PlayerModelDao playerModelDao;
    private final ReadHistoryDao readHistoryDao;
    private final SearchHistoryDao searchHistoryDao;
    private final SearchLabelItemDao searchLabelItemDao;

    /**
     * daoConfigMap must hold an entry for each of the seven DAO classes; a missing one makes get
     * return null and the clone call throw. The same type is applied to every config, so all
     * tables share one caching mode.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning first means the scope made next belongs to this session's copy rather than to
        // the map's shared config.
        audioDaoConfig = daoConfigMap.get(AudioDao.class).clone();
        audioDaoConfig.initIdentityScope(type);

        downloadItemAudioDaoConfig = daoConfigMap.get(DownloadItemAudioDao.class).clone();
        downloadItemAudioDaoConfig.initIdentityScope(type);

        playerListDaoConfig = daoConfigMap.get(PlayerListDao.class).clone();
        playerListDaoConfig.initIdentityScope(type);

        playerModelDaoConfig = daoConfigMap.get(PlayerModelDao.class).clone();
        playerModelDaoConfig.initIdentityScope(type);

        readHistoryDaoConfig = daoConfigMap.get(ReadHistoryDao.class).clone();
        readHistoryDaoConfig.initIdentityScope(type);

        searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
        searchHistoryDaoConfig.initIdentityScope(type);

        searchLabelItemDaoConfig = daoConfigMap.get(SearchLabelItemDao.class).clone();
        searchLabelItemDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its scope, since each DAO takes its
        // config, scope included, when it is constructed.
        audioDao = new AudioDao(audioDaoConfig, this);
        downloadItemAudioDao = new DownloadItemAudioDao(downloadItemAudioDaoConfig, this);
        playerListDao = new PlayerListDao(playerListDaoConfig, this);
        playerModelDao = new PlayerModelDao(playerModelDaoConfig, this);
        readHistoryDao = new ReadHistoryDao(readHistoryDaoConfig, this);
        searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);
        searchLabelItemDao = new SearchLabelItemDao(searchLabelItemDaoConfig, this);

        // Registration maps each entity class to its DAO; the inherited generic calls such as
        // insert(entity) look up the DAO here.
        registerDao(Audio.class, audioDao);
        registerDao(DownloadItemAudio.class, downloadItemAudioDao);
        registerDao(PlayerList.class, playerListDao);
        registerDao(PlayerModel.class, playerModelDao);
        registerDao(ReadHistory.class, readHistoryDao);
        registerDao(SearchHistory.class, searchHistoryDao);
        registerDao(SearchLabelItem.class, searchLabelItemDao);
    }

    /**
     * Only the in-memory caches are emptied and the database rows stay, so later loads read fresh
     * rows instead of returning cached instances.
     */
    public void clear() {
        audioDaoConfig.clearIdentityScope();
        downloadItemAudioDaoConfig.clearIdentityScope();
        playerListDaoConfig.clearIdentityScope();
        playerModelDaoConfig.clearIdentityScope();
        readHistoryDaoConfig.clearIdentityScope();
        searchHistoryDaoConfig.clearIdentityScope();
        searchLabelItemDaoConfig.clearIdentityScope();
    }

    public AudioDao getAudioDao() {
        return audioDao;
    }

    public DownloadItemAudioDao getDownloadItemAudioDao() {
        return downloadItemAudioDao;
    }

    public PlayerListDao getPlayerListDao() {
        return playerListDao;
    }

    public PlayerModelDao getPlayerModelDao() {
        return playerModelDao;
    }

    public ReadHistoryDao getReadHistoryDao() {
        return readHistoryDao;
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }

    public SearchLabelItemDao getSearchLabelItemDao() {
        return searchLabelItemDao;
    }
}
