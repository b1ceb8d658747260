/*
 * Holds one DAO for each of the three entities, all sharing this session's database and identity
 * scope. The constructor copies each config from the master's map before setting its scope, so the
 * identity caches belong to this session alone. clear() empties those caches without touching the
 * database.
 */
package com.brariria.egprontuario.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig myConstantsDaoConfig;
    private final DaoConfig myAreaDaoConfig;
    private final DaoConfig myProductDaoConfig;

    private final MyConstantsDao myConstantsDao;
    private final MyAreaDao myAreaDao;
    private final MyProductDao myProductDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Map.get returns null for a DAO class that DaoMaster did not register, and clone() would
        // then throw. Cloning leaves the master's config unchanged for other sessions.
        myConstantsDaoConfig = daoConfigMap.get(MyConstantsDao.class).clone();
        myConstantsDaoConfig.initIdentityScope(type);

        myAreaDaoConfig = daoConfigMap.get(MyAreaDao.class).clone();
        myAreaDaoConfig.initIdentityScope(type);

        myProductDaoConfig = daoConfigMap.get(MyProductDao.class).clone();
        myProductDaoConfig.initIdentityScope(type);

        myConstantsDao = new MyConstantsDao(myConstantsDaoConfig, this);
        myAreaDao = new MyAreaDao(myAreaDaoConfig, this);
        myProductDao = new MyProductDao(myProductDaoConfig, this);

        // Mapping each entity class to its DAO lets the base session's generic insert, update,
        // delete and load methods find the right DAO from an entity's class.
        registerDao(MyConstants.class, myConstantsDao);
        registerDao(MyArea.class, myAreaDao);
        registerDao(MyProduct.class, myProductDao);
    }
    
    public void clear() {
        myConstantsDaoConfig.clearIdentityScope();
        myAreaDaoConfig.clearIdentityScope();
        myProductDaoConfig.clearIdentityScope();
    }

    public MyConstantsDao getMyConstantsDao() {
        return myConstantsDao;
    }

    public MyAreaDao getMyAreaDao() {
        return myAreaDao;
    }

    public MyProductDao getMyProductDao() {
        return myProductDao;
    }

}
