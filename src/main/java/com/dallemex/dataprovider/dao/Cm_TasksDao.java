/*
 * Stores field tasks in a SQLite table through greenDAO, one row per event id, and adds
 * keeper-scoped queries and deletes on top of the generated mapping. The Properties ordinals fix
 * the column order shared by createTable, bindValues and both readEntity methods. Although
 * S_EVENTID is the table's primary key, the DAO is declared with no key type, so the key hooks
 * return null and every lookup, save and delete is written as a query on columns. Saves go through
 * insertOrReplace, which relies on the event-id key to overwrite an existing task instead of
 * adding a second one.
 */
package com.dallemex.dataprovider.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dallemex.dataprovider.entity.Cm_Tasks;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/** 
 * DAO for table "CM_TASKS".
*/
public class Cm_TasksDao extends AbstractDao<Cm_Tasks, Void> {

    public static final String TABLENAME = "CM_TASKS";

    /**
     * Properties of entity Cm_Tasks.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal is the task's cursor column relative to offset, and the ordinal plus one is
         * its bind slot; for example, S_KEEPERSN ordinal 0 means cursor offset + 0 and bind slot
         * 1.
         */
        public final static Property S_KEEPERSN = new Property(0, String.class, "S_KEEPERSN", false, "S_KEEPERSN");
        public final static Property S_TASKID = new Property(1, String.class, "S_TASKID", false, "S_TASKID");
        public final static Property S_EVENTID = new Property(2, String.class, "S_EVENTID", false, "S_EVENTID");
        /**
         * The four I_ properties are primitive ints, bound with bindLong and read back with
         * getInt.
         */
        public final static Property I_TASKTYPE = new Property(3, int.class, "I_TASKTYPE", false, "I_TASKTYPE");
        public final static Property I_INFOTYPE = new Property(4, int.class, "I_INFOTYPE", false, "I_INFOTYPE");
        public final static Property I_BCCODE = new Property(5, int.class, "I_BCCODE", false, "I_BCCODE");
        public final static Property I_SCCODE = new Property(6, int.class, "I_SCCODE", false, "I_SCCODE");
        public final static Property S_COORDX = new Property(7, String.class, "S_COORDX", false, "S_COORDX");
        public final static Property S_COORDY = new Property(8, String.class, "S_COORDY", false, "S_COORDY");
        public final static Property S_TASKDESCRIPTION = new Property(9, String.class, "S_TASKDESCRIPTION", false, "S_TASKDESCRIPTION");
        public final static Property D_TASKTIME = new Property(10, String.class, "D_TASKTIME", false, "D_TASKTIME");
        public final static Property S_PARTSN = new Property(11, String.class, "S_PARTSN", false, "S_PARTSN");
        public final static Property S_MEDIAFILELIST = new Property(12, String.class, "S_MEDIAFILELIST", false, "S_MEDIAFILELIST");
        public final static Property S_ENDTIME = new Property(13, String.class, "S_ENDTIME", false, "S_ENDTIME");
        public final static Property S_ADDRESS = new Property(14, String.class, "S_ADDRESS", false, "S_ADDRESS");
        public final static Property S_EXTENDEDINFO = new Property(15, String.class, "S_EXTENDEDINFO", false, "S_EXTENDEDINFO");
    };


    public Cm_TasksDao(DaoConfig config) {
        super(config);
    }
    
    public Cm_TasksDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The first thirteen columns are NOT NULL and the last three are optional. Making
        // S_EVENTID the primary key gives it a uniqueness constraint, which is what lets
        // insertOrReplace overwrite a task that has the same event id.
        db.execSQL("CREATE TABLE " + constraint + "'CM_TASKS' (" + //
                "'S_KEEPERSN' TEXT NOT NULL ," + // 0: S_KEEPERSN
                "'S_TASKID' TEXT NOT NULL ," + // 1: S_TASKID
                "'S_EVENTID' TEXT NOT NULL PRIMARY KEY ," + // 2: S_EVENTID
                "'I_TASKTYPE' INTEGER NOT NULL ," + // 3: I_TASKTYPE
                "'I_INFOTYPE' INTEGER NOT NULL ," + // 4: I_INFOTYPE
                "'I_BCCODE' INTEGER NOT NULL ," + // 5: I_BCCODE
                "'I_SCCODE' INTEGER NOT NULL ," + // 6: I_SCCODE
                "'S_COORDX' TEXT NOT NULL ," + // 7: S_COORDX
                "'S_COORDY' TEXT NOT NULL ," + // 8: S_COORDY
                "'S_TASKDESCRIPTION' TEXT NOT NULL ," + // 9: S_TASKDESCRIPTION
                "'D_TASKTIME' TEXT NOT NULL ," + // 10: D_TASKTIME
                "'S_PARTSN' TEXT NOT NULL ," + // 11: S_PARTSN
                "'S_MEDIAFILELIST' TEXT NOT NULL ," + // 12: S_MEDIAFILELIST
                "'S_ENDTIME' TEXT," + // 13: S_ENDTIME
                "'S_ADDRESS' TEXT," + // 14: S_ADDRESS
                "'S_EXTENDEDINFO' TEXT);"); // 15: S_EXTENDEDINFO
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CM_TASKS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Cm_Tasks entity) {
        // The compiled statement is reused across entities; clearing it makes an optional slot
        // left unbound below bind NULL rather than the previous task's value.
        stmt.clearBindings();
 
        // Slots 1 to 13 match the NOT NULL columns and are bound without checks; Android's
        // bindString throws IllegalArgumentException when given null, so each of these string
        // getters must return a value.
        stmt.bindString(1, entity.getS_KEEPERSN());
        stmt.bindString(2, entity.getS_TASKID());
        stmt.bindString(3, entity.getS_EVENTID());
        stmt.bindLong(4, entity.getI_TASKTYPE());
        stmt.bindLong(5, entity.getI_INFOTYPE());
        stmt.bindLong(6, entity.getI_BCCODE());
        stmt.bindLong(7, entity.getI_SCCODE());
        stmt.bindString(8, entity.getS_COORDX());
        stmt.bindString(9, entity.getS_COORDY());
        stmt.bindString(10, entity.getS_TASKDESCRIPTION());
        stmt.bindString(11, entity.getD_TASKTIME());
        stmt.bindString(12, entity.getS_PARTSN());
        stmt.bindString(13, entity.getS_MEDIAFILELIST());
 
        // The three optional fields are bound only when present, so a null end time, address or
        // extended info is stored as NULL.
        String S_ENDTIME = entity.getS_ENDTIME();
        if (S_ENDTIME != null) {
            stmt.bindString(14, S_ENDTIME);
        }
 
        String S_ADDRESS = entity.getS_ADDRESS();
        if (S_ADDRESS != null) {
            stmt.bindString(15, S_ADDRESS);
        }
 
        String S_EXTENDEDINFO = entity.getS_EXTENDEDINFO();
        if (S_EXTENDEDINFO != null) {
            stmt.bindString(16, S_EXTENDEDINFO);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public Cm_Tasks readEntity(Cursor cursor, int offset) {
        // Columns 0 to 12 are read without NULL checks, matching their NOT NULL constraint, while
        // the last three map SQL NULL to a Java null. With offset 0, the event id is column 2.
        Cm_Tasks entity = new Cm_Tasks( //
            cursor.getString(offset + 0), // S_KEEPERSN
            cursor.getString(offset + 1), // S_TASKID
            cursor.getString(offset + 2), // S_EVENTID
            cursor.getInt(offset + 3), // I_TASKTYPE
            cursor.getInt(offset + 4), // I_INFOTYPE
            cursor.getInt(offset + 5), // I_BCCODE
            cursor.getInt(offset + 6), // I_SCCODE
            cursor.getString(offset + 7), // S_COORDX
            cursor.getString(offset + 8), // S_COORDY
            cursor.getString(offset + 9), // S_TASKDESCRIPTION
            cursor.getString(offset + 10), // D_TASKTIME
            cursor.getString(offset + 11), // S_PARTSN
            cursor.getString(offset + 12), // S_MEDIAFILELIST
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // S_ENDTIME
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // S_ADDRESS
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // S_EXTENDEDINFO
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Cm_Tasks entity, int offset) {
        // Refills an existing task in the same column order as the constructor call above.
        entity.setS_KEEPERSN(cursor.getString(offset + 0));
        entity.setS_TASKID(cursor.getString(offset + 1));
        entity.setS_EVENTID(cursor.getString(offset + 2));
        entity.setI_TASKTYPE(cursor.getInt(offset + 3));
        entity.setI_INFOTYPE(cursor.getInt(offset + 4));
        entity.setI_BCCODE(cursor.getInt(offset + 5));
        entity.setI_SCCODE(cursor.getInt(offset + 6));
        entity.setS_COORDX(cursor.getString(offset + 7));
        entity.setS_COORDY(cursor.getString(offset + 8));
        entity.setS_TASKDESCRIPTION(cursor.getString(offset + 9));
        entity.setD_TASKTIME(cursor.getString(offset + 10));
        entity.setS_PARTSN(cursor.getString(offset + 11));
        entity.setS_MEDIAFILELIST(cursor.getString(offset + 12));
        entity.setS_ENDTIME(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setS_ADDRESS(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setS_EXTENDEDINFO(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(Cm_Tasks entity, long rowId) {
        // The SQLite row id returned by an insert is not stored on the task; the event id the
        // caller set remains its identity.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(Cm_Tasks entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /***
     * 获取cm任务总数
     * */
    public long getCmTasksCount(){
    	// count() runs a COUNT over the whole table, so tasks of every keeper are included.
    	return queryBuilder().count();
    }
    
	/**
	 * 获取cm任务列表
	 * @param keeperSN keepersn
	 * @return 返回指定keepersn的任务列表
	 */
	public List<Cm_Tasks> getCm_Tasks(String keeperSN) {
		QueryBuilder<Cm_Tasks> qb = queryBuilder();
		// Returns all of the keeper's tasks of any type, or an empty list when the keeper has
		// none.
		qb.where(Properties.S_KEEPERSN.eq(keeperSN));
		return qb.list();
	}
	
	/**
	 * 获取cm 某条任务
	 * @param taskid taskid
	 * @param eventid
	 * @return 返回指定eventid的任务
	 */
	public Cm_Tasks getSingleCmTasks(String taskid,String eventid){
		
		// taskid is only checked for null. The query filters by event id alone, and since
		// S_EVENTID is the primary key the list holds at most one task.
		if (taskid==null||eventid==null) {
			return null;
		}
		
		QueryBuilder<Cm_Tasks> qb = queryBuilder();
		qb.where(Properties.S_EVENTID.eq(eventid));
		List<Cm_Tasks> list = qb.list();
		// list() gives an empty list when no row has this event id, and that case ends here as
		// null.
		if (list==null||list.size()<=0) {
			return null;
		}else{
			return list.get(0);
		}
	}
	
	/**
	 * 保存Cm_Tasks
	 * */
	public void saveCm_Tasks(Cm_Tasks task){
		if (task!=null) {
			// A task whose event id is already stored replaces that whole row, including its
			// keeper and type; a new event id adds a row. Null tasks are ignored.
			insertOrReplace(task);			
		}
	}


	/**
	 * 删除所有的cmtask
	 */
	public void deleteAllCmTask() {
		// Removes the tasks of every keeper, not only the current one.
		deleteAll();
	}

	/**
	 * 删除数据库中的任务
	 * @param eventid
	 */
	public void deleteTask(String keepersn,String taskid,String eventid) {
		// taskid must be non-null but plays no part in the delete. Rows are matched on keeper
		// and event id only.
		if (keepersn==null||taskid==null||eventid==null) {
			return ;
		}
		QueryBuilder<Cm_Tasks> builder = queryBuilder();
		// The two conditions are joined with AND, so a task with this event id that belongs to
		// another keeper is kept.
		builder.where(Properties.S_KEEPERSN.eq(keepersn),Properties.S_EVENTID.eq(eventid));
		builder.buildDelete().executeDeleteWithoutDetachingEntities();
	}
	
	/**
	 * 删除数据库中的任务
	 *
	 */
	public List<Cm_Tasks> deleteTask(String keepersn,int tasktype,String enddate) {
		// Returns null rather than an empty list when the keeper or the end date is missing, so
		// callers must check for both.
		if (keepersn==null||enddate==null) {
			return null;
		}
		QueryBuilder<Cm_Tasks> builder = queryBuilder();
		// S_ENDTIME is TEXT, so le compares strings character by character: "10" counts as at or
		// before "9", and end times only order correctly in a fixed-width form. A row with a NULL
		// end time never satisfies the comparison and is kept.
		builder.where(Properties.S_KEEPERSN.eq(keepersn),
				Properties.I_TASKTYPE.eq(tasktype),
				Properties.S_ENDTIME.le(enddate));
		builder.buildDelete().executeDeleteWithoutDetachingEntities();
		// A fresh builder is needed because the first one still carries the delete conditions.
		builder = queryBuilder();
		// The result is the keeper's remaining tasks of this type: those with an end time after
		// enddate or with no end time.
		builder.where(Properties.I_TASKTYPE.eq(tasktype),Properties.S_KEEPERSN.eq(keepersn));
		return builder.list();
	}
	
	/**
	 * 获取指定类型的任务
	 * @param tasktype 任务类型
	 * @param keepersn keepersn
	 * @return 返回指定类型的任务列表
	 */
	public List<Cm_Tasks>  getCm_Tasks(int tasktype,String keepersn){
		QueryBuilder<Cm_Tasks> builder = queryBuilder();
		// Uses the same filter as the read after the delete in deleteTask but removes nothing;
		// both conditions must hold.
		builder.where(Properties.I_TASKTYPE.eq(tasktype),Properties.S_KEEPERSN.eq(keepersn));
		return builder.list();
	}

	public void verifyTask(Cm_Tasks task) {
		if (task==null) {
			return;
		}
		// Writes the task by insert or replace, so an event id that is already stored is
		// overwritten, as in saveCm_Tasks.
		insertOrReplace(task);
	}

}
