/*
 * Implements the city manager data provider by opening a per-user SQLite database, creating the
 * tables, and then forwarding each query, insert, update and delete to one of the greenDAO DAOs
 * taken from a single session. init must succeed before anything does work: the db field doubles
 * as the initialised flag, and most methods first check it and return null, false, 0 or nothing
 * when the database is closed or was never opened. destroy closes the database and clears that
 * flag; calling init again reopens it and rebinds every DAO field. All methods except isInit are
 * synchronized on the instance, so they run one at a time with init and destroy.
 */
package com.dallemex.dataprovider.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dallemex.dataprovider.entity.CM_Histories;
import com.dallemex.dataprovider.entity.CM_Interest;
import com.dallemex.dataprovider.entity.CM_OnOffDuty;
import com.dallemex.dataprovider.entity.CM_Status;
import com.dallemex.dataprovider.entity.Cm_Tasks;
import com.dallemex.dataprovider.entity.MultiMedias;
import com.dallemex.dataprovider.schema.ICityManagerDataProvider;

import java.util.List;

/**
 * Default city manager data provider.
 */
public class DefaultICityManagerDataProvider implements ICityManagerDataProvider {

    /**
     * Null means not initialised or destroyed; the guarded methods below test this field rather
     * than the DAO fields, which keep their old values after destroy.
     */
    private SQLiteDatabase db = null;
    private Context context;

    private DaoMaster daoMaster;
    private DaoSession daoSession;

    /**
     * Taken from daoSession in init and replaced on each successful init; they are only used after
     * the db check passes.
     */
    private MultiMediasDao multimediasDao;
    private CM_HistoriesDao cm_historiesDao;
    private CM_StatusDao cm_statusDao;
    private Meta_InfoDao meta_infoDao;
    private Cm_TasksDao cm_tasksDao;
    private Cm_NoticeDao cm_noticeDao;
    private CM_OnOffDutyDao cm_onOffDutyDao;
    private CM_InterestDao cm_interestDao;

    /**
     * Returns false without touching the DAO fields when no database can be opened for userName,
     * leaving db null so every guarded call is refused. On success the tables are created before
     * the session is built, so the DAOs work against tables already present, and the method
     * returns true.
     */
    @Override
    public synchronized boolean init(String userName, Context context) {
        this.context = context;
        db = DaoMaster.getSQLiteDatabase( userName,context);
        if (db == null) {
            return false;
        }

        DaoMaster.createAllTables(db, true);

        daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();

        multimediasDao = daoSession.getMultiMediasDao();
        cm_historiesDao = daoSession.getCM_HistoriesDao();
        cm_statusDao = daoSession.getCM_StatusDao();
        meta_infoDao = daoSession.getMeta_InfoDao();
        cm_tasksDao = daoSession.getCm_TasksDao();
        cm_noticeDao = daoSession.getCm_NoticeDao();
        cm_onOffDutyDao = daoSession.getCM_OnOffDutyDao();
        cm_interestDao = daoSession.getCM_InterestDao();

        return true;
    }

    /**
     * Reports only whether db is non-null; it does not take the instance lock that init and
     * destroy hold.
     */
    @Override
    public boolean isInit() {
        return db != null;
    }

    /**
     * A second call finds db null and does nothing; once the database is closed, the null db makes
     * every later guarded call return early instead of using the stale DAOs.
     */
    @Override
    public synchronized void destroy() {
        if (db != null) {
            db.close();
            db = null;
        }
    }

    /**
     * Query methods return null rather than an empty list when the provider is not initialised, so
     * callers must tell that case apart from a real result; the same pattern holds for the other
     * list and single-object getters below.
     */
    @Override
    public synchronized List<MultiMedias> getMultiMedias(String iD_TASK) {
        if (null == db) {
            return null;
        }

        return multimediasDao.getMultiMedias(iD_TASK);
    }

    @Override
    public synchronized List<MultiMedias> getUploadMultiMedias(String iD_KEEPER) {
        if (null == db) {
            return null;
        }

        return multimediasDao.getUploadMultiMedias(iD_KEEPER);
    }

    @Override
    public synchronized List<Cm_Tasks> getCm_Tasks(String iD_KEEPER) {
        if (null == db) {
            return null;
        }

        return cm_tasksDao.getCm_Tasks(iD_KEEPER);
    }

    @Override
    public synchronized List<Cm_Tasks> getCm_Tasks(int taskType, String iD_KEEPER) {
        if (null == db) {
            return null;
        }

        return cm_tasksDao.getCm_Tasks(taskType, iD_KEEPER);
    }

    /**
     * Returns false both when not initialised and when MultiMediasDao reports a failed write.
     */
    @Override
    public synchronized boolean insertMultiMedias(MultiMedias multiMedias) {
        if (null == db) {
            return false;
        }
        return multimediasDao.insertMultiMedias(multiMedias);
    }

    @Override
    public synchronized void saveCm_Tasks(Cm_Tasks cm_tasks) {
        if (null == db) {
            return;
        }
        cm_tasksDao.saveCm_Tasks(cm_tasks);
    }

    @Override
    public synchronized void deleteMultiMedias(String s_filename) {
        if (null == db) {
            return;
        }
        multimediasDao.deleteMultiMedias(s_filename);
    }

    /**
     * Writes straight through insertOrReplace, so a row with the same file name, the table's
     * primary key, is overwritten; unlike insertMultiMedias, the outcome is not reported.
     */
    @Override
    public synchronized void saveMultiMedias(MultiMedias multiMedias) {
        if (null == db) {
            return;
        }
        multimediasDao.insertOrReplace(multiMedias);
    }

    /**
     * Returns 0 rather than null when not initialised, so this guard always yields a usable
     * number.
     */
    @Override
    public synchronized Long getCmTasksCount() {
        if (null == db) {
            return 0L;
        }

        return cm_tasksDao.getCmTasksCount();
    }

    @Override
    public synchronized CM_Histories getCM_Histories(int I_SN) {
        return null;
    }

    @Override
    public synchronized CM_Status getCM_Status(int I_SN) {
        return null;
    }

    /**
     * 手机状态查询
     */
    @Override
    public synchronized List<CM_Status> getCM_StatusList(int startTime) {
        if (null == db) {
            return null;
        }
        return cm_statusDao.getCM_StatusList(startTime);
    }

    @Override
    public synchronized boolean insertCM_Status(CM_Status s) {
        if (null == db) {
            return false;
        }
        return cm_statusDao.insertCM_Status(s);
    }

    @Override
    public synchronized boolean insertCM_Histories(CM_Histories histories) {
        if (null == db) {
            return false;
        }
        return cm_historiesDao.insertCM_Histories(histories);
    }

    @Override
    public synchronized void deleteCM_Histories(String id) {
        if (null == db) {
            return;
        }
        cm_historiesDao.deleteCM_Histories(id);
    }

    @Override
    public synchronized List<CM_Histories> getCMHistoriesByZFZC(String id, int uploadedFlag, int uploadType) {
        if (null == db) {
            return null;
        }

        return cm_historiesDao.getCMHistoriesByZFZC(id, uploadedFlag, uploadType);
    }

    @Override
    public synchronized List<CM_Histories> getCMHistoriesByDKQD(String id, int infoTypeId, int bcCode) {
        if (null == db) {
            return null;
        }

        return cm_historiesDao.getCMHistoriesByDKQD(id, infoTypeId, bcCode);
    }

    @Override
    public synchronized List<CM_Status> getAllCM_Status() {
        if (null == db) {
            return null;
        }

        return cm_statusDao.getAllCM_Status();
    }

    @Override
    public synchronized List<CM_Histories> getCMHistories(String id) {
        if (null == db) {
            return null;
        }

        return cm_historiesDao.getCMHistories(id);
    }

    @Override
    public synchronized List<CM_Histories> getCMHistories() {
        if (null == db) {
            return null;
        }

        return cm_historiesDao.getCMHistories();
    }

    /**
     * Despite the general name, only CM_Histories rows are deleted here; MultiMedias rows go
     * through deleteMultiMediasHistory.
     */
    @Override
    public synchronized void deleteByTime(String time) {
        if (null == db) {
            return;
        }

        cm_historiesDao.deleteCMHistoriesByTime(time);
    }

    @Override
    public synchronized boolean updateCMHistories(CM_Histories cm_histories) {
        if (null == db) {
            return false;
        }

        return cm_historiesDao.updateCMHistories(cm_histories);
    }

    @Override
    public synchronized CM_Histories getSingleCMHistories(String id_task, String id_event) {
        if (null == db) {
            return null;
        }

        return cm_historiesDao.getSingleCMHistories(id_task, id_event);
    }

    @Override
    public synchronized List<CM_Histories> getAllCMHistories(String id, int uploadedFlag) {
        if (null == db) {
            return null;
        }
        return cm_historiesDao.getAllCMHistories(id, uploadedFlag);
    }

    @Override
    public synchronized List<CM_Histories> getAllCMHistories(int uploadedFlag) {
        if (null == db) {
            return null;
        }
        return cm_historiesDao.getAllCMHistories(uploadedFlag);
    }

    @Override
    public synchronized void deleteCMHistories(String id_task) {
        if (null == db) {
            return;
        }
        cm_historiesDao.deleteCMHistories(id_task);
    }

    @Override
    public synchronized Cm_Tasks getSingleCmTasks(String id_task, String id_event) {
        if (null == db) {
            return null;
        }

        return cm_tasksDao.getSingleCmTasks(id_task, id_event);
    }

    @Override
    public synchronized List<CM_OnOffDuty> getAllCM_OnOffDutys() {
        if (null == db) {
            return null;
        }

        return cm_onOffDutyDao.getAllCM_OnOffDutys();
    }

    @Override
    public synchronized List<CM_OnOffDuty> getOnOffDuties(long date) {
        if (null == db) {
            return null;
        }

        return cm_onOffDutyDao.getOnOffDuties(date);
    }

    @Override
    public synchronized boolean insertCM_OnOffDuty(CM_OnOffDuty cm_onOffDuty) {
        if (null == db) {
            return false;
        }

        return cm_onOffDutyDao.insertCM_OnOffDuty(cm_onOffDuty);
    }

    @Override
    public synchronized void deleteAllCmTask() {
        if (null == db) {
            return;
        }

        cm_tasksDao.deleteAllCmTask();
    }

    @Override
    public synchronized void deleteTask(String id_keeper, String id_task, String id_event) {
        if (null == db) {
            return;
        }
        cm_tasksDao.deleteTask(id_keeper, id_task, id_event);
    }

    @Override
    public synchronized void verifyTask(Cm_Tasks cm_tasks) {
        if (null == db) {
            return;
        }
        cm_tasksDao.verifyTask(cm_tasks);
    }

    @Override
    public synchronized void deleteMultiMedias(String id_keeper, String id_task) {
        if (null == db) {
            return;
        }
        multimediasDao.deleteMultiMedias(id_keeper, id_task);
    }

    /**
     * Delegates to MultiMediasDao.deleteByTime, which removes every row whose creation-time text
     * sorts at or before time.
     */
    @Override
    public synchronized void deleteMultiMediasHistory(String time) {
        if (null == db) {
            return;
        }
        multimediasDao.deleteByTime(time);
    }

    /**
     * Moves the media record named s_filename to id_task and replaces its extended info only when
     * difference is non-null; false means not initialised, a null file name or task id, no such
     * file, or a failed write.
     */
    @Override
    public synchronized boolean updateMultiMediasByName(String s_filename, String id_task, String difference) {
        if (null == db) {
            return false;
        }
        return multimediasDao.updateMultiMediasByName(s_filename, id_task, difference);
    }

    /**
     * Rewrites the upload flag of one media record found by file name; false covers the same cases
     * as updateMultiMediasByName apart from the task id.
     */
    @Override
    public synchronized boolean updateMultiMediasFlag(String s_filename, int I_UPLOADFLAG) {
        if (null == db) {
            return false;
        }

        return multimediasDao.updateMultiMediasFlag(s_filename, I_UPLOADFLAG);
    }

    @Override
    public synchronized boolean insertCM_Interest(CM_Interest cm_interest) {
        if (null == db) {
            return false;
        }
        return cm_interestDao.insertCM_Interest(cm_interest);
    }

    @Override
    public synchronized void delectCM_Interest(String name) {
        if (null == db) {
            return;
        }
         cm_interestDao.delectCM_Interest(name);
    }

    @Override
    public synchronized List<CM_Interest> getCM_InterestList(String id_keeper) {
        if (null == db) {
            return null;
        }

        return cm_interestDao.getCM_InterestList(id_keeper);
    }

    @Override
    public synchronized CM_Interest getCM_Interest(String name) {
        if (null == db) {
            return null;
        }

        return cm_interestDao.getCM_Interest(name);
    }
}
