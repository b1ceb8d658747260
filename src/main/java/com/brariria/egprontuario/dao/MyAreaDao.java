/*
 * Maps MyArea objects to rows of the MY_AREA table for greenDAO, using nine columns headed by an
 * autoincrement _id key. Properties fixes each field's ordinal, which is also its cursor offset
 * and, plus one, its bind index; createTable declares the columns in that same order. bindValues
 * writes an entity into an insert or update statement, the readEntity pair turns a cursor row back
 * into an object, and updateKeyAfterInsert stores the row id SQLite assigns. Dates travel as
 * millisecond INTEGER values and strings as TEXT, with null fields stored as NULL.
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
 * DAO for table "MY_AREA": the therapeutic areas.
 */
public class MyAreaDao extends AbstractDao<MyArea, Long> {

    /**
     * Must match the table name written literally in createTable and dropTable.
     */
    public static final String TABLENAME = "MY_AREA";

    /**
     * Properties of entity MyArea.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The third argument is the field name that DaoCore's entityID lookup matches and the last
         * is the SQL column; the first is the column's position in createTable and in every cursor
         * read below.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property EntityID = new Property(1, String.class, "entityID", false, "ENTITY_ID");
        public final static Property Status = new Property(2, String.class, "status", false, "STATUS");
        public final static Property Updated = new Property(3, java.util.Date.class, "updated", false, "UPDATED");
        public final static Property Created = new Property(4, java.util.Date.class, "created", false, "CREATED");
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
        public final static Property Code = new Property(6, String.class, "code", false, "CODE");
        public final static Property ListinoUrl = new Property(7, String.class, "listinoUrl", false, "LISTINO_URL");
        public final static Property ListinoData = new Property(8, String.class, "listinoData", false, "LISTINO_DATA");
    }

    public MyAreaDao(DaoConfig config) {
        super(config);
    }

    public MyAreaDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column names are double-quoted, and their order must follow the Properties ordinals,
        // since binding and reading go by position, not by name.
        db.execSQL("CREATE TABLE " + constraint + "\"MY_AREA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT,"+ // 0: id
                "\"ENTITY_ID\" TEXT,"+ // 1: entityID
                "\"STATUS\" TEXT,"+ // 2: status
                "\"UPDATED\" INTEGER,"+ // 3: updated
                "\"CREATED\" INTEGER,"+ // 4: created
                "\"NAME\" TEXT,"+ // 5: name
                "\"CODE\" TEXT,"+ // 6: code
                "\"LISTINO_URL\" TEXT,"+ // 7: listinoUrl
                "\"LISTINO_DATA\" TEXT);"); // 8: listinoData
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_AREA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MyArea entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MyArea entity) {
        // Parameters may still hold values bound for an earlier entity; clearing sets every one to
        // NULL, so each null field skipped below is written as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // With a null id nothing is bound, so _id is NULL and SQLite assigns the next
            // autoincrement value.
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
            // Dates are stored as epoch milliseconds, e.g. a Date of 1000 ms binds 1000, and
            // readEntity rebuilds them with new Date(long).
            stmt.bindLong(4, updated.getTime());
        }

        java.util.Date created = entity.getCreated();
        if (created != null) {
            stmt.bindLong(5, created.getTime());
        }

        String name = entity.getName();
        if (name != null) {
            // Bind index is the property ordinal plus one: name has ordinal 5 and binds at 6.
            stmt.bindString(6, name);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(7, code);
        }

        String listinoUrl = entity.getListinoUrl();
        if (listinoUrl != null) {
            stmt.bindString(8, listinoUrl);
        }

        String listinoData = entity.getListinoData();
        if (listinoData != null) {
            stmt.bindString(9, listinoData);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset holds _id; a NULL there yields a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MyArea readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column; each later field is read at
        // offset plus its ordinal, and every NULL column becomes a null field instead of 0 or an
        // empty string.
        MyArea entity = new MyArea( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // entityID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // status
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // updated
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // created
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // code
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // listinoUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // listinoData
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MyArea entity, int offset) {
        // Overwrites every field of the given instance, resetting fields to null where the row has
        // NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEntityID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStatus(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUpdated(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setCreated(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setListinoUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setListinoData(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(MyArea entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity, so a later insertOrReplace of
        // the same object replaces this row instead of adding another.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MyArea entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MyArea entity) {
        // An entity counts as stored once it has an id; a new instance keeps a null id until
        // insert fills it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Always true, matching the setters that updateKeyAfterInsert and the second readEntity
        // call on the entity.
        return true;
    }

}
