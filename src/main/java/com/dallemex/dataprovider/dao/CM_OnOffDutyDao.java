/*
 * Maps attendance sign records between CM_OnOffDuty objects and a three-column SQLite table
 * through greenDAO's AbstractDao. The Properties ordinals fix the column order that createTable,
 * bindValues and both readEntity methods share. The DAO has no key, so the key hooks return null
 * and rows are reached only through queries or loadAll. The helpers at the end read all records,
 * read records signed after a given time, or add one record.
 */
package com.dallemex.dataprovider.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dallemex.dataprovider.entity.CM_OnOffDuty;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/** 
 * DAO for table "CM_ONOFFDUTY".
*/
public class CM_OnOffDutyDao extends AbstractDao<CM_OnOffDuty, Void> {

    /**
     * createTable and dropTable spell the name 'CM_OnOffDuty'; SQLite matches table names
     * regardless of case, so both refer to this table.
     */
    public static final String TABLENAME = "CM_ONOFFDUTY";

    /**
     * Properties of entity CM_OnOffDuty.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property S_KEEPERSN = new Property(0, String.class, "S_KEEPERSN", false, "S_KEEPERSN");
        /**
         * The ordinal is the cursor column relative to offset (offset + 1), and the ordinal plus
         * one is the bind slot (2) used for the sign time.
         */
        public final static Property D_SignTime = new Property(1, Integer.class, "D_SignTime", false, "D_SIGN_TIME");
        public final static Property S_Commute = new Property(2, String.class, "S_Commute", false, "S_COMMUTE");
    };


    public CM_OnOffDutyDao(DaoConfig config) {
        super(config);
    }
    
    public CM_OnOffDutyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'CM_OnOffDuty' (" + //
                "'S_KEEPERSN' TEXT NOT NULL," + // 0: S_KEEPERSN
                "'D_SIGN_TIME' INTEGER NOT NULL," + // 1: D_SignTime
                "'S_COMMUTE' TEXT);"); // 2: S_Commute
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CM_OnOffDuty'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CM_OnOffDuty entity) {
        // The statement is reused for each entity, so clearing it first keeps a null field of this
        // entity from inheriting the previous entity's value.
        stmt.clearBindings();
 
        String S_KEEPERSN = entity.getS_KEEPERSN();
        // A null keeper number leaves slot 1 unbound, which binds NULL; the NOT NULL column then
        // makes SQLite reject the row.
        if (S_KEEPERSN != null) {
            stmt.bindString(1, S_KEEPERSN);
        }
        stmt.bindLong(2, entity.getD_SignTime());
 
        String S_Commute = entity.getS_Commute();
        if (S_Commute != null) {
            stmt.bindString(3, S_Commute);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public CM_OnOffDuty readEntity(Cursor cursor, int offset) {
        // Reads three columns starting at offset, so with offset 0 the keeper, sign time and
        // commute come from columns 0, 1 and 2; a SQL NULL in any of them becomes a Java null.
        CM_OnOffDuty entity = new CM_OnOffDuty( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // S_KEEPERSN
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // D_SignTime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // S_Commute
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CM_OnOffDuty entity, int offset) {
        entity.setS_KEEPERSN(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setD_SignTime(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setS_Commute(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(CM_OnOffDuty entity, long rowId) {
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(CM_OnOffDuty entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }


	/**
	 * 获取所有的考勤记录
	 */
	public List<CM_OnOffDuty> getAllCM_OnOffDutys(){
		queryBuilder();
		// Returns every record of every keeper, or an empty list when the table has none.
		return loadAll();
	}
	
	/**
	 * 返回签到时间大于 endTime 的考勤信息
	 */
	public List<CM_OnOffDuty> getOnOffDuties(long endTime) {
		QueryBuilder<CM_OnOffDuty> ctQueryBuilder = queryBuilder();
		// gt is strict: with endTime 100, a record signed at 100 is left out and one signed at 101
		// is returned.
		ctQueryBuilder.where(Properties.D_SignTime.gt(endTime));
		return ctQueryBuilder.list();
	}
	
	/**
	 * 新建考勤
	 * @param onOffDuty
	 */
	public boolean insertCM_OnOffDuty(CM_OnOffDuty onOffDuty){
		if (onOffDuty==null) {
			return false;
		}
		// The table has no primary key or unique column, so the replace never matches a stored row
		// and each call adds a new row.
		return insertOrReplace(onOffDuty)!=0;
	}
}
