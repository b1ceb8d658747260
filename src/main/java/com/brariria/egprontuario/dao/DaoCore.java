/*
 * Keeps one static greenDAO session for the named database and offers write helpers on it.
 * updateEntity inserts or replaces by primary key, and fetchOrCreateEntityWithEntityID looks a row
 * up by its entityID column, inserting a new one when none matches. init must run first, because
 * the session field stays null until then.
 */
package com.brariria.egprontuario.dao;

import android.content.Context;

import com.brariria.egprontuario.dao.core.Entity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * Holds the app's greenDAO session and stores entities by their server entityID.
 */
public class DaoCore {

    private static final String DB_NAME = "egprontuario-db";

    private static DaoSession daoSession;

    public static void init(Context context) {
        // Only the first call opens the session; later calls keep it, whatever Context they pass.
        if (daoSession == null) {
            daoSession = DaoMaster.newDevSession(context, DB_NAME);
        }
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    public static void updateEntity(Object entity) {
        daoSession.insertOrReplace(entity);
    }

    /**
     * The stored row whose entityID matches, or a new entity with that entityID, stored at once.
     */
    public static Entity fetchOrCreateEntityWithEntityID(Class<? extends Entity> entityClass, String entityID) {
        AbstractDao<?, ?> dao = daoSession.getDao(entityClass);
        Property entityIDProperty = null;
        for (Property property : dao.getProperties()) {
            if (property.name.equals("entityID")) entityIDProperty = property;
        }
        // The lookup depends on the DAO having a property named "entityID", which the loop above
        // matches by name.
        Entity entity = (Entity) dao.queryBuilder().where(entityIDProperty.eq(entityID)).limit(1).unique();
        if (entity == null) {
            try {
                entity = entityClass.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException(e);
            }
            entity.setEntityID(entityID);
            // insert fills in the generated id on the new instance through its DAO's
            // updateKeyAfterInsert.
            daoSession.insert(entity);
        }
        return entity;
    }
}
