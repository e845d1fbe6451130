/*
 * Maps CM_Interest entities to the CM_INTEREST SQLite table through greenDAO, with helpers to
 * save, delete and look up entries by name or keeper serial. S_NAME is the table's primary key, so
 * saving an entry whose name is already stored replaces that row. Column positions come from the
 * Properties ordinals, which createTable, bindValues and both readEntity methods share. Saving an
 * entry whose extended info is "favor" first clears that mark from every stored entry that has it.
 */
package com.dallemex.dataprovider.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dallemex.dataprovider.entity.CM_Interest;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class CM_InterestDao extends AbstractDao<CM_Interest, Void> {

	public static final String TABLENAME = "CM_INTEREST";

	/**
	 * Ordinals are column indexes: bound at ordinal + 1 and read at offset + ordinal.
	 */
	public static class Properties {
		public final static Property S_KEEPERSN = new Property(0, String.class, "S_KEEPERSN", false, "S_KEEPERSN");
		public final static Property S_NAME = new Property(1, String.class, "S_NAME", false, "S_NAME");
		public final static Property S_ADDRESS = new Property(2, String.class, "S_ADDRESS", false, "S_ADDRESS");
		public final static Property S_COORDX = new Property(3, String.class, "S_COORDX", false, "S_COORDX");
		public final static Property S_COORDY = new Property(4, String.class, "S_COORDY", false, "S_COORDY");
		public final static Property S_EXTENDEDINFO = new Property(5, String.class, "S_EXTENDEDINFO", false, "S_EXTENDEDINFO");
	};

	public CM_InterestDao(DaoConfig config) {
		super(config);
	}

	public CM_InterestDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		// Unlike CM_HISTORIES, the coordinates are NOT NULL here, so an entry without coordinates
		// is rejected just like one lacking a keeper or name.
		db.execSQL("CREATE TABLE " + constraint + "'CM_INTEREST' (" + //
				"'S_KEEPERSN' TEXT NOT NULL," + // 0: S_KEEPERSN
				"'S_NAME' TEXT NOT NULL PRIMARY KEY," + // 1: S_NAME
				"'S_ADDRESS' TEXT," + // 2: S_ADDRESS
				"'S_COORDX' TEXT NOT NULL ," + // 3: S_COORDX
				"'S_COORDY' TEXT NOT NULL ," + // 4: S_COORDY
				"'S_EXTENDEDINFO' TEXT);"); // 5: S_EXTENDEDINFO
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CM_INTEREST'";
		db.execSQL(sql);
	}

	/** @inheritdoc */
	@Override
	protected void bindValues(SQLiteStatement stmt, CM_Interest entity) {
		// Clears the previous entity's values so a null field skipped below is stored as NULL.
		stmt.clearBindings();

		String S_KEEPERSN = entity.get_keeperSN();
		if (S_KEEPERSN != null) {
			stmt.bindString(1, S_KEEPERSN);
		}

		String S_NAME = entity.get_name();
		if (S_NAME != null) {
			stmt.bindString(2, S_NAME);
		}

		String S_ADDRESS = entity.get_address();
		if (S_ADDRESS != null) {
			stmt.bindString(3, S_ADDRESS);
		}

		String S_COORDX = entity.get_coordX();
		if (S_COORDX != null) {
			stmt.bindString(4, S_COORDX);
		}

		String S_COORDY = entity.get_coordY();
		if (S_COORDY != null) {
			stmt.bindString(5, S_COORDY);
		}

		String S_EXTENDEDINFO = entity.get_extendedInfo();
		if (S_EXTENDEDINFO != null) {
			stmt.bindString(6, S_EXTENDEDINFO);
		}
	}

	/** @inheritdoc */
	@Override
	public Void readKey(Cursor cursor, int offset) {
		return null;
	}    

	/** @inheritdoc */
	@Override
	public CM_Interest readEntity(Cursor cursor, int offset) {
		// Reads ordinal i from column offset + i and maps SQL NULL to null.
		CM_Interest entity = new CM_Interest( //
				cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // S_KEEPERSN
				cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // S_NAME
				cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // S_ADDRESS
				cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // S_COORDX
				cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // S_COORDY
				cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // S_EXTENDEDINFO
				);
		return entity;
	}

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, CM_Interest entity, int offset) {
		entity.set_keeperSN(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
		entity.set_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.set_address(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
		entity.set_coordX(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
		entity.set_coordY(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
		entity.set_extendedInfo(cursor.isNull(offset + 5) ? null:cursor.getString(offset + 5));
	}

	/** @inheritdoc */
	@Override
	protected Void updateKeyAfterInsert(CM_Interest entity, long rowId) {
		return null;
	}

	/** @inheritdoc */
	@Override
	public Void getKey(CM_Interest entity) {
		return null;
	}

	/** @inheritdoc */
	@Override
	protected boolean isEntityUpdateable() {
		return true;
	}

	public boolean insertCM_Interest(CM_Interest interest) {
		if (interest == null) {
			return false;
		}

		// 重新录入设为最爱，说明最爱之前所设并未取消，取消最爱之前录入数据所设
		if (interest.get_extendedInfo() != null && interest.get_extendedInfo().equals("favor")) {
			List<CM_Interest> obj = null;
			QueryBuilder<CM_Interest> qb = this.queryBuilder();
			// The query is not limited to this entry's keeper, so the mark is cleared for entries
			// of every keeper.
			qb.where(Properties.S_EXTENDEDINFO.eq("favor"));
			obj = qb.list();
			if(obj != null) {
				for (CM_Interest data : obj) {
					// Each earlier favorite is rewritten with an empty extended info and replaced
					// by its S_NAME key; if the new entry shares a name with one of them, the
					// final write below overwrites it again.
					data.set_extendedInfo("");
					insertOrReplace(data);
				}
			}
		}
		// Returns false only for a row id of 0, true for any other.
		if (this.insertOrReplace(interest) == 0) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Deletes by the primary key, so at most one row is removed; a null name does nothing.
	 */
	public void delectCM_Interest(String name) {
		if (name == null) {
			return;
		}
		QueryBuilder<CM_Interest> qb = this.queryBuilder();
		qb.where(Properties.S_NAME.eq(name)).buildDelete().executeDeleteWithoutDetachingEntities();
	}

	/**
	 * All entries of one keeper, unordered; a null keeper gives null.
	 */
	public List<CM_Interest> getCM_InterestList(String keepsn) {
		if (keepsn == null) {
			return null;
		}
		QueryBuilder<CM_Interest> qb = this.queryBuilder();
		qb.where(Properties.S_KEEPERSN.eq(keepsn));
		return qb.list();
	}

	public CM_Interest getCM_Interest(String name) {
		if (name == null) {
			return null;
		}
		QueryBuilder<CM_Interest> qb = this.queryBuilder();
		qb.where(Properties.S_NAME.eq(name));
		List<CM_Interest> interest = qb.list();
		// The name is the primary key, so the list holds at most one entry; null when none
		// matches.
		if (interest != null && interest.size() > 0) {
			return interest.get(0);
		}
		return null;
	}
}
