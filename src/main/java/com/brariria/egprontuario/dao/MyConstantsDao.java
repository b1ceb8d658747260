/*
 * Maps MyConstants objects to rows of the MY_CONSTANTS table for greenDAO. There are ten columns:
 * an autoincrement _id key, then entityID, status, the two timestamps, the key and four typed
 * value columns. Each Properties ordinal is the field's cursor offset and its bind index minus
 * one, and createTable lists the columns in that order. bindValues converts an entity into
 * statement parameters, the readEntity pair converts a cursor row back, and updateKeyAfterInsert
 * copies the generated row id into the entity. Booleans and dates are stored as INTEGER, as 1 or 0
 * and as epoch milliseconds.
 */
package com.brariria.egprontuario.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MY_CONSTANTS": the server constants.
 */
public class MyConstantsDao extends AbstractDao<MyConstants, Long> {

    /**
     * Kept equal to the table name written literally in createTable and dropTable.
     */
    public static final String TABLENAME = "MY_CONSTANTS";

    /**
     * Properties of entity MyConstants.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * DaoCore.fetchOrCreateEntityWithEntityID finds this property by its name "entityID", so
         * renaming the field breaks that lookup.
         */
        public final static Property EntityID = new Property(1, String.class, "entityID", false, "ENTITY_ID");
        public final static Property Status = new Property(2, String.class, "status", false, "STATUS");
        public final static Property Updated = new Property(3, java.util.Date.class, "updated", false, "UPDATED");
        public final static Property Created = new Property(4, java.util.Date.class, "created", false, "CREATED");
        public final static Property Key = new Property(5, String.class, "key", false, "KEY");
        public final static Property ValueString = new Property(6, String.class, "valueString", false, "VALUE_STRING");
        public final static Property ValueBoolean = new Property(7, Boolean.class, "valueBoolean", false, "VALUE_BOOLEAN");
        public final static Property ValueNumber = new Property(8, Integer.class, "valueNumber", false, "VALUE_NUMBER");
        public final static Property ValueDate = new Property(9, java.util.Date.class, "valueDate", false, "VALUE_DATE");
    }

    public MyConstantsDao(DaoConfig config) {
        super(config);
    }

    public MyConstantsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Quoting every column name lets words SQLite reserves, such as KEY, serve as names; the
        // order must follow the Properties ordinals because binds and reads are positional.
        db.execSQL("CREATE TABLE " + constraint + "\"MY_CONSTANTS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT,"+ // 0: id
                "\"ENTITY_ID\" TEXT,"+ // 1: entityID
                "\"STATUS\" TEXT,"+ // 2: status
                "\"UPDATED\" INTEGER,"+ // 3: updated
                "\"CREATED\" INTEGER,"+ // 4: created
                "\"KEY\" TEXT,"+ // 5: key
                "\"VALUE_STRING\" TEXT,"+ // 6: valueString
                "\"VALUE_BOOLEAN\" INTEGER,"+ // 7: valueBoolean
                "\"VALUE_NUMBER\" INTEGER,"+ // 8: valueNumber
                "\"VALUE_DATE\" INTEGER);"); // 9: valueDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_CONSTANTS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MyConstants entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MyConstants entity) {
        // Clearing first resets every parameter to NULL, so a null field skipped below is stored
        // as NULL instead of a value left from the previous entity bound to this statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id NULL, so SQLite picks the next autoincrement value.
            stmt.bindLong(1, id);
        }

        String entityID = entity.getEntityID();
        if (entityID != null) {
            stmt.bindString(2, entityID);
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(3, status);
        }

        java.util.Date updated = entity.getUpdated();
        if (updated != null) {
            // Stored as epoch milliseconds, e.g. a Date of 1000 ms binds 1000 and reads back as
            // the same Date.
            stmt.bindLong(4, updated.getTime());
        }

        java.util.Date created = entity.getCreated();
        if (created != null) {
            stmt.bindLong(5, created.getTime());
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(6, key);
        }

        String valueString = entity.getValueString();
        if (valueString != null) {
            stmt.bindString(7, valueString);
        }

        Boolean valueBoolean = entity.getValueBoolean();
        if (valueBoolean != null) {
            // Booleans become 1 or 0, e.g. true binds 1, which readEntity turns back into true
            // through getShort != 0.
            stmt.bindLong(8, valueBoolean ? 1L : 0L);
        }

        Integer valueNumber = entity.getValueNumber();
        if (valueNumber != null) {
            // The Integer widens to a long for binding and is read back with getInt, so it
            // round-trips unchanged.
            stmt.bindLong(9, valueNumber);
        }

        java.util.Date valueDate = entity.getValueDate();
        if (valueDate != null) {
            // Index 10 is ordinal 9 plus one, the last of the ten columns.
            stmt.bindLong(10, valueDate.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The _id column sits at offset; NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MyConstants readEntity(Cursor cursor, int offset) {
        // offset is where this entity's first column starts in the cursor, so the row can sit
        // inside a wider result; each NULL column becomes a null field.
        MyConstants entity = new MyConstants( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // entityID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // status
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // updated
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // created
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // key
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // valueString
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // valueBoolean
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // valueNumber
            cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)) // valueDate
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MyConstants entity, int offset) {
        // Unlike the first readEntity, this fills an existing instance, overwriting every field
        // and setting null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEntityID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStatus(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUpdated(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setCreated(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.setKey(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setValueString(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Any nonzero stored value reads as true, not only 1.
        entity.setValueBoolean(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setValueNumber(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setValueDate(cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)));
    }

    @Override
    protected final Long updateKeyAfterInsert(MyConstants entity, long rowId) {
        // Storing the row id lets a later insertOrReplace of this object hit the same row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MyConstants entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MyConstants entity) {
        // A null id marks an entity that has never been inserted; the insert then fills its id in.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Always true; the entity has the setters used by updateKeyAfterInsert and the in-place
        // readEntity.
        return true;
    }

}
