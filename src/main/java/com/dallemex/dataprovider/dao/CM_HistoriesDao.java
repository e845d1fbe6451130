/*
 * Maps CM_Histories entities to the CM_HISTORIES SQLite table through greenDAO, and adds query and
 * delete helpers that filter by keeper serial, task id, event id, upload flag, info type, code or
 * upload time. The Properties ordinals fix each column's position, and createTable, bindValues and
 * both readEntity methods rely on that same order. The DAO's key type is Void, so greenDAO tracks
 * no entity key. Every write goes through insertOrReplace, where the table's S_EVENTID primary key
 * decides whether an existing row is replaced. Helpers return null for a null filter argument and
 * otherwise the greenDAO result list, which may be empty.
 */
package com.dallemex.dataprovider.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dallemex.dataprovider.entity.CM_Histories;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/** 
 * DAO for table "CM_HISTORIES".
*/
public class CM_HistoriesDao extends AbstractDao<CM_Histories, Void> {

    /**
     * Must match the literal table name written into the SQL of createTable and dropTable, which
     * do not read this constant.
     */
    public static final String TABLENAME = "CM_HISTORIES";

    /**
     * Properties of entity CM_Histories.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column index: bindValues binds it at ordinal + 1 and
         * readEntity reads it at offset + ordinal, so reordering these entries breaks both. The
         * fourth argument, greenDAO's primary-key flag, is false for every property, in line with
         * the Void key type, while the schema still makes S_EVENTID the table's primary key.
         */
        public final static Property S_KEEPERSN = new Property(0, String.class, "S_KEEPERSN", false, "S_KEEPERSN");
        public final static Property S_TASKID = new Property(1, String.class, "S_TASKID", false, "S_TASKID");
        public final static Property I_UPLOADTYPE = new Property(2, Integer.class, "I_UPLOADTYPE", false, "I_UPLOADTYPE");
        public final static Property I_INFOTYPEID = new Property(3, Integer.class, "I_INFOTYPEID", false, "I_INFOTYPEID");
        public final static Property S_PARTSN = new Property(4, String.class, "S_PARTSN", false, "S_PARTSN");
        public final static Property I_BCCODE = new Property(5, Integer.class, "I_BCCODE", false, "I_BCCODE");
        public final static Property I_SCCODE = new Property(6, Integer.class, "I_SCCODE", false, "I_SCCODE");
        public final static Property S_COORDX = new Property(7, String.class, "S_COORDX", false, "S_COORDX");
        public final static Property S_COORDY = new Property(8, String.class, "S_COORDY", false, "S_COORDY");
        public final static Property S_UPLOADRESULT = new Property(9, String.class, "S_UPLOADRESULT", false, "S_UPLOADRESULT");
        public final static Property D_UPLOADTIME = new Property(10, String.class, "D_UPLOADTIME", false, "D_UPLOADTIME");
        public final static Property S_UPLOADTEXT = new Property(11, String.class, "S_UPLOADTEXT", false, "S_UPLOADTEXT");
        public final static Property S_ADDRESS = new Property(12, String.class, "S_ADDRESS", false, "S_ADDRESS");
        public final static Property I_PHOTONUMBER = new Property(13, Integer.class, "I_PHOTONUMBER", false, "I_PHOTONUMBER");
        public final static Property I_VOICENUMBER = new Property(14, Integer.class, "I_VOICENUMBER", false, "I_VOICENUMBER");
        /**
         * Column 15, bound at statement index 16; as the table's primary key it is what
         * insertOrReplace matches on.
         */
        public final static Property S_EVENTID = new Property(15, String.class, "S_EVENTID", false, "S_EVENTID");
        public final static Property I_UPLOADEDFLAG = new Property(16, Integer.class, "I_UPLOADEDFLAG", false, "I_UPLOADEDFLAG");
        public final static Property S_DELAYTIME = new Property(17, String.class, "S_DELAYTIME", false, "S_DELAYTIME");
        public final static Property S_EXTENDEDINFO = new Property(18, String.class, "S_EXTENDEDINFO", false, "S_EXTENDEDINFO");
    }


    public CM_HistoriesDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Used when a DaoSession creates the DAO; both constructors only hand the configuration to
     * AbstractDao.
     */
    public CM_HistoriesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must follow the Properties ordinals. Only S_KEEPERSN, S_TASKID and the
        // key S_EVENTID are NOT NULL, so a row missing any of them is rejected by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "'CM_HISTORIES' (" + //
                "'S_KEEPERSN' TEXT NOT NULL," + // 0: S_KEEPERSN
                "'S_TASKID' TEXT NOT NULL," + // 1: S_TASKID
                "'I_UPLOADTYPE' INTEGER," + // 2: I_UPLOADTYPE
                "'I_INFOTYPEID' INTEGER," + // 3: I_INFOTYPEID
                "'S_PARTSN' TEXT," + // 4: S_PARTSN
                "'I_BCCODE' INTEGER," + // 5: I_BCCODE
                "'I_SCCODE' INTEGER," + // 6: I_SCCODE
                "'S_COORDX' TEXT," + // 7: S_COORDX
                "'S_COORDY' TEXT," + // 8: S_COORDY
                "'S_UPLOADRESULT' TEXT," + // 9: S_UPLOADRESULT
                "'D_UPLOADTIME' TEXT," + // 10: D_UPLOADTIME
                "'S_UPLOADTEXT' TEXT," + // 11: S_UPLOADTEXT
                "'S_ADDRESS' TEXT," + // 12: S_ADDRESS
                "'I_PHOTONUMBER' INTEGER," + // 13: I_PHOTONUMBER
                "'I_VOICENUMBER' INTEGER," + // 14: I_VOICENUMBER
                "'S_EVENTID' TEXT NOT NULL PRIMARY KEY," + // 15: S_EVENTID
                "'I_UPLOADEDFLAG' INTEGER," + // 16: I_UPLOADEDFLAG
                "'S_DELAYTIME' TEXT," + // 17: S_DELAYTIME
                "'S_EXTENDEDINFO' TEXT);"); // 18: S_EXTENDEDINFO
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CM_HISTORIES'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CM_Histories entity) {
        // The statement is reused for each entity, so clearing first makes a text field skipped as
        // null below end up NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        String S_KEEPERSN = entity.getS_KEEPERSN();
        if (S_KEEPERSN != null) {
            // Bind indexes are 1-based, one above the ordinal: S_KEEPERSN is ordinal 0 and is
            // bound at 1.
            stmt.bindString(1, S_KEEPERSN);
        }
 
        String S_TASKID = entity.getS_TASKID();
        if (S_TASKID != null) {
            stmt.bindString(2, S_TASKID);
        }
 
        // Integer fields go straight into bindLong with no null check, unlike the text fields, so
        // they are expected to be set before a write.
        stmt.bindLong(3, entity.getI_UPLOADTYPE());
        stmt.bindLong(4, entity.getI_INFOTYPEID());
 
        String S_PARTSN = entity.getS_PARTSN();
        if (S_PARTSN != null) {
            stmt.bindString(5, S_PARTSN);
        }
 
        stmt.bindLong(6, entity.getI_BCCODE());
        stmt.bindLong(7, entity.getI_SCCODE());
 
        String S_COORDX = entity.getS_COORDX();
        if (S_COORDX != null) {
            stmt.bindString(8, S_COORDX);
        }
 
        String S_COORDY = entity.getS_COORDY();
        if (S_COORDY != null) {
            stmt.bindString(9, S_COORDY);
        }
 
        String S_UPLOADRESULT = entity.getS_UPLOADRESULT();
        if (S_UPLOADRESULT != null) {
            stmt.bindString(10, S_UPLOADRESULT);
        }
 
        String D_UPLOADTIME = entity.getD_UPLOADTIME();
        if (D_UPLOADTIME != null) {
            stmt.bindString(11, D_UPLOADTIME);
        }
 
        String S_UPLOADTEXT = entity.getS_UPLOADTEXT();
        if (S_UPLOADTEXT != null) {
            stmt.bindString(12, S_UPLOADTEXT);
        }
 
        String S_ADDRESS = entity.getS_ADDRESS();
        if (S_ADDRESS != null) {
            stmt.bindString(13, S_ADDRESS);
        }
 
        stmt.bindLong(14, entity.getI_PHOTONUMBER());
        stmt.bindLong(15, entity.getI_VOICENUMBER());
 
        // Left unbound when null, so the primary key column gets NULL and the NOT NULL constraint
        // rejects the row.
        String S_EVENTID = entity.getS_EVENTID();
        if (S_EVENTID != null) {
            stmt.bindString(16, S_EVENTID);
        }
 
        stmt.bindLong(17, entity.getI_UPLOADEDFLAG());
 
        String S_DELAYTIME = entity.getS_DELAYTIME();
        if (S_DELAYTIME != null) {
            stmt.bindString(18, S_DELAYTIME);
        }
 
        String S_EXTENDEDINFO = entity.getS_EXTENDEDINFO();
        if (S_EXTENDEDINFO != null) {
            stmt.bindString(19, S_EXTENDEDINFO);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With a Void key there is nothing to read from the row.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public CM_Histories readEntity(Cursor cursor, int offset) {
        // Builds a new entity, reading ordinal i from column offset + i; offset is nonzero when
        // this entity's columns follow others in the cursor. Example: with offset 0, S_EVENTID
        // comes from column 15. SQL NULL becomes Java null for every field, integer ones included.
        CM_Histories entity = new CM_Histories( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // S_KEEPERSN
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // S_TASKID
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // I_UPLOADTYPE
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // I_INFOTYPEID
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // S_PARTSN
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // I_BCCODE
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // I_SCCODE
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // S_COORDX
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // S_COORDY
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // S_UPLOADRESULT
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // D_UPLOADTIME
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // S_UPLOADTEXT
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // S_ADDRESS
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // I_PHOTONUMBER
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // I_VOICENUMBER
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // S_EVENTID
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // I_UPLOADEDFLAG
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // S_DELAYTIME
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // S_EXTENDEDINFO
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CM_Histories entity, int offset) {
        // Same column mapping as the constructor form above, but fills an existing entity in
        // place.
        entity.setS_KEEPERSN(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setS_TASKID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setI_UPLOADTYPE(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setI_INFOTYPEID(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setS_PARTSN(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setI_BCCODE(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setI_SCCODE(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setS_COORDX(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setS_COORDY(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setS_UPLOADRESULT(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setD_UPLOADTIME(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setS_UPLOADTEXT(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setS_ADDRESS(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setI_PHOTONUMBER(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setI_VOICENUMBER(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setS_EVENTID(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setI_UPLOADEDFLAG(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setS_DELAYTIME(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setS_EXTENDEDINFO(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(CM_Histories entity, long rowId) {
        // There is no key field, so the row id of the insert is not copied onto the entity.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(CM_Histories entity) {
        return null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Writes with INSERT OR REPLACE, so a stored row with the same S_EVENTID is replaced rather
     * than duplicated. Returns false for null input or a row id of 0, true for any other row id.
     */
    public boolean insertCM_Histories(CM_Histories cmHistories) {
    	if (cmHistories == null) {
    		return false;
    	}
    	if (this.insertOrReplace(cmHistories) == 0) {
    		return false;
    	}else {
    		return true;
    	}
    }
    
    /**
     * Deletes every row of this keeper in one DELETE statement, leaving entities already loaded in
     * memory as they are; a null keeper deletes nothing.
     */
    public void deleteCM_Histories(String keepersn) {
    	if (keepersn == null) {
    		return;
    	}
    	QueryBuilder<CM_Histories> qb = this.queryBuilder();
    	qb.where(Properties.S_KEEPERSN.eq(keepersn))
    	.buildDelete().executeDeleteWithoutDetachingEntities();
    	
    }
    
    /**
     * D_UPLOADTIME is TEXT, so the ascending order is string order, which matches time order only
     * when all values share one fixed-width format. A null keeper gives null, and no match gives
     * an empty list.
     */
    public List<CM_Histories> getCMHistories(String keepersn) {
    	if (keepersn == null) {
    		return null;
    	}
    	QueryBuilder<CM_Histories> qb = this.queryBuilder();
    	qb.where(Properties.S_KEEPERSN.eq(keepersn));
    	qb.orderAsc(Properties.D_UPLOADTIME);
    	return qb.list();
    }
    
    public List<CM_Histories> getCMHistories() {
    	
    	QueryBuilder<CM_Histories> qb = this.queryBuilder();
    	// LIKE with % on both sides matches keeper serials that contain the literal substring
    	// anywhere; this overload takes no argument and has no null check.
    	qb.where(Properties.S_KEEPERSN.like("%AAA%"));
    	qb.orderAsc(Properties.D_UPLOADTIME);
    	return qb.list();
    }
    
    public List<CM_Histories> getCMHistoriesByZFZC(String keepersn, int I_UPLOADEDFLAG, int I_UPLOADTYPE) {
    	if (keepersn == null) {
    		return null;
    	}
    	QueryBuilder<CM_Histories> qb = this.queryBuilder();
    	// Conditions given to where are joined with AND, so a row must match keeper, upload flag
    	// and upload type. No ORDER BY is set, so rows come back in whatever order SQLite returns
    	// them.
    	qb.where(Properties.S_KEEPERSN.eq(keepersn),
    			Properties.I_UPLOADEDFLAG.eq(I_UPLOADEDFLAG),
    			Properties.I_UPLOADTYPE.eq(I_UPLOADTYPE));
    	return qb.list();
    }
    
    public List<CM_Histories> getCMHistoriesByDKQD(String keepersn, int I_INFOTYPEID, int I_BCCODE) {
    	if (keepersn == null) {
    		return null;
    	}
    	QueryBuilder<CM_Histories> qb = this.queryBuilder();
    	// Keeper, info type and BC code must all match; unlike the ZFZC query, results are sorted
    	// by the upload time text.
    	qb.where(Properties.S_KEEPERSN.eq(keepersn),
    			Properties.I_INFOTYPEID.eq(I_INFOTYPEID),
    			Properties.I_BCCODE.eq(I_BCCODE));
    	qb.orderAsc(Properties.D_UPLOADTIME);
    	return qb.list();
    }
    
    public CM_Histories getSingleCMHistories(String S_TASKID, String S_EVENTID) {
    	// S_TASKID must be non-null even when it is not used as the filter.
    	if (S_TASKID == null) {
    		return null;
    	}
    	QueryBuilder<CM_Histories> qb = this.queryBuilder();
    	// A given event id is the only filter and the task id is then ignored. Example: ("t1",
    	// "e9") looks up event e9 whatever its task.
    	if (S_EVENTID != null) {
    		qb.where(Properties.S_EVENTID.eq(S_EVENTID));
    	} else {
    		qb.where(Properties.S_TASKID.eq(S_TASKID));
    	}
    	List<CM_Histories> histories = qb.list();
    	// An event id matches at most one row because it is the primary key; a task id may match
    	// several, and only the first in SQLite's unordered result is returned. Null when nothing
    	// matches.
    	if (histories != null && histories.size() > 0) {
    		return histories.get(0);
    	}
    	return null;
    }
    
    /**
     * Rows of one keeper with the given upload flag, unordered; a null keeper yields null.
     */
    public List<CM_Histories> getAllCMHistories(String keepersn, int I_UPLOADEDFLAG) {
    	if (keepersn == null) {
    		return null;
    	}
    	QueryBuilder<CM_Histories> qb = this.queryBuilder();
    	qb.where(Properties.S_KEEPERSN.eq(keepersn),
    			Properties.I_UPLOADEDFLAG.eq(I_UPLOADEDFLAG));
    	return qb.list();
    }
    
    /**
     * The same flag filter, across every keeper.
     */
    public List<CM_Histories> getAllCMHistories(int I_UPLOADEDFLAG) {
    	QueryBuilder<CM_Histories> qb = this.queryBuilder();
    	qb.where(Properties.I_UPLOADEDFLAG.eq(I_UPLOADEDFLAG));
    	return qb.list();
    }
    
    public void deleteCMHistories(String taskid) {
    	if (taskid == null) {
    		return;
    	}
    	// Removes every row of the task in one DELETE, whatever its keeper.
    	QueryBuilder<CM_Histories> qb = this.queryBuilder();
    	qb.where(Properties.S_TASKID.eq(taskid))
    	.buildDelete().executeDeleteWithoutDetachingEntities();	
    }
    
    public void deleteCMHistoriesByTime(String uploadtime) {
    	if (uploadtime == null) {
    		return;
    	}
    	QueryBuilder<CM_Histories> qb = this.queryBuilder();
    	// le builds D_UPLOADTIME <= uploadtime as a text comparison, so each row whose time string
    	// sorts at or before the argument is deleted, across all keepers and tasks.
    	qb.where(Properties.D_UPLOADTIME.le(uploadtime))
    	.buildDelete().executeDeleteWithoutDetachingEntities();	
    }


    /**
     * An update is the same INSERT OR REPLACE write, matched only through S_EVENTID, so changing
     * an entity's event id adds a new row and leaves the old one in place.
     */
    public boolean updateCMHistories(CM_Histories histories) {
    	return insertCM_Histories(histories);
    }
}
