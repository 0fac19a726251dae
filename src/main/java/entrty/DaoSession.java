/*
 * Per-session holder for the two DAOs. It clones each registered DaoConfig so the identity scope
 * set here belongs to this session alone. It then builds the DAOs on those configs and registers
 * them by entity class for the base session's generic calls.
 */
package entrty;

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

    private final DaoConfig entrtyDaoConfig;
    private final DaoConfig noItemEntryDaoConfig;

    private final EntrtyDao entrtyDao;
    private final NoItemEntryDao noItemEntryDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity cache apart from other sessions made by the same
        // DaoMaster.
        entrtyDaoConfig = daoConfigMap.get(EntrtyDao.class).clone();
        entrtyDaoConfig.initIdentityScope(type);

        noItemEntryDaoConfig = daoConfigMap.get(NoItemEntryDao.class).clone();
        noItemEntryDaoConfig.initIdentityScope(type);

        entrtyDao = new EntrtyDao(entrtyDaoConfig, this);
        noItemEntryDao = new NoItemEntryDao(noItemEntryDaoConfig, this);

        // Lets the base session's insert, load and similar methods find the right DAO from an
        // entity's class.
        registerDao(Entrty.class, entrtyDao);
        registerDao(NoItemEntry.class, noItemEntryDao);
    }

    public EntrtyDao getEntrtyDao() {
        return entrtyDao;
    }

    public NoItemEntryDao getNoItemEntryDao() {
        return noItemEntryDao;
    }

}
