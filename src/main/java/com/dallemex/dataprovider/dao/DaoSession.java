/*
 * Builds one greenDAO session over a single SQLiteDatabase, giving each of the eight entity DAOs
 * its own copy of the shared table configuration with an identity scope of the requested type. The
 * constructor clones the template configs from the map, creates the DAOs bound to this session and
 * registers each under its entity class, so the base session can route generic calls by entity
 * type. clear() empties every per-DAO identity scope, and the getters hand out the same DAO
 * instances for the life of the session.
 */
package com.dallemex.dataprovider.dao;

import android.database.sqlite.SQLiteDatabase;

import com.dallemex.dataprovider.entity.CM_Histories;
import com.dallemex.dataprovider.entity.CM_Interest;
import com.dallemex.dataprovider.entity.CM_OnOffDuty;
import com.dallemex.dataprovider.entity.CM_Status;
import com.dallemex.dataprovider.entity.Cm_Notice;
import com.dallemex.dataprovider.entity.Cm_Tasks;
import com.dallemex.dataprovider.entity.Meta_Info;
import com.dallemex.dataprovider.entity.MultiMedias;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Session that holds the configs and DAOs of all entities.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session clones of the template configs, each carrying the identity scope that clear()
     * empties, so one session's cached entities stay apart from any other session built from the
     * same map.
     */
    private final DaoConfig multiMediasDaoConfig;
    private final DaoConfig meta_InfoDaoConfig;
    private final DaoConfig cm_NoticeDaoConfig;
    private final DaoConfig cm_TasksDaoConfig;
    private final DaoConfig cM_HistoriesDaoConfig;
    private final DaoConfig cM_StatusDaoConfig;
    private final DaoConfig cM_OnOffDutyDaoConfig;
    private final DaoConfig cM_InterestDaoConfig;

    /**
     * Created once in the constructor and returned unchanged by the getters, so every caller of
     * one session shares these DAO instances.
     */
    private final MultiMediasDao multiMediasDao;
    private final Meta_InfoDao meta_InfoDao;
    private final Cm_NoticeDao cm_NoticeDao;
    private final Cm_TasksDao cm_TasksDao;
    private final CM_HistoriesDao cM_HistoriesDao;
    private final CM_StatusDao cM_StatusDao;
    private final CM_OnOffDutyDao cM_OnOffDutyDao;
    private final CM_InterestDao cM_InterestDao;

    /**
     * Each DAO class must be present in daoConfigMap; a missing entry makes get return null and
     * the clone call throw a NullPointerException before any DAO is built.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        multiMediasDaoConfig = daoConfigMap.get(MultiMediasDao.class).clone();
        // The identity scope is set up on the clone rather than on the map's template, so the type
        // chosen here affects only this session.
        multiMediasDaoConfig.initIdentityScope(type);

        meta_InfoDaoConfig = daoConfigMap.get(Meta_InfoDao.class).clone();
        meta_InfoDaoConfig.initIdentityScope(type);

        cm_NoticeDaoConfig = daoConfigMap.get(Cm_NoticeDao.class).clone();
        cm_NoticeDaoConfig.initIdentityScope(type);

        cm_TasksDaoConfig = daoConfigMap.get(Cm_TasksDao.class).clone();
        cm_TasksDaoConfig.initIdentityScope(type);

        cM_HistoriesDaoConfig = daoConfigMap.get(CM_HistoriesDao.class).clone();
        cM_HistoriesDaoConfig.initIdentityScope(type);

        cM_StatusDaoConfig = daoConfigMap.get(CM_StatusDao.class).clone();
        cM_StatusDaoConfig.initIdentityScope(type);

        cM_OnOffDutyDaoConfig = daoConfigMap.get(CM_OnOffDutyDao.class).clone();
        cM_OnOffDutyDaoConfig.initIdentityScope(type);

        cM_InterestDaoConfig = daoConfigMap.get(CM_InterestDao.class).clone();
        cM_InterestDaoConfig.initIdentityScope(type);

        // DAOs are built only after all eight configs are ready, and each receives this session so
        // it is tied to it.
        multiMediasDao = new MultiMediasDao(multiMediasDaoConfig, this);
        meta_InfoDao = new Meta_InfoDao(meta_InfoDaoConfig, this);
        cm_NoticeDao = new Cm_NoticeDao(cm_NoticeDaoConfig, this);
        cm_TasksDao = new Cm_TasksDao(cm_TasksDaoConfig, this);
        cM_HistoriesDao = new CM_HistoriesDao(cM_HistoriesDaoConfig, this);
        cM_StatusDao = new CM_StatusDao(cM_StatusDaoConfig, this);
        cM_OnOffDutyDao = new CM_OnOffDutyDao(cM_OnOffDutyDaoConfig, this);
        cM_InterestDao=new CM_InterestDao(cM_InterestDaoConfig,this);

        // Registration maps each entity class to its DAO, which lets the session's generic entity
        // methods find the right DAO from an object's class; an entity class left out here would
        // not be found that way.
        registerDao(MultiMedias.class, multiMediasDao);
        registerDao(Meta_Info.class, meta_InfoDao);
        registerDao(Cm_Notice.class, cm_NoticeDao);
        registerDao(Cm_Tasks.class, cm_TasksDao);
        registerDao(CM_Histories.class, cM_HistoriesDao);
        registerDao(CM_Status.class,cM_StatusDao);
        registerDao(CM_OnOffDuty.class,cM_OnOffDutyDao);
        registerDao(CM_Interest.class,cM_InterestDao);
    }
    
    /**
     * Drops the cached entities of all eight identity scopes without touching the database, so
     * later loads read rows again instead of returning previously cached objects.
     */
    public void clear() {
        multiMediasDaoConfig.getIdentityScope().clear();
        meta_InfoDaoConfig.getIdentityScope().clear();
        cm_NoticeDaoConfig.getIdentityScope().clear();
        cm_TasksDaoConfig.getIdentityScope().clear();
        cM_HistoriesDaoConfig.getIdentityScope().clear();
        cM_StatusDaoConfig.getIdentityScope().clear();
        cM_OnOffDutyDaoConfig.getIdentityScope().clear();
        cM_InterestDaoConfig.getIdentityScope().clear();
    }

    public MultiMediasDao getMultiMediasDao() {
        return multiMediasDao;
    }

    public Meta_InfoDao getMeta_InfoDao() {
        return meta_InfoDao;
    }

    public Cm_NoticeDao getCm_NoticeDao() {
        return cm_NoticeDao;
    }

    public Cm_TasksDao getCm_TasksDao() {
        return cm_TasksDao;
    }

    public CM_HistoriesDao getCM_HistoriesDao() {
        return cM_HistoriesDao;
    }

    public CM_StatusDao getCM_StatusDao() {
        return cM_StatusDao;
    }

    public CM_OnOffDutyDao getCM_OnOffDutyDao() {
        return cM_OnOffDutyDao;
    }

    public CM_InterestDao getCM_InterestDao() {
        return cM_InterestDao;
    }

}
