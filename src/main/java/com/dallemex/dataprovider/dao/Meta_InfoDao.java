/*
 * Reads and writes Meta_Info objects as rows of the SQLite table META_INFO via greenDAO's
 * AbstractDao: a Long key in _id and one text column, S_CONTENT. createTable and dropTable are
 * static and issue SQL directly; the other methods are hooks the base class invokes during insert,
 * load and update. On insert, bindValues fills statement slots 1 and 2, SQLite assigns a row id
 * when the key is null, and updateKeyAfterInsert puts that id on the entity. Loads read columns
 * from a cursor starting at an offset, in the same order as the CREATE statement.
 */
package com.dallemex.dataprovider.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dallemex.dataprovider.entity.Meta_Info;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "META_INFO".
*/
public class Meta_InfoDao extends AbstractDao<Meta_Info, Long> {

    public static final String TABLENAME = "META_INFO";

    /**
     * Properties of entity Meta_Info.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property S_CONTENT = new Property(1, String.class, "S_CONTENT", false, "S_CONTENT");
    };


    public Meta_InfoDao(DaoConfig config) {
        super(config);
    }
    
    public Meta_InfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // True turns creating over an existing table into a no-op instead of an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'META_INFO' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'S_CONTENT' TEXT);"); // 1: S_CONTENT
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'META_INFO'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Meta_Info entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String S_CONTENT = entity.getS_CONTENT();
        if (S_CONTENT != null) {
            stmt.bindString(2, S_CONTENT);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Meta_Info readEntity(Cursor cursor, int offset) {
        // offset lets the columns sit anywhere in a wider row: with offset 3, _id is read from
        // position 3 and S_CONTENT from 4.
        Meta_Info entity = new Meta_Info( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // S_CONTENT
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Meta_Info entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setS_CONTENT(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Meta_Info entity, long rowId) {
        // Keeps the entity's key equal to its new row, so later updates and deletes by key find
        // it.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Meta_Info entity) {
        return entity != null ? entity.getId() : null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
}
