/*
 * Maps MyProduct objects to rows of the MY_PRODUCT table for greenDAO. There are thirteen columns:
 * an autoincrement _id key, then entityID, status, two timestamps and eight text fields covering
 * names, category, description, the two download URLs and the two local file paths. Properties
 * gives each field an ordinal that is both its cursor offset and its bind index minus one, and
 * createTable declares the columns in the same order. bindValues writes an entity into a
 * statement, the readEntity pair rebuilds or refills an entity from a cursor row, and
 * updateKeyAfterInsert records the generated row id.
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
 * DAO for table "MY_PRODUCT": the products of the three product tables.
 */
public class MyProductDao extends AbstractDao<MyProduct, Long> {

    /**
     * Same table name as the literal in createTable and dropTable; change all three together.
     */
    public static final String TABLENAME = "MY_PRODUCT";

    /**
     * Properties of entity MyProduct.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * DaoCore.fetchOrCreateEntityWithEntityID selects this property by its name "entityID", so
         * that name must stay.
         */
        public final static Property EntityID = new Property(1, String.class, "entityID", false, "ENTITY_ID");
        public final static Property Status = new Property(2, String.class, "status", false, "STATUS");
        public final static Property Updated = new Property(3, java.util.Date.class, "updated", false, "UPDATED");
        public final static Property Created = new Property(4, java.util.Date.class, "created", false, "CREATED");
        public final static Property Category = new Property(5, String.class, "category", false, "CATEGORY");
        public final static Property Name = new Property(6, String.class, "name", false, "NAME");
        public final static Property NameDetails = new Property(7, String.class, "nameDetails", false, "NAME_DETAILS");
        public final static Property RcpUrl = new Property(8, String.class, "rcpUrl", false, "RCP_URL");
        /**
         * Ordinals run from 0 to 12 without gaps; a new field takes the next ordinal and needs a
         * matching column, bind and read at that position.
         */
        public final static Property Desc = new Property(9, String.class, "desc", false, "DESC");
        public final static Property ImageUrl = new Property(10, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property ImageData = new Property(11, String.class, "imageData", false, "IMAGE_DATA");
        public final static Property RcpData = new Property(12, String.class, "rcpData", false, "RCP_DATA");
    }

    public MyProductDao(DaoConfig config) {
        super(config);
    }

    public MyProductDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Names are double-quoted, which lets the reserved word DESC name a column; the order must
        // match the Properties ordinals because binding and reading are positional.
        db.execSQL("CREATE TABLE " + constraint + "\"MY_PRODUCT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT,"+ // 0: id
                "\"ENTITY_ID\" TEXT,"+ // 1: entityID
                "\"STATUS\" TEXT,"+ // 2: status
                "\"UPDATED\" INTEGER,"+ // 3: updated
                "\"CREATED\" INTEGER,"+ // 4: created
                "\"CATEGORY\" TEXT,"+ // 5: category
                "\"NAME\" TEXT,"+ // 6: name
                "\"NAME_DETAILS\" TEXT,"+ // 7: nameDetails
                "\"RCP_URL\" TEXT,"+ // 8: rcpUrl
                "\"DESC\" TEXT,"+ // 9: desc
                "\"IMAGE_URL\" TEXT,"+ // 10: imageUrl
                "\"IMAGE_DATA\" TEXT,"+ // 11: imageData
                "\"RCP_DATA\" TEXT);"); // 12: rcpData
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_PRODUCT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MyProduct entity) {
        // Adapts the Android statement to greenDAO's DatabaseStatement so that one body does the
        // binding.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MyProduct entity) {
        // Resets every parameter to NULL first, so a null field skipped below is stored as NULL
        // rather than a value from the entity previously bound to this statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id NULL, letting SQLite assign the next autoincrement value.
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
            // Dates are bound as epoch milliseconds and read back with new Date(long).
            stmt.bindLong(4, updated.getTime());
        }

        java.util.Date created = entity.getCreated();
        if (created != null) {
            stmt.bindLong(5, created.getTime());
        }

        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(6, category);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }

        String nameDetails = entity.getNameDetails();
        if (nameDetails != null) {
            stmt.bindString(8, nameDetails);
        }

        String rcpUrl = entity.getRcpUrl();
        if (rcpUrl != null) {
            stmt.bindString(9, rcpUrl);
        }

        String desc = entity.getDesc();
        if (desc != null) {
            // Index is ordinal plus one: desc has ordinal 9 and binds at 10.
            stmt.bindString(10, desc);
        }

        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(11, imageUrl);
        }

        String imageData = entity.getImageData();
        if (imageData != null) {
            stmt.bindString(12, imageData);
        }

        String rcpData = entity.getRcpData();
        if (rcpData != null) {
            // rcpData, ordinal 12, takes the last parameter, 13.
            stmt.bindString(13, rcpData);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset points at _id; NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MyProduct readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's first column, so the row may sit within a wider
        // cursor; column offset+k is ordinal k, and any NULL column becomes a null field.
        MyProduct entity = new MyProduct( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // entityID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // status
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // updated
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // created
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // category
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // name
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // nameDetails
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // rcpUrl
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // desc
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // imageUrl
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // imageData
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // rcpData
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MyProduct entity, int offset) {
        // Refills an existing instance, overwriting each of the thirteen fields and setting null
        // where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEntityID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStatus(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUpdated(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setCreated(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.setCategory(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setNameDetails(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRcpUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDesc(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setImageUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setImageData(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setRcpData(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
    }

    @Override
    protected final Long updateKeyAfterInsert(MyProduct entity, long rowId) {
        // The row id SQLite assigned becomes the entity's id, so a later DaoCore.updateEntity on
        // it replaces this row instead of inserting another.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MyProduct entity) {
        if (entity != null) {
            // A null entity yields a null key.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MyProduct entity) {
        // A null id means the entity has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Always true; the entity exposes the setters used by updateKeyAfterInsert and the
        // in-place readEntity.
        return true;
    }

}
