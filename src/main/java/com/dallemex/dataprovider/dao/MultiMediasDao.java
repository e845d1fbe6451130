/*
 * Maps MultiMedias objects to rows of the CM_MULTIMEDIAS table for greenDAO and adds the lookups,
 * updates and deletes the data provider calls. The greenDAO hooks bind the eight fields to
 * statement positions 1 to 8 and read them back from cursor offsets 0 to 7, in the same column
 * order as the table definition. The entity key type is Void, so getKey, readKey and
 * updateKeyAfterInsert all yield null; rows are identified instead by S_FILENAME, the table's
 * primary key, which is why inserts and updates here go through insertOrReplace and updates
 * re-insert the changed object.
 */
package com.dallemex.dataprovider.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dallemex.dataprovider.entity.MultiMedias;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/** 
 * DAO for table "CM_MULTIMEDIAS".
*/
public class MultiMediasDao extends AbstractDao<MultiMedias, Void> {

    public static final String TABLENAME = "CM_MULTIMEDIAS";

    /**
     * Properties of entity MultiMedias.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals match column positions, so Property n corresponds to cursor offset n in
         * readEntity and bind position n + 1 in bindValues.
         */
        public final static Property S_KEEPERSN = new Property(0, String.class, "S_KEEPERSN", false, "S_KEEPERSN");
        public final static Property S_TASKID = new Property(1, String.class, "S_TASKID", false, "S_TASKID");
        public final static Property I_FILETYPE = new Property(2, int.class, "I_FILETYPE", false, "I_FILETYPE");
        public final static Property S_FILENAME = new Property(3, String.class, "S_FILENAME", false, "S_FILENAME");
        public final static Property D_CREATETIME = new Property(4, String.class, "D_CREATETIME", false, "D_CREATETIME");
        public final static Property I_PHASE = new Property(5, int.class, "I_PHASE", false, "I_PHASE");
        public final static Property I_UPLOADEDFLAG = new Property(6, int.class, "I_UPLOADEDFLAG", false, "I_UPLOADEDFLAG");
        public final static Property S_EXTENDEDINFO = new Property(7, String.class, "S_EXTENDEDINFO", false, "S_EXTENDEDINFO");
    };


    public MultiMediasDao(DaoConfig config) {
        super(config);
    }
    
    public MultiMediasDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only S_EXTENDEDINFO may be NULL; since S_FILENAME is the primary key, inserting a second
        // record with the same file name replaces the first under insertOrReplace.
        db.execSQL("CREATE TABLE " + constraint + "'CM_MULTIMEDIAS' (" + //
                "'S_KEEPERSN' TEXT NOT NULL ," + // 0: S_KEEPERSN
                "'S_TASKID' TEXT NOT NULL ," + // 1: S_TASKID
                "'I_FILETYPE' INTEGER NOT NULL ," + // 2: I_FILETYPE
                "'S_FILENAME' TEXT NOT NULL PRIMARY KEY ," + // 3: S_FILENAME
                "'D_CREATETIME' TEXT NOT NULL ," + // 4: D_CREATETIME
                "'I_PHASE' INTEGER NOT NULL ," + // 5: I_PHASE
                "'I_UPLOADEDFLAG' INTEGER NOT NULL ," + // 6: I_UPLOADEDFLAG
                "'S_EXTENDEDINFO' TEXT);"); // 7: S_EXTENDEDINFO
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CM_MULTIMEDIAS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MultiMedias entity) {
        // Clearing first matters when the statement is reused: if S_EXTENDEDINFO is null nothing
        // is bound at position 8, and a cleared slot is written as NULL instead of the previous
        // row's value.
        stmt.clearBindings();
 
        // The seven NOT NULL columns are bound without null checks; Android's bindString rejects a
        // null value with an IllegalArgumentException.
        stmt.bindString(1, entity.getS_KEEPERSN());
        stmt.bindString(2, entity.getS_TASKID());
        stmt.bindLong(3, entity.getI_FILETYPE());
        stmt.bindString(4, entity.getS_FILENAME());
        stmt.bindString(5, entity.getD_CREATETIME());
        stmt.bindLong(6, entity.getI_PHASE());
        stmt.bindLong(7, entity.getI_UPLOADEDFLAG());
 
        String S_EXTENDEDINFO = entity.getS_EXTENDEDINFO();
        if (S_EXTENDEDINFO != null) {
            stmt.bindString(8, S_EXTENDEDINFO);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public MultiMedias readEntity(Cursor cursor, int offset) {
        // Only offset 7 is null-checked, matching the one nullable column; the other reads rely on
        // the NOT NULL constraints.
        MultiMedias entity = new MultiMedias( //
            cursor.getString(offset + 0), // S_KEEPERSN
            cursor.getString(offset + 1), // S_TASKID
            cursor.getInt(offset + 2), // I_FILETYPE
            cursor.getString(offset + 3), // S_FILENAME
            cursor.getString(offset + 4), // D_CREATETIME
            cursor.getInt(offset + 5), // I_PHASE
            cursor.getInt(offset + 6), // I_UPLOADEDFLAG
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // S_EXTENDEDINFO
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MultiMedias entity, int offset) {
        entity.setS_KEEPERSN(cursor.getString(offset + 0));
        entity.setS_TASKID(cursor.getString(offset + 1));
        entity.setI_FILETYPE(cursor.getInt(offset + 2));
        entity.setS_FILENAME(cursor.getString(offset + 3));
        entity.setD_CREATETIME(cursor.getString(offset + 4));
        entity.setI_PHASE(cursor.getInt(offset + 5));
        entity.setI_UPLOADEDFLAG(cursor.getInt(offset + 6));
        entity.setS_EXTENDEDINFO(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(MultiMedias entity, long rowId) {
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(MultiMedias entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Delete entity;
     *
     * @param  s_filename;
     */
    public void deleteMultiMedias(String s_filename) {
        if(null == s_filename) {
            return;
        }

        // Removes the row with this file name in SQL without detaching entities from the identity
        // scope; a null file name deletes nothing.
        queryBuilder().where(Properties.S_FILENAME.eq(s_filename)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Both arguments are required; a null for either deletes nothing rather than widening the
     * match.
     */
    public void deleteMultiMedias(String id_keeper, String id_task) {
        if(null == id_keeper || null == id_task) {
            return;
        }

        queryBuilder().where(Properties.S_KEEPERSN.eq(id_keeper), Properties.S_TASKID.eq(id_task)).
                                                        buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Insert entity;
     *
     */
    public boolean insertMultiMedias(MultiMedias multiMedias) {
        if(null == multiMedias) {
            return false;
        }

        // A row id of 0 is reported as false and any other value as true, so the boolean rests
        // only on that comparison.
        long result =  insertOrReplace(multiMedias);
        if(0 == result) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Get entity;
     *
     */
    public List<MultiMedias> getMultiMedias(String id_task) {
        if(null == id_task) {
            return null;
        }

        QueryBuilder<MultiMedias> qb = queryBuilder();
        qb.where(Properties.S_TASKID.eq(id_task));

        // Returns an empty list when the task has no media; null is returned only for a null
        // id_task.
        return qb.list();
    }

    /**
     * Get upload entity;
     *
     */
    public List<MultiMedias> getUploadMultiMedias(String id_keeper) {
        if(null == id_keeper) {
            return null;
        }

        List<MultiMedias> multiMedias = new ArrayList<MultiMedias>();

        QueryBuilder<MultiMedias> qb = queryBuilder();
        // Selects this keeper's rows whose upload flag equals 0, then drops in Java those whose
        // task id is null or starts with new_ or problemreport; for example task ids a1, new_7 and
        // problemreport3 yield only the a1 row. The returned list is never null for a non-null
        // id_keeper.
        qb.where(Properties.I_UPLOADEDFLAG.eq("0"), Properties.S_KEEPERSN.eq(id_keeper));

        List<MultiMedias> multiMediasList = qb.list();
        if (null != multiMediasList && multiMediasList.size() > 0) {
            for (MultiMedias MM : multiMediasList) {
                if (MM.getS_TASKID() != null && !MM.getS_TASKID().startsWith("new_") && !MM.getS_TASKID().startsWith("problemreport")) {
                    multiMedias.add(MM);
                }
            }
        }
        return multiMedias;
    }

    /**
     * Get entity;
     *
     */
    public MultiMedias getMultiMediasByName(String filename) {
        if(null == filename) {
            return null;
        }

        QueryBuilder<MultiMedias> qb = queryBuilder();
        qb.where(Properties.S_FILENAME.eq(filename));

        // S_FILENAME is the primary key, so at most one row matches and taking the first element
        // loses nothing.
        List<MultiMedias> multimediasList = qb.list();
        if(null != multimediasList && multimediasList.size() > 0) {
            return multimediasList.get(0);
        } else {
            return null;
        }
    }

    /**
     * Update entity;
     *
     */
    public boolean updateMultiMediasByName(String s_filename, String id_task, String difference) {
        if(null == s_filename || null == id_task) {
            return false;
        }

        // Read, change and re-insert: insertOrReplace overwrites the stored row because the file
        // name, which is the key, stays the same.
        MultiMedias multiMedias = getMultiMediasByName(s_filename);
        if(null == multiMedias) {
            return false;
        }

        multiMedias.setS_TASKID(id_task);

        // A null difference leaves the extended info as loaded, so callers can change the task id
        // alone.
        if(null != difference) {
            multiMedias.setS_EXTENDEDINFO(difference);
        }

        boolean result = insertMultiMedias(multiMedias);
        if(false == result) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Update entity;
     *
     * @param  filename, flag;
     */
    public boolean updateMultiMediasFlag(String filename, int flag) {
        if( null == filename) {
            return false;
        }

        MultiMedias multiMedias = getMultiMediasByName(filename);
        if(null == multiMedias) {
            return false;
        }
        multiMedias.setI_UPLOADEDFLAG(flag);

        // Re-inserting keeps every other column as read from the row; only the flag changes.
        boolean result = insertMultiMedias(multiMedias);

        if (false == result) {
            return false;
        } else {
            return true;
        }
    }
    public void deleteByTime (String time){
        if(null == time){
            return;
        }

        QueryBuilder<MultiMedias> qb = queryBuilder();

        // D_CREATETIME is TEXT, so le compares strings: rows are removed when their stored text
        // sorts at or before time, which follows chronological order only if both use the same
        // fixed-width format. A null time deletes nothing.
        qb.where(Properties.D_CREATETIME.le(time)).buildDelete().executeDeleteWithoutDetachingEntities();
    }
}
