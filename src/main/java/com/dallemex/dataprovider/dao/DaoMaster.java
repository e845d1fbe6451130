package com.dallemex.dataprovider.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
*/ 
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;
	/**
	 * The database last opened, by name. It is reopened once closed, and replaced (the old one
	 * closed) when another name is asked for.
	 */
	private static SQLiteDatabase db;
	private static String dbName;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // Passing ifNotExists as true lets this run against an existing file without failing on
        // tables already present.
        MultiMediasDao.createTable(db, ifNotExists);
        Meta_InfoDao.createTable(db, ifNotExists);
        Cm_NoticeDao.createTable(db, ifNotExists);
        Cm_TasksDao.createTable(db, ifNotExists);
        CM_HistoriesDao.createTable(db, ifNotExists);
        CM_StatusDao.createTable(db, ifNotExists);
        CM_OnOffDutyDao.createTable(db, ifNotExists);
        CM_InterestDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        MultiMediasDao.dropTable(db, ifExists);
        Meta_InfoDao.dropTable(db, ifExists);
        Cm_NoticeDao.dropTable(db, ifExists);
        Cm_TasksDao.dropTable(db, ifExists);
        CM_HistoriesDao.dropTable(db, ifExists);
        CM_StatusDao.dropTable(db, ifExists);
        CM_OnOffDutyDao.dropTable(db, ifExists);
        CM_InterestDao.dropTable(db, ifExists);
    }

    public static SQLiteDatabase getSQLiteDatabase(String dataName, Context context){
		if (dataName==null||context==null) {
			return null;
		}		
		// Later calls with the same name return the open database; each user name has its own.
		if (db==null||!db.isOpen()||!dataName.equals(dbName)) {
			if (db!=null&&db.isOpen()) {
				db.close();
			}
			db = context.openOrCreateDatabase(dataName, SQLiteDatabase.OPEN_READWRITE, null);
			dbName = dataName;
		}		 		
		return db;
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Each DAO must be registered here so that sessions receive its DaoConfig through
        // daoConfigMap.
        registerDaoClass(MultiMediasDao.class);
        registerDaoClass(Meta_InfoDao.class);
        registerDaoClass(Cm_NoticeDao.class);
        registerDaoClass(Cm_TasksDao.class);
        registerDaoClass(CM_HistoriesDao.class);
        registerDaoClass(CM_StatusDao.class);
        registerDaoClass(CM_OnOffDutyDao.class);
        registerDaoClass(CM_InterestDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
