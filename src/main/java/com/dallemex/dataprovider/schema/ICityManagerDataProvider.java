/*
 * Declares the storage operations for city-management data, covering CM_Interest, CM_Status and
 * CM_OnOffDuty records, upload histories, tasks and media files. Its methods insert, query, update
 * and delete these records by keeper serial, task ID, event ID, file name, flags or time. Callers
 * get an implementation from CityManagerDataManager, and init binds it to a named database through
 * an Android Context.
 */
package com.dallemex.dataprovider.schema;

import android.content.Context;

import com.dallemex.dataprovider.entity.CM_Histories;
import com.dallemex.dataprovider.entity.CM_Interest;
import com.dallemex.dataprovider.entity.CM_OnOffDuty;
import com.dallemex.dataprovider.entity.CM_Status;
import com.dallemex.dataprovider.entity.Cm_Tasks;
import com.dallemex.dataprovider.entity.MultiMedias;

import java.util.List;

public interface ICityManagerDataProvider {
    // initialization
    boolean init(String databaseName, Context context);

    // 判断是否进行初始化
    boolean isInit();

    // 销毁
    void destroy();

    boolean insertCM_Interest(CM_Interest cmInterest);

    void delectCM_Interest(String name);

    boolean insertCM_Status(CM_Status cmStatus);

    boolean insertCM_OnOffDuty(CM_OnOffDuty cmOnOffDuty);

    /**
     * Takes the time as a long, whereas deleteByTime and deleteMultiMediasHistory take their time
     * or date as a String.
     */
    List<CM_OnOffDuty> getOnOffDuties(long time);

    CM_Interest getCM_Interest(String keeperSn);

    List<CM_Interest> getCM_InterestList(String keeperSn);

    List<CM_OnOffDuty> getAllCM_OnOffDutys();
    List<CM_Status> getAllCM_Status();

    CM_Status getCM_Status(int id);

    List<CM_Status> getCM_StatusList(int minorcode);

    void deleteCM_Histories(String keeperSn);

    boolean insertCM_Histories(CM_Histories cmHistories);

    void deleteByTime(String time);

    boolean updateCMHistories(CM_Histories cmHistories);

    /**
     * Filters by keeper, info type and bcCode, while the ZFZC variant below filters by keeper,
     * uploaded flag and upload type.
     */
    List<CM_Histories> getCMHistoriesByDKQD(String keeperSn, int infoTypeId, int bcCode);

    List<CM_Histories> getCMHistoriesByZFZC(String keeperSn, int uploadedFlag, int uploadType);

    List<CM_Histories> getCMHistories();

    List<CM_Histories> getCMHistories(String keeperSn);

    List<CM_Histories> getAllCMHistories(String keeperSn, int uploadedFlag);

    /**
     * One overload filters by keeper and uploaded flag, the other by uploaded flag alone.
     */
    List<CM_Histories> getAllCMHistories(int uploadedFlag);

    CM_Histories getCM_Histories(int id);

    /**
     * Looks up one history by the task and event ID pair, the same pair that getSingleCmTasks uses
     * for tasks.
     */
    CM_Histories getSingleCMHistories(String s_TASKID, String s_EVENTID);

    /**
     * Unlike the insert methods, the save methods return void, so callers get no success result
     * from them.
     */
    void saveCm_Tasks(Cm_Tasks cm_tasks);

    void verifyTask(Cm_Tasks cm_tasks);

    void deleteCMHistories(String s_TASKID);

    List<Cm_Tasks> getCm_Tasks(int tasktype, String keeperSn);

    List<Cm_Tasks> getCm_Tasks(String keeperSn);

    void deleteTask(String s_KEEPERSN, String s_TASKID, String s_EVENTID);

    void deleteAllCmTask();

    /**
     * Returns a boxed Long, so a caller that unboxes it gets a NullPointerException if an
     * implementation returns null.
     */
    Long getCmTasksCount();

    Cm_Tasks getSingleCmTasks(String s_taskid, String s_eventid);

    boolean insertMultiMedias(MultiMedias multiMedias);

    /**
     * Deletes by file name. The two-argument overload below deletes by keeper and task ID
     * instead.
     */
    void deleteMultiMedias(String s_FILENAME);

    void deleteMultiMediasHistory(String date);

    void deleteMultiMedias(String s_KEEPERSN, String s_TASKID);

    List<MultiMedias> getMultiMedias(String s_TASKID);

    void saveMultiMedias(MultiMedias multiMedias);

    List<MultiMedias> getUploadMultiMedias(String s_KEEPERSN);

    boolean updateMultiMediasByName(String s_FILENAME, String s_TASKID, String s_EXTENDEDINFO);

    boolean updateMultiMediasFlag(String s_FILENAME, int I_UPLOADEDFLAG);
}
