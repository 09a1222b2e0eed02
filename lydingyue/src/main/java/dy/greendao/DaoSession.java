/*
 * Gives each session its own clone of the master's ArticleSeatDao config, with an identity scope
 * of the requested type, and a DAO built on that clone. Because the config is cloned, sessions
 * keep separate entity caches, and clear empties only this session's cache.
 */
package dy.greendao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig articleSeatDaoConfig;

    private final ArticleSeatDao articleSeatDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        articleSeatDaoConfig = daoConfigMap.get(ArticleSeatDao.class).clone();
        articleSeatDaoConfig.initIdentityScope(type);

        articleSeatDao = new ArticleSeatDao(articleSeatDaoConfig, this);

        registerDao(ArticleSeat.class, articleSeatDao);
    }

    public void clear() {
        articleSeatDaoConfig.clearIdentityScope();
    }

    public ArticleSeatDao getArticleSeatDao() {
        return articleSeatDao;
    }
}
