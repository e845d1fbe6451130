package com.dallemex.dataprovider.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dallemex.dataprovider.entity.CM_Status;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/** 
 * DAO for table "CM_STATUS".
*/
public class CM_StatusDao extends AbstractDao<CM_Status, Long> {

    /**
     * id is an AUTOINCREMENT INTEGER PRIMARY KEY, so it is SQLite's rowid, and
     * updateKeyAfterInsert copies the new row id back into the entity.
     */
    public static final String TABLENAME = "CM_STATUS";

    /**
     * Properties of entity CM_Status.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal is the cursor offset, and ordinal plus one is the bind index. Keep these
         * matched to the CREATE TABLE order.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "id");
        public final static Property S_KEEPERSN = new Property(1, String.class, "S_KEEPERSN", false, "S_KEEPERSN");
        public final static Property S_COORDX = new Property(2, String.class, "S_COORDX", false, "S_COORDX");
        public final static Property S_COORDY = new Property(3, String.class, "S_COORDY", false, "S_COORDY");
        public final static Property D_DATETIME = new Property(4, Integer.class, "D_DATETIME", false, "D_DATETIME");
        public final static Property S_EXTENDEDINFO = new Property(5, String.class, "S_EXTENDEDINFO", false, "S_EXTENDEDINFO");
    };


    public CM_StatusDao(DaoConfig config) {
        super(config);
    }
    
    public CM_StatusDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'CM_STATUS' (" + //
                "'id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0: id
                "'S_KEEPERSN' TEXT NOT NULL ," + // 1: S_KEEPERSN
                "'S_COORDX' TEXT NOT NULL ," + // 2: S_COORDX
                "'S_COORDY' TEXT NOT NULL ," + // 3: S_COORDY
                "'D_DATETIME' INTEGER NOT NULL ," + // 4: D_DATETIME
                "'S_EXTENDEDINFO' TEXT NOT NULL );"); // 5: S_EXTENDEDINFO
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CM_STATUS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CM_Status entity) {
        stmt.clearBindings();
 
        // A new entity's id is 0: it is left unbound (NULL) so that SQLite assigns the next one.
        // The other columns are NOT NULL and bound unconditionally. bindString throws
        // IllegalArgumentException if a getter returns null.
        if (entity.getId() != 0) {
            stmt.bindLong(1, entity.getId());
        }
        stmt.bindString(2, entity.getS_KEEPERSN());
        stmt.bindString(3, entity.getS_COORDX());
        stmt.bindString(4, entity.getS_COORDY());
        stmt.bindLong(5, entity.getD_DATETIME());
        stmt.bindString(6, entity.getS_EXTENDEDINFO());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CM_Status readEntity(Cursor cursor, int offset) {
        CM_Status entity = new CM_Status( //
            cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // S_KEEPERSN
            cursor.getString(offset + 2), // S_COORDX
            cursor.getString(offset + 3), // S_COORDY
            cursor.getInt(offset + 4), // D_DATETIME
            cursor.getString(offset + 5) // S_EXTENDEDINFO
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CM_Status entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setS_KEEPERSN(cursor.getString(offset + 1));
        entity.setS_COORDX(cursor.getString(offset + 2));
        entity.setS_COORDY(cursor.getString(offset + 3));
        entity.setD_DATETIME(cursor.getInt(offset + 4));
        entity.setS_EXTENDEDINFO(cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CM_Status entity, long rowId) {
        // The entity takes the generated id so that later updates and deletes by key find this
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CM_Status entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

	/**
	 * 获取所有状态记录
	 * @param keeperSN 未使用
	 * @return 返回全部状态列表
	 */
	public List<CM_Status> getCM_StatusList(int keeperSN) {
		QueryBuilder<CM_Status> qb = queryBuilder();
		return qb.list();
	}
	
	
	public boolean insertCM_Status(CM_Status status) {
		if (status == null) return false;
		// An entity whose id matches a stored row replaces that whole row; id 0 adds a new one.
		return insertOrReplace(status) != 0;
	}

	public void delectCM_Status(int keepersn) {
		QueryBuilder<CM_Status> queryBuilder = queryBuilder();
		// Every status row of the keeper is removed. Without detaching, a copy already cached in the
		// session stays in the identity scope after the delete.
		queryBuilder.where(Properties.S_KEEPERSN.eq(keepersn));
		queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
	}

	public List<CM_Status> getAllCM_Status() {
		return loadAll();
	}
}
