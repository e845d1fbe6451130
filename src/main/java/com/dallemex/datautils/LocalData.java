/*
 * Stores and reads the app's local records (tasks, upload histories, media files, interest points
 * and sign-in times) through the CityManagerDataManager provider singleton. Each public save, get,
 * update or delete call checks its arguments and wraps the work in a MyTaskItem on MyTaskQueue.
 * The item's get callback picks a private helper by the request object's runtime type, and that
 * helper copies fields between request or result entities and database rows. The update callback
 * turns the value it receives into exactly one LocalHandler call: onSuccess with a list or a
 * single IResult, or onFailure with ERROR. initDataManager must be called before any of this work,
 * and destroy shuts the queue, the pool and the provider down.
 */
package com.dallemex.datautils;

import android.content.Context;

import com.dallemex.dataprovider.entity.CM_Histories;
import com.dallemex.dataprovider.entity.CM_Interest;
import com.dallemex.dataprovider.entity.CM_OnOffDuty;
import com.dallemex.dataprovider.entity.Cm_Tasks;
import com.dallemex.dataprovider.entity.MultiMedias;
import com.dallemex.dataprovider.schema.CityManagerDataManager;
import com.dallemex.datautils.entity.GetMediaByTaskID;
import com.dallemex.datautils.entity.GetMediaByTaskIDResult;
import com.dallemex.datautils.entity.GetNotice;
import com.dallemex.datautils.entity.GetTask;
import com.dallemex.datautils.entity.GetTaskResult;
import com.dallemex.datautils.entity.HistoryCondition;
import com.dallemex.datautils.entity.HistoryResult;
import com.dallemex.datautils.entity.IResult;
import com.dallemex.datautils.entity.IXmlSerializable;
import com.dallemex.datautils.entity.InterestPoint;
import com.dallemex.datautils.entity.InterestPointResult;
import com.dallemex.datautils.entity.MediaFile;
import com.dallemex.datautils.entity.MultiMedia;
import com.dallemex.datautils.entity.MultiMediaCondition;
import com.dallemex.datautils.entity.MultiMediaResult;
import com.dallemex.datautils.entity.MultimediaExtendedInfo;
import com.dallemex.datautils.entity.OffDutyInfo;
import com.dallemex.datautils.entity.OffDutyResult;
import com.dallemex.datautils.entity.OnOffDuty;
import com.dallemex.datautils.entity.OnOffDutyResult;
import com.dallemex.datautils.entity.TaskCount;
import com.dallemex.datautils.entity.TaskCountResult;
import com.dallemex.datautils.entity.TaskExtendedInfo;
import com.dallemex.datautils.entity.UploadMediaInfo;
import com.dallemex.datautils.entity.UploadMediaResult;
import com.dallemex.datautils.entity.UploadTask;
import com.dallemex.datautils.entity.UploadTaskResult;
import com.dallemex.datautils.entity.UploadTextInfo;
import com.dallemex.datautils.entity.UploadTextResult;
import com.dallemex.datautils.entity.VerifyGetTask;
import com.dallemex.datautils.entity.VerifyGetTaskResult;
import com.dallemex.thirdparty.task.MyTaskItem;
import com.dallemex.thirdparty.task.MyTaskObjectListener;
import com.dallemex.thirdparty.task.MyTaskPool;
import com.dallemex.thirdparty.task.MyTaskQueue;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 描述：本地数据操作类
 */
public class LocalData {

    /**
     * Set by initDataManager and passed on to the provider's init; nothing else in this class
     * reads either field.
     */
    private String mPath = null;
    private Context mContext = null;

    /**
     * 初始化本地数据库
     *
     * @param path    数据库文件夹路径
     * @param context 上下文
     * @return
     */
    public boolean initDataManager(String path, Context context) {
        boolean result = false;
        mPath = path;
        mContext = context;
        // Every other method reaches the database through this same provider singleton, so they
        // rely on this init having run. The returned boolean is the provider's own result and is
        // not stored here.
        result = CityManagerDataManager.getDataProvider().init(mPath, mContext);

        return result;
    }

    public boolean isInitDatabase(){
        // Asks the provider for its state instead of remembering what initDataManager returned, so
        // it also reflects a destroy or an init done elsewhere.
        return CityManagerDataManager.getDataProvider().isInit();
    }

    /**
     * 关闭本地数据库，退出程序时调用
     */
    public void destroy() {
        // Stops the task queue and pool before the provider is destroyed, so the database is
        // closed last. After this call, none of the asynchronous methods here can run their work.
        MyTaskQueue.getInstance().quit();
        MyTaskPool.getInstance().shutdownNow();
        CityManagerDataManager.getDataProvider().destroy();
    }

    /**
     * 保存数据方法
     *
     * @param xmlSerializable XmlSerializable子类
     * @param localHandler    异步回调
     */
    public void saveData(final IXmlSerializable xmlSerializable, final List<IResult> list, final LocalHandler localHandler) {
        // A null argument ends the call with no callback at all, so a caller waiting on
        // localHandler never hears back. The list holds the server's results that belong to the
        // request object.
        if (xmlSerializable == null) return;
        if (list == null) return;
        if (localHandler == null) return;

        // get does the database work and stores a Boolean on the item. update maps the value it is
        // given to onSuccess or onFailure.
        MyTaskItem myTaskItem = new MyTaskItem(new MyTaskObjectListener() {
            @Override
            public void get(MyTaskItem myTaskItem) {
                if (myTaskItem == null)
                    return;
                // Stays false when the request type matches no branch or a helper throws, which
                // makes update report ERROR.
                boolean result = false;
                try {
                    // Each branch pairs a request type with the helper that writes the server's
                    // reply for it to local tables.
                    if (xmlSerializable instanceof GetTask) {
                        result = saveAllTasks((GetTask) xmlSerializable, list);
                    } else if (xmlSerializable instanceof UploadTextInfo) {
                        result = saveUploadTextInfoAndDeleteTask((UploadTextInfo) xmlSerializable, list);
                    } else if (xmlSerializable instanceof GetMediaByTaskID) {
                        result = saveGetMediaByTaskID((GetMediaByTaskID) xmlSerializable, list);
                    } else if (xmlSerializable instanceof OffDutyInfo) {
                        result = saveOffDutyInfo((OffDutyInfo) xmlSerializable, list);
                    } else if (xmlSerializable instanceof UploadMediaInfo) {
                        result = saveUploadMediaInfo((UploadMediaInfo) xmlSerializable, list);
                    } else if (xmlSerializable instanceof VerifyGetTask) {
                        result = verifyTask((VerifyGetTask) xmlSerializable, list);
                    } else if (xmlSerializable instanceof GetNotice) {
                        // Notices are not kept locally: nothing to save.
                        result = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Always stores a non-null Boolean, so update's cast to Boolean below holds for
                // this item.
                myTaskItem.setResult(result);
            }

            @Override
            public <T> void update(T t) {
                if (localHandler == null) return;

                // A null value is treated as failure before the Boolean cast, which would
                // otherwise throw.
                if (t == null) {
                    localHandler.onFailure(LocalHandler.ERROR);
                    return;
                }
                boolean b = ((Boolean) t).booleanValue();
                if (b) {
                    // On success, the handler gets back the same list the caller passed in, not
                    // freshly read rows.
                    localHandler.onSuccess(list);
                } else {
                    localHandler.onFailure(LocalHandler.ERROR);
                }
            }
        });

        MyTaskQueue.getInstance().execute(myTaskItem);
    }

    /**
     * 保存数据方法
     *
     * @param xmlSerializable XmlSerializable子类
     * @param localHandler    异步回调
     */
    public void saveData(final IXmlSerializable xmlSerializable, final LocalHandler localHandler) {
        // Variant for records created on the device with no server reply: offline upload text,
        // media entries and interest point changes.
        if (xmlSerializable == null) return;
        if (localHandler == null) return;

        MyTaskItem myTaskItem = new MyTaskItem(new MyTaskObjectListener() {
            @Override
            public void get(MyTaskItem myTaskItem) {
                if (myTaskItem == null)
                    return;
                boolean result = false;
                try {
                    if (xmlSerializable instanceof UploadTextInfo) {
                        // This is the one-argument overload, which gives a record with no task ID
                        // a local "new_" ID rather than a server one.
                        result = saveUploadTextInfoAndDeleteTask((UploadTextInfo) xmlSerializable);
                    } else if (xmlSerializable instanceof MultiMedia) {
                        result = saveMultiMedia((MultiMedia) xmlSerializable);
                    } else if (xmlSerializable instanceof InterestPoint) {
                        result = saveInterestPoint((InterestPoint) xmlSerializable);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                myTaskItem.setResult(result);
            }

            @Override
            public <T> void update(T t) {
                if (localHandler == null) return;

                if (t == null) {
                    localHandler.onFailure(LocalHandler.ERROR);
                    return;
                }
                boolean b = ((Boolean) t).booleanValue();
                if (b) {
                    // Writes have no rows to return, so success is reported with an empty list.
                    localHandler.onSuccess(new ArrayList<IResult>());
                } else {
                    localHandler.onFailure(LocalHandler.ERROR);
                }
            }
        });

        MyTaskQueue.getInstance().execute(myTaskItem);
    }

    /**
     * 获取数据方法
     *
     * @param xmlSerializable XmlSerializable子类
     * @param localHandler    异步回调
     */
    public void getData(final IXmlSerializable xmlSerializable, final LocalHandler localHandler) {
        // Read entry point. Each branch stores the helper's return value on the item. A request
        // type that matches no branch stores nothing here.
        if (xmlSerializable == null) return;
        if (localHandler == null) return;

        MyTaskItem myTaskItem = new MyTaskItem(new MyTaskObjectListener() {
            @Override
            public void get(MyTaskItem myTaskItem) {
                if (myTaskItem == null)
                    return;
                try {
                    if (xmlSerializable instanceof GetMediaByTaskID) {
                        GetMediaByTaskID getMediaByTaskID = (GetMediaByTaskID) xmlSerializable;
                        // Only this branch stores a single IResult instead of a list, which is why
                        // update handles GetMediaByTaskID separately.
                        myTaskItem.setResult(getMultiMedias(getMediaByTaskID.getmTaskID()));
                    } else if (xmlSerializable instanceof GetTask) {
                        GetTask getTask = (GetTask) xmlSerializable;
                        myTaskItem.setResult(getAllTasks(getTask));
                    } else if (xmlSerializable instanceof OnOffDuty) {
                        OnOffDuty onOffDuty = (OnOffDuty) xmlSerializable;
                        myTaskItem.setResult(getOnOffDutyResults(onOffDuty));
                    } else if (xmlSerializable instanceof HistoryCondition) {
                        HistoryCondition historyCondition = (HistoryCondition) xmlSerializable;
                        myTaskItem.setResult(getHistory(historyCondition));
                    } else if (xmlSerializable instanceof MultiMediaCondition) {
                        MultiMediaCondition multiMediaCondition = (MultiMediaCondition) xmlSerializable;
                        myTaskItem.setResult(getMultiMedias(multiMediaCondition));
                    } else if (xmlSerializable instanceof InterestPoint) {
                        InterestPoint interestPoint = (InterestPoint) xmlSerializable;
                        myTaskItem.setResult(getInterestPointList(interestPoint));
                    } else if (xmlSerializable instanceof UploadTask) {
                        UploadTask uploadTask = (UploadTask) xmlSerializable;
                        myTaskItem.setResult(getUploadTaskList(uploadTask));
                    }else if (xmlSerializable instanceof TaskCount) {
                        TaskCount taskCount = (TaskCount) xmlSerializable;
                        myTaskItem.setResult(getTaskCount(taskCount));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A thrown helper exception becomes a null result, which update reports as
                    // ERROR.
                    myTaskItem.setResult(null);
                }
            }

            @Override
            public <T> void update(T t) {
                if (localHandler == null) return;

                if (t == null) {
                    localHandler.onFailure(LocalHandler.ERROR);
                    return;
                }
                // This dispatch must mirror the one in get: a new request type added there also
                // needs a branch here, or its results reach onFailure.
                if (xmlSerializable instanceof GetMediaByTaskID) {
                    IResult result = (IResult) t;
                    localHandler.onSuccess(result);
                } else if (xmlSerializable instanceof GetTask
                    || xmlSerializable instanceof OnOffDuty
                    || xmlSerializable instanceof HistoryCondition
                    || xmlSerializable instanceof MultiMediaCondition
                    || xmlSerializable instanceof InterestPoint
                    || xmlSerializable instanceof UploadTask
                    || xmlSerializable instanceof TaskCount){
                    // Unchecked cast, which is valid because every helper for these types returns
                    // List<IResult>.
                    List<IResult> result = (List<IResult>) t;
                    localHandler.onSuccess(result);
                } else {
                    localHandler.onFailure(LocalHandler.ERROR);
                }
            }
        });
        MyTaskQueue.getInstance().execute(myTaskItem);

    }

    /**
     * 更新数据方法
     *
     * @param xmlSerializableList List<XmlSerializable>对象
     * @param localHandler        异步回调
     */
    public void updateData(final List<? extends IXmlSerializable> xmlSerializableList, final LocalHandler localHandler) {
        // A null or empty list, or a null handler, returns with no callback.
        if (xmlSerializableList == null) return;
        if (xmlSerializableList.size() <= 0) return;
        if (localHandler == null) return;

        MyTaskItem myTaskItem = new MyTaskItem(new MyTaskObjectListener() {
            @Override
            public void get(MyTaskItem myTaskItem) {
                if (myTaskItem == null)
                    return;
                boolean result = false;
                try {
                    // The helper is chosen from the first element only. updateMultiMedia then
                    // skips any element that is not a MultiMediaCondition.
                    if (xmlSerializableList.get(0) instanceof MultiMediaCondition) {
                        result = updateMultiMedia(xmlSerializableList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // False when the first element is of another type, so such lists are reported as
                // failures.
                myTaskItem.setResult(result);
            }

            @Override
            public <T> void update(T t) {
                if (localHandler == null) return;

                if (t == null) {
                    localHandler.onFailure(LocalHandler.ERROR);
                    return;
                }
                boolean b = ((Boolean) t).booleanValue();
                if (b) {
                    localHandler.onSuccess(new ArrayList<IResult>());
                } else {
                    localHandler.onFailure(LocalHandler.ERROR);
                }
            }
        });

        MyTaskQueue.getInstance().execute(myTaskItem);
    }

    /**
     * 删除数据方法
     *
     * @param xmlSerializable XmlSerializable子类
     * @param localHandler    异步回调
     */
    public void deleteDate(final IXmlSerializable xmlSerializable, final LocalHandler localHandler) {
        // Nulls return with no callback, as in the other entry points.
        if(xmlSerializable == null) return;
        if(localHandler == null) return;

        MyTaskItem myTaskItem = new MyTaskItem(new MyTaskObjectListener() {
            @Override
            public void get(MyTaskItem myTaskItem) {
                if(myTaskItem == null) return;

                boolean result = false;
                try {
                    // Only HistoryCondition and MultiMediaCondition lead to a delete. Any other
                    // type stays false and is reported as ERROR.
                    if(xmlSerializable instanceof HistoryCondition) {
                        result = deleteHistory((HistoryCondition)xmlSerializable);
                    } else if(xmlSerializable instanceof MultiMediaCondition) {
                        result = deleteMultiMedia((MultiMediaCondition)xmlSerializable);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                myTaskItem.setResult(result);
            }

            @Override
            public <T> void update(T t) {
                if(localHandler == null) return;

                if(t == null) {
                    localHandler.onFailure(LocalHandler.ERROR);
                    return;
                }

                boolean b = ((Boolean)t).booleanValue();
                if(b) {
                    localHandler.onSuccess(new ArrayList<IResult>());
                } else {
                    localHandler.onFailure(LocalHandler.ERROR);
                }
            }
        });
        MyTaskQueue.getInstance().execute(myTaskItem);
    }

    /**
     * 保存任务
     * @param getTask GetTask对象
     * @param list 参数对应的GetTaskResult对象列表
     * @return
     */
    private boolean saveAllTasks(GetTask getTask, List<IResult> list) {
        // Writes one Cm_Tasks row per GetTaskResult received from the server. Items of other types
        // are skipped, and the method returns true even if nothing was saved.
        if(getTask == null) return false;
        if(list == null) return false;

        for (IResult getTaskResult : list) {
            if (getTaskResult instanceof GetTaskResult) {
                GetTaskResult getTaskResultObject = (GetTaskResult) getTaskResult;

                Cm_Tasks cm_tasks = new Cm_Tasks();
                // A null task ID throws here. saveData catches it and reports failure, but rows
                // saved earlier in the loop stay saved.
                cm_tasks.setS_TASKID(getTaskResultObject.getmTaskID().toString());
                // The keeper serial comes from the request, not from each result, so every row is
                // filed under the requesting keeper.
                cm_tasks.setS_KEEPERSN(getTask.getKeeperSN());
                cm_tasks.setS_EVENTID(getTaskResultObject.getmEventID());
                cm_tasks.setI_TASKTYPE(getInt(getTaskResultObject.getmTaskType()));
                cm_tasks.setI_INFOTYPE(getInt(getTaskResultObject.getmInfoType()));
                int bcCode = getInt(getTaskResultObject.getmBCCODE());
                int scCode = getInt(getTaskResultObject.getmSCCODE());
                cm_tasks.setI_BCCODE(bcCode);
                // The stored SCCODE combines both codes: BCCODE 3 with SCCODE 7 is saved as 307.
                // getAllTasks reads that combined value back as the task's SCCODE. A code that
                // fails to parse counts as 0 through getInt.
                cm_tasks.setI_SCCODE(bcCode * 100 + scCode);
                cm_tasks.setS_COORDX(getTaskResultObject.getmCoordX());
                cm_tasks.setS_COORDY(getTaskResultObject.getmCoordY());
                cm_tasks.setS_TASKDESCRIPTION(getTaskResultObject.getmTaskDescription());
                cm_tasks.setD_TASKTIME(getTaskResultObject.getmTaskTime());
                cm_tasks.setS_PARTSN(getTaskResultObject.getmPartSN());

                // Only the number of media files is kept, as text. getAllTasks and deleteTask
                // rebuild that many empty MediaFile placeholders from it.
                int mediaSize = getTaskResultObject.getMediaFiles().size();
                cm_tasks.setS_MEDIAFILELIST(String.valueOf(mediaSize));
                // The extended info is stored in its toString form, and verifyTask parses it back
                // with TaskExtendedInfo.fromString.
                cm_tasks.setS_EXTENDEDINFO(getTaskResultObject.getmTaskExtendedInfo().toString());
                cm_tasks.setS_ENDTIME(getTaskResultObject.getmEndTime());
                cm_tasks.setS_ADDRESS(getTaskResultObject.getmAddress());

                CityManagerDataManager.getDataProvider().saveCm_Tasks(cm_tasks);
            }
        }

        return true;
    }

    /**
     * 保存占线任务完成对应的GetMediaByTaskIDResult
     * @param getMediaByTaskID GetMediaByTaskID对象
     * @param results 参数对应的GetMediaByTaskIDResult对象列表
     * @return
     */
    private boolean saveGetMediaByTaskID(GetMediaByTaskID getMediaByTaskID, List<IResult> results) {
        // Stores each media file the server lists for one task, marked as coming from the server.
        if(results == null) return false;

        for (IResult result : results) {
            if(result instanceof GetMediaByTaskIDResult) {
                GetMediaByTaskIDResult getMediaByTaskIDResult = (GetMediaByTaskIDResult)result;
                List<MediaFile> mediaFiles = getMediaByTaskIDResult.getmMediaFiles();
                // A result without a file list adds nothing, and the method still returns true.
                if(mediaFiles == null) {
                    continue;
                }
                // A missing keeper serial is stored as "" rather than null.
                String keeperSN = getMediaByTaskID.getmKeeperSN();
                if(keeperSN == null) {
                    keeperSN = "";
                }
                for (MediaFile mediaFile : mediaFiles) {
                    MultiMedias multiMedias = new MultiMedias();
                    multiMedias.setS_KEEPERSN(keeperSN);
                    multiMedias.setS_TASKID(getMediaByTaskID.getmTaskID());
                    multiMedias.setI_FILETYPE(getInt(mediaFile.getmType()));
                    multiMedias.setS_FILENAME(mediaFile.getName());
                    multiMedias.setD_CREATETIME(mediaFile.getmTime());
                    // A phase that is not an integer throws NumberFormatException. saveData
                    // reports failure, and files saved before it remain.
                    multiMedias.setI_PHASE(Integer.parseInt(mediaFile.getmPhase()));
                    // This flag tells server-supplied files apart from device files, whose flag
                    // saveUploadMediaInfo later sets to UPLOADED_FLAG_TO_SERVER.
                    multiMedias.setI_UPLOADEDFLAG(MediaFile.UPLOADED_FLAG_FROM_SERVER);

                    CityManagerDataManager.getDataProvider().saveMultiMedias(multiMedias);
                }
            }
        }
        return true;
    }

    /**
     * 保存签到签离信息
     * @param offDutyInfo OffDutyInfo
     * @param results 参数对应的OffDutyResult对象列表
     * @return
     */
    private boolean saveOffDutyInfo(OffDutyInfo offDutyInfo, List<IResult> results) {
        // Requires exactly one OffDutyResult. Zero, two or a result of another type gives false
        // with nothing inserted.
        if(results == null) return false;
        if(results.size() != 1) return false;
        if(!(results.get(0) instanceof OffDutyResult)) return false;

        OffDutyResult offDutyResult = (OffDutyResult)results.get(0);
        // Compared case-sensitively with lowercase "true": "True" counts as failure here, although
        // saveUploadMediaInfo and verifyTask expect "True". A null result text throws, and
        // saveData reports that as failure.
        if(offDutyResult.getmOffDutyResult().equals("true")) {
            CM_OnOffDuty cm_onOffDuty = new CM_OnOffDuty();
            cm_onOffDuty.setS_KEEPERSN(offDutyInfo.getKeeperSN());
            cm_onOffDuty.setD_SignTime(offDutyInfo.getSignTime());
            cm_onOffDuty.setS_Commute(offDutyInfo.getCommute());
            CityManagerDataManager.getDataProvider().insertCM_OnOffDuty(cm_onOffDuty);
        } else {
            return false;
        }

        return true;
    }

    /**
     * 保存上报信息并删除对应的任务
     * @param xmlSerializable XmlSerializable子类
     * @return
     */
    private boolean saveUploadTextInfoAndDeleteTask(UploadTextInfo xmlSerializable) {
        // Stores an upload made without a server reply, such as one kept for later sending, as a
        // history row.
        if(xmlSerializable == null) return false;

        boolean isUploadAndNotSync = false;
        String taskID = xmlSerializable.getmTaskID();
        // An upload with no task ID gets a local ID made from its upload time, so 12345 becomes
        // "new_12345". That ID is used as both task and event ID. The two-argument overload later
        // spots the "new_" prefix and swaps in the server's ID.
        if(taskID == null || taskID.equals("")) {
            String newID = String.format("new_%s", xmlSerializable.getmUploadTime());
            xmlSerializable.setmTaskID(newID);
            xmlSerializable.setmEventID(newID);
            isUploadAndNotSync = true;
        }

        // The history row is inserted before the task is deleted, so a failed insert leaves the
        // task in place.
        boolean result = saveUploadTextInfo(xmlSerializable);
        if(!result) return false;

        // Only an upload tied to a real task removes that task row. A local "new_" ID has no task
        // row to remove.
        if(!isUploadAndNotSync) {
            CityManagerDataManager.getDataProvider().deleteTask(
                    xmlSerializable.getmKeeperSN(),
                    xmlSerializable.getmTaskID(),
                    xmlSerializable.getmEventID());
        }

        return true;
    }

    /**
     * 删除已经超过服务器审核周期的任务，同时返回未上报任务
     *
     * @param getTask GetTask对象
     * @param localHandler 异步回调
     */
    public void deleteTask(final IXmlSerializable getTask, final LocalHandler localHandler) {
        // Only a null request is rejected here. With a null handler the sweep still runs, but
        // update returns without reporting.
        if(getTask == null) return;

        MyTaskItem myTaskItem = new MyTaskItem(new MyTaskObjectListener() {
            @Override
            public void get(MyTaskItem myTaskItem) {
                if(myTaskItem == null) return;
                List<IResult> results = null;
                try {
                    if(getTask instanceof GetTask) {
                        // results stays null for any type other than GetTask or when the sweep
                        // throws, and update reports that as ERROR.
                        results = deleteTask((GetTask)getTask);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                myTaskItem.setResult(results);
            }

            @Override
            public <T> void update(T t) {
                if(localHandler == null) return;

                if(t == null) {
                    localHandler.onFailure(LocalHandler.ERROR);
                    return;
                }

                // Rejects other request types here as well, since a non-null list only comes from
                // the GetTask branch.
                if(!(getTask instanceof GetTask)) {
                    localHandler.onFailure(LocalHandler.ERROR);
                    return;
                }

                List<IResult> results = (List<IResult>)t;
                localHandler.onSuccess(results);
            }
        });
        MyTaskQueue.getInstance().execute(myTaskItem);
    }

    /**
     * 删除已经超过服务器审核周期的任务，同时返回未上报任务
     *
     * @param getTask GetTask对象
     * @return List<IResult> 未上报任务列表
     */
    private List<IResult> deleteTask(GetTask getTask) throws Exception {
        // Walks this keeper's tasks of the requested type. It deletes those whose end time is past
        // the request's cutoff and returns the rest as GetTaskResult objects.
        List<IResult> results = new ArrayList<>();

        List<Cm_Tasks> cm_tasksList = CityManagerDataManager.getDataProvider().getCm_Tasks(getTask.getType(), getTask.getKeeperSN());
        if(cm_tasksList == null) return results;

        for (Cm_Tasks cm_tasks : cm_tasksList) {
            // The description is parsed as JSON. Text that is not valid JSON throws JSONException
            // and ends the sweep, and tasks already deleted stay deleted.
            JSONObject jsonObject = new JSONObject(cm_tasks.getS_TASKDESCRIPTION());
            if(jsonObject == null) continue;

            // org.json's getString throws when "endtime" is missing, which also ends the sweep.
            String dateString = jsonObject.getString("endtime");
            if (dateString == null) continue;

            // Parsed in the device's default time zone. Text that does not fit the pattern gives
            // 0, so such a task counts as expired unless the cutoff is negative.
            long endTime = stringTime2Long(dateString, "yyyy-MM-dd HH:mm:ss");
            // Strict comparison with the cutoff in milliseconds: with a cutoff of 1000, an end
            // time of 1500 is kept, and an end time of 1000 or 900 is deleted.
            if(getTask.getEndTime() < endTime) {
                // 未超时，加入到列表返回
                GetTaskResult getTaskResult = new GetTaskResult();
                getTaskResult.setmTaskID(cm_tasks.getS_TASKID());
                getTaskResult.setmEventID(cm_tasks.getS_EVENTID());
                getTaskResult.setmTaskType(String.valueOf(cm_tasks.getI_TASKTYPE()));
                getTaskResult.setmInfoType(String.valueOf(cm_tasks.getI_INFOTYPE()));
                getTaskResult.setmBCCODE(String.valueOf(cm_tasks.getI_BCCODE()));
                getTaskResult.setmSCCODE(String.valueOf(cm_tasks.getI_SCCODE()));
                getTaskResult.setmCoordX(cm_tasks.getS_COORDX());
                getTaskResult.setmCoordY(cm_tasks.getS_COORDY());
                getTaskResult.setmTaskDescription(cm_tasks.getS_TASKDESCRIPTION());
                getTaskResult.setmTaskTime(cm_tasks.getD_TASKTIME());
                getTaskResult.setmPartSN(cm_tasks.getS_PARTSN());
                getTaskResult.setmEndTime(cm_tasks.getS_ENDTIME());
                getTaskResult.setmAddress(cm_tasks.getS_ADDRESS());

                // Rebuilds as many empty MediaFile placeholders as the count that saveAllTasks
                // stored. A count that fails to parse gives none.
                int size = getInt(cm_tasks.getS_MEDIAFILELIST());
                for (int i = 0; i < size; i++) {
                    getTaskResult.getMediaFiles().add(new MediaFile());
                }
                results.add(getTaskResult);
            } else {
                // 已超时，直接删除
                CityManagerDataManager.getDataProvider().deleteTask(cm_tasks.getS_KEEPERSN(), cm_tasks.getS_TASKID(), cm_tasks.getS_EVENTID());
            }
        }

        return results;
    }


    /**
     * 保存上报信息
     * @param uploadTextInfo XmlSerializable子类
     * @return
     */
    private boolean saveUploadTextInfo(UploadTextInfo uploadTextInfo) {
        // Copies an UploadTextInfo into a CM_Histories row. Task ID, event ID and extended info go
        // through getString, so null becomes "". Numeric text fields go through getInt, so bad
        // input becomes 0.
        CM_Histories cmHistories = null;
        if(uploadTextInfo != null) {
            cmHistories = new CM_Histories();
            cmHistories.setS_KEEPERSN(uploadTextInfo.getmKeeperSN());
            cmHistories.setS_TASKID(getString(uploadTextInfo.getmTaskID()));
            cmHistories.setI_UPLOADTYPE(getInt(uploadTextInfo.getmUploadType()));
            cmHistories.setI_INFOTYPEID(getInt(uploadTextInfo.getmInfoTypeID()));
            cmHistories.setS_PARTSN(uploadTextInfo.getmPartSN());
            cmHistories.setI_BCCODE(getInt(uploadTextInfo.getmBCCODE()));
            cmHistories.setI_SCCODE(getInt(uploadTextInfo.getmSCCODE()));
            cmHistories.setS_COORDX(uploadTextInfo.getmCoordX());
            cmHistories.setS_COORDY(uploadTextInfo.getmCoordY());
            cmHistories.setS_UPLOADRESULT(uploadTextInfo.getmUploadResult());
            cmHistories.setD_UPLOADTIME(uploadTextInfo.getmUploadTime());
            cmHistories.setS_UPLOADTEXT(uploadTextInfo.getmUploadText());
            cmHistories.setS_ADDRESS(uploadTextInfo.getmAddress());
            cmHistories.setI_PHOTONUMBER(getInt(uploadTextInfo.getmPhotoNumber()));
            cmHistories.setI_VOICENUMBER(getInt(uploadTextInfo.getmVoiceNumber()));
            cmHistories.setS_EVENTID(getString(uploadTextInfo.getmEventID()));
            cmHistories.setI_UPLOADEDFLAG(uploadTextInfo.getmUploadedFlag());
            cmHistories.setS_DELAYTIME(uploadTextInfo.getmDelayTime());
            cmHistories.setS_EXTENDEDINFO(getString(uploadTextInfo.getmExtendedInfo()));
        } else {
            return false;
        }
        // Returns the provider's insert result, and the callers stop before deleting any task when
        // it is false.
        return CityManagerDataManager.getDataProvider().insertCM_Histories(cmHistories);
    }

    /**
     * 多媒体信息
     * @param multiMedia MultiMedia对象
     * @return
     */
    private boolean saveMultiMedia(MultiMedia multiMedia) {
        // Copies every field of the request into a MultiMedias row as it is, with no conversion.
        MultiMedias multiMedias = null;
        if(multiMedia != null) {
            multiMedias = new MultiMedias();
            multiMedias.setS_KEEPERSN(multiMedia.getS_KEEPERSN());
            multiMedias.setS_TASKID(multiMedia.getS_TASKID());
            multiMedias.setI_FILETYPE(multiMedia.getI_FILETYPE());
            multiMedias.setS_FILENAME(multiMedia.getS_FILENAME());
            multiMedias.setD_CREATETIME(multiMedia.getD_CREATETIME());
            multiMedias.setI_PHASE(multiMedia.getI_PHASE());
            multiMedias.setI_UPLOADEDFLAG(multiMedia.getI_UPLOADEDFLAG());
            multiMedias.setS_EXTENDEDINFO(multiMedia.getS_EXTENDEDINFO());
        } else {
            return false;
        }
        return CityManagerDataManager.getDataProvider().insertMultiMedias(multiMedias);
    }

    /**
     * 兴趣点信息
     * @param interestPoint InterestPoint对象
     * @return
     */
    private boolean saveInterestPoint(InterestPoint interestPoint) {
        // Applies an interest-point change. Coordinates are stored as text and parsed back by
        // getInterestPointList through getDouble.
        boolean result = false;
        CM_Interest cm_interest = null;
        if(interestPoint != null) {
            cm_interest = new CM_Interest();
            cm_interest.set_keeperSN(interestPoint.getKeeperSN());
            cm_interest.set_name(interestPoint.getName());
            cm_interest.set_address(interestPoint.getAddress());
            cm_interest.set_coordX(interestPoint.getLongitude()+"");
            cm_interest.set_coordY(interestPoint.getLatitude()+"");
            cm_interest.set_extendedInfo(interestPoint.getExtendedInfo());

            // A null operation throws here, and saveData reports it as failure. An operation
            // matching no case leaves result false.
            switch (interestPoint.getOperation()) {
                case INSERT:
                case UPDATE:
                    // INSERT and UPDATE take the same insert call, so the provider decides whether
                    // an existing row is replaced.
                    result = CityManagerDataManager.getDataProvider().insertCM_Interest(cm_interest);
                    break;
                case DELETE:
                    // Deletes by name alone and reports success whatever the provider did.
                    CityManagerDataManager.getDataProvider().delectCM_Interest(cm_interest.get_name());
                    result = true;
                    break;
            }
        } else {
            result = false;
        }

        return result;
    }

    /**
     * 上报成功后保存上报信息并删除对应的任务
     * @param xmlSerializable XmlSerializable子类
     * @param results 该xmlSerializable对应的返回结果列表
     * @return
     */
    private boolean saveUploadTextInfoAndDeleteTask(UploadTextInfo xmlSerializable, List<IResult> results) {
        // Runs after the server accepted an upload and requires exactly one UploadTextResult. Its
        // task ID decides which ID the history row keeps and whether a task row is deleted.
        if(xmlSerializable == null) return false;
        if(results == null) return false;
        if(results.size() != 1) return false;
        if(!(results.get(0) instanceof UploadTextResult)) return false;

        UploadTextResult uploadTextResult = (UploadTextResult)results.get(0);
        boolean isUploadAndNotSync = false;
        // Three outcomes. An empty ID takes the server's ID and deletes no task. A "new_" ID that
        // differs from the server's, such as "new_12345" returned as "A9", first deletes the local
        // history row under "new_12345" and then refiles it under "A9". Any other ID is kept, and
        // its task row is deleted after saving.
        if(xmlSerializable.getmTaskID() != null && !xmlSerializable.getmTaskID().equals("")) {
            // A null task ID in the server reply throws here, and saveData reports failure.
            if(xmlSerializable.getmTaskID().startsWith("new_") && !uploadTextResult.getmTaskID().equals(xmlSerializable.getmTaskID())) {
                CityManagerDataManager.getDataProvider().deleteCMHistories(xmlSerializable.getmTaskID());
                xmlSerializable.setmTaskID(uploadTextResult.getmTaskID());
                xmlSerializable.setmEventID(uploadTextResult.getmTaskID());
                isUploadAndNotSync = true;
            }
        } else {
            xmlSerializable.setmTaskID(uploadTextResult.getmTaskID());
            xmlSerializable.setmEventID(uploadTextResult.getmTaskID());
            isUploadAndNotSync = true;
        }

        // Marks the row as sent. getUploadTaskList and the WSC_ALL history query select only
        // UPLOADED_FLAG_LOCAL rows, so this record drops out of both.
        xmlSerializable.setmUploadedFlag(UploadTextInfo.UPLOADED_FLAG_SERVER);

        // Inserts a new history row. Whether that replaces the row saved earlier under the same ID
        // depends on the provider.
        boolean result = saveUploadTextInfo(xmlSerializable);
        if(!result) return false;

        if(!isUploadAndNotSync) {
            CityManagerDataManager.getDataProvider().deleteTask(
                    xmlSerializable.getmKeeperSN(),
                    xmlSerializable.getmTaskID(),
                    xmlSerializable.getmEventID());
        }

        return true;
    }

    /**
     * 上报信息保存成功后，修改该数据
     *
     * @param xmlSerializable
     * @param results 该xmlSerializable对应的返回结果列表
     * @return
     */
    private boolean saveUploadMediaInfo(UploadMediaInfo xmlSerializable, List<IResult> results) {
        // Requires exactly one UploadMediaResult whose text is exactly "True", and otherwise
        // returns false.
        if(results == null) return false;
        if(results.size() != 1) return false;
        if(!(results.get(0) instanceof UploadMediaResult)) return false;

        UploadMediaResult result = (UploadMediaResult)results.get(0);
        if(result.getmUploadMediaResult().equals("True")) {
            // Matches the media row by file name only, so every row with that name gets the
            // uploaded flag.
            CityManagerDataManager.getDataProvider().updateMultiMediasFlag(xmlSerializable.getmFileName(), MediaFile.UPLOADED_FLAG_TO_SERVER);
        } else {
            return false;
        }

        return true;
    }

    /**
     * 设置任务已经被核查
     *
     * @param xmlSerializable 任务参数对象
     * @param results 该xmlSerializable对应的返回结果列表
     */
    private boolean verifyTask(VerifyGetTask xmlSerializable, List<IResult> results) {
        // The request carries comma-separated task and event IDs that pair up by position: "t1,t2"
        // with "e1,e2" means (t1,e1) and (t2,e2).
        if(xmlSerializable == null) return false;
        if(results == null) return false;
        if(results.size() != 1) return false;
        if(!(results.get(0) instanceof VerifyGetTaskResult)) return false;

        String taskIdArray = xmlSerializable.getmTaskID();
        String eventIdArray = xmlSerializable.getmEventID();
        if(taskIdArray == null || eventIdArray == null) return false;

        String[] arraysTask = taskIdArray.split(",");
        String[] arraysEvent = eventIdArray.split(",");

        if(arraysTask == null || arraysEvent == null) return false;
        if(arraysTask.length <= 0) return false;
        // Lists of different lengths are rejected before any row is read, since the pairs could
        // not be matched.
        if(arraysTask.length != arraysEvent.length) return false;

        VerifyGetTaskResult verifyGetTaskResult = (VerifyGetTaskResult)results.get(0);
        for (int i = 0; i < arraysTask.length; i++) {
            Cm_Tasks cm_tasks = CityManagerDataManager.getDataProvider().getSingleCmTasks(arraysTask[i], arraysEvent[i]);
            if(cm_tasks != null) {
                String taskExtendedInfoString = cm_tasks.getS_EXTENDEDINFO();
                // A task whose extended info does not parse, or which does not exist, is skipped
                // without affecting the return value.
                TaskExtendedInfo taskExtendedInfo = TaskExtendedInfo.fromString(taskExtendedInfoString);
                if(taskExtendedInfo != null) {
                    taskExtendedInfo.setVerified(true);
                    cm_tasks.setS_EXTENDEDINFO(taskExtendedInfo.toString());

                    // The verified flag is only set on the in-memory copy until this check.
                    // Nothing is written unless the server answered exactly "True".
                    if(verifyGetTaskResult.getVerifyResult().equals("True")) {
                        CityManagerDataManager.getDataProvider().verifyTask(cm_tasks);
                    }
                }
            }
        }

        // Returns true once the input is well formed, even if no task was found or the server
        // declined.
        return true;
    }

    /**
     * 获取占线任务完成对应的多媒体信息
     * @param taskID 占线任务taskid
     * @return
     */
    private GetMediaByTaskIDResult getMultiMedias(String taskID) {
        // Builds one GetMediaByTaskIDResult holding a MediaFile for each media row of the task. A
        // null ID returns an empty result instead of querying.
        GetMediaByTaskIDResult getMediaByTaskIDResult = new GetMediaByTaskIDResult();

        if(taskID == null) return getMediaByTaskIDResult;

        List<MultiMedias>  multiMediasList = CityManagerDataManager.getDataProvider().getMultiMedias(taskID);
        if(multiMediasList != null) {
            MediaFile mediaFile = null;
            for (MultiMedias multiMedias : multiMediasList) {
                mediaFile = new MediaFile();
                mediaFile.setmType(String.valueOf(multiMedias.getI_FILETYPE()));
                mediaFile.setmPhase(String.valueOf(multiMedias.getI_PHASE()));
                mediaFile.setName(multiMedias.getS_FILENAME());
                mediaFile.setmUploadedFlag(multiMedias.getI_UPLOADEDFLAG());
                String multimediaExtendedInfoString = multiMedias.getS_EXTENDEDINFO();
                // Extended info is parsed only when present. Null or empty text leaves the media
                // file with null extended info.
                if(multimediaExtendedInfoString != null && multimediaExtendedInfoString.length() > 0)
                    mediaFile.setMultimediaExtendedInfo(MultimediaExtendedInfo.fromString(multiMedias.getS_EXTENDEDINFO()));
                else
                    mediaFile.setMultimediaExtendedInfo(null);
                getMediaByTaskIDResult.getmMediaFiles().add(mediaFile);
            }
        }

        return getMediaByTaskIDResult;
    }

    /**
     * 获取多媒体信息
     * @param multiMediaCondition MultiMediaCondition对象
     * @return
     */
    private List<IResult> getMultiMedias(MultiMediaCondition multiMediaCondition) {
        // SEARCH_UPLOAD queries by keeper serial. Every other condition queries by task ID, and
        // each row is copied field by field into a MultiMediaResult.
        List<IResult> results = new ArrayList<>();

        if(multiMediaCondition == null) return results;

        List<MultiMedias>  multiMediasList = null;
        // A null condition inside a non-null request throws here, and getData reports it as ERROR.
        switch (multiMediaCondition.getmCondition()){
            case SEARCH_UPLOAD:
                multiMediasList = CityManagerDataManager.getDataProvider().getUploadMultiMedias(multiMediaCondition.getS_KEEPERSN());
                break;
            default:
                String taskID = multiMediaCondition.getS_TASKID();
                multiMediasList = CityManagerDataManager.getDataProvider().getMultiMedias(taskID);
                break;
        }

        if(multiMediasList != null) {
            MultiMediaResult multiMediaResult = null;
            for (MultiMedias multiMedias : multiMediasList) {
                multiMediaResult = new MultiMediaResult();
                multiMediaResult.setS_KEEPERSN(multiMedias.getS_KEEPERSN());
                multiMediaResult.setS_TASKID(multiMedias.getS_TASKID());
                multiMediaResult.setI_FILETYPE(multiMedias.getI_FILETYPE());
                multiMediaResult.setS_FILENAME(multiMedias.getS_FILENAME());
                multiMediaResult.setD_CREATETIME(multiMedias.getD_CREATETIME());
                multiMediaResult.setI_PHASE(multiMedias.getI_PHASE());
                multiMediaResult.setI_UPLOADEDFLAG(multiMedias.getI_UPLOADEDFLAG());
                multiMediaResult.setS_EXTENDEDINFO(multiMedias.getS_EXTENDEDINFO());
                results.add(multiMediaResult);
            }
        }

        return results;
    }

    /**
     * 获取兴趣点列表
     * @param interestPoint InterestPoint对象
     * @return
     */
    private List<IResult> getInterestPointList(InterestPoint interestPoint) {
        // Lists every interest point of the request's keeper. Coordinates that fail to parse come
        // back as 0.0.
        List<IResult> results = new ArrayList<>();
        if(interestPoint == null) return results;

        List<CM_Interest> cm_interestList = CityManagerDataManager.getDataProvider().getCM_InterestList(interestPoint.getKeeperSN());

        if(cm_interestList != null) {
            InterestPointResult interestPointResult = null;
            for (CM_Interest cm_interest : cm_interestList) {
                interestPointResult = new InterestPointResult();
                interestPointResult.setKeeperSN(cm_interest.get_keeperSN());
                interestPointResult.setName(cm_interest.get_name());
                interestPointResult.setAddress(cm_interest.get_address());
                interestPointResult.setLongitude(getDouble(cm_interest.get_coordX()));
                interestPointResult.setLatitude(getDouble(cm_interest.get_coordY()));
                interestPointResult.setExtendedInfo(cm_interest.get_extendedInfo());
                results.add(interestPointResult);
            }
        }

        return results;
    }

    /**
     * 获取上报任务列表
     * @param uploadTask UploadTask对象
     * @return
     */
    private List<IResult> getUploadTaskList(UploadTask uploadTask) {
        // The request is only checked for null. Its fields do not narrow the query, which returns
        // every history row still flagged UPLOADED_FLAG_LOCAL.
        List<IResult> results = new ArrayList<>();
        if(uploadTask == null) return results;

        List<CM_Histories> cm_HistoriesList = CityManagerDataManager.getDataProvider().getAllCMHistories(UploadTextInfo.UPLOADED_FLAG_LOCAL);

        if(cm_HistoriesList != null) {
            UploadTaskResult uploadTaskResult = null;
            // HistoryResult获取
            HistoryResult historyResult = null;
            // 根据taskID查询多媒体信息
            GetMediaByTaskIDResult getMediaByTaskIDResult = null;

            for (CM_Histories cm_histories : cm_HistoriesList) {
                historyResult = new HistoryResult();
                historyResult.setmTaskID(cm_histories.getS_TASKID());
                historyResult.setmKeeperSN(cm_histories.getS_KEEPERSN());
                historyResult.setmUploadType(String.valueOf(cm_histories.getI_UPLOADTYPE()));
                historyResult.setmInfoTypeID(String.valueOf(cm_histories.getI_INFOTYPEID()));
                historyResult.setmPartSN(cm_histories.getS_PARTSN());
                historyResult.setmBCCODE(String.valueOf(cm_histories.getI_BCCODE()));
                historyResult.setmSCCODE(String.valueOf(cm_histories.getI_SCCODE()));
                historyResult.setmCoordX(cm_histories.getS_COORDX());
                historyResult.setmCoordY(cm_histories.getS_COORDY());
                historyResult.setmUploadResult(cm_histories.getS_UPLOADRESULT());
                historyResult.setmUploadTime(cm_histories.getD_UPLOADTIME());
                historyResult.setmUploadText(cm_histories.getS_UPLOADTEXT());
                historyResult.setmAddress(cm_histories.getS_ADDRESS());
                historyResult.setmPhotoNumber(String.valueOf(cm_histories.getI_PHOTONUMBER()));
                historyResult.setmVoiceNumber(String.valueOf(cm_histories.getI_VOICENUMBER()));
                historyResult.setmEventID(cm_histories.getS_EVENTID());
                historyResult.setmDelayTime(cm_histories.getS_DELAYTIME());
                historyResult.setmExtendedInfo(cm_histories.getS_EXTENDEDINFO());

                // 根据taskID查询多媒体数据
                getMediaByTaskIDResult = new GetMediaByTaskIDResult();
                // One media query per history row, keyed by the row's task ID. Unlike
                // getMultiMedias(String), extended info is not copied onto these media files.
                List<MultiMedias> multiMediasList = CityManagerDataManager.getDataProvider().getMultiMedias(cm_histories.getS_TASKID());
                if(multiMediasList != null) {
                    MediaFile mediaFile = null;
                    for (MultiMedias multiMedias : multiMediasList) {
                        mediaFile = new MediaFile();
                        mediaFile.setmType(String.valueOf(multiMedias.getI_FILETYPE()));
                        mediaFile.setmPhase(String.valueOf(multiMedias.getI_PHASE()));
                        mediaFile.setName(multiMedias.getS_FILENAME());
                        mediaFile.setmUploadedFlag(multiMedias.getI_UPLOADEDFLAG());
                        getMediaByTaskIDResult.getmMediaFiles().add(mediaFile);
                    }
                }

                // Pairs each history record with its media so the caller can resend both together.
                uploadTaskResult = new UploadTaskResult();
                uploadTaskResult.setmHistoryResult(historyResult);
                uploadTaskResult.setmGetMediaByTaskIDResult(getMediaByTaskIDResult);

                results.add(uploadTaskResult);
            }
        }

        return results;
    }

    /**
     * 获取任务
     * @param getTask GetTask对象
     * @return
     */
    private List<IResult> getAllTasks(GetTask getTask) {
        // Returns the tasks stored by saveAllTasks for this type and keeper, converted back into
        // GetTaskResult objects with numbers as text.
        List<IResult> results = new ArrayList<>();
        if(getTask == null) return results;

        List<Cm_Tasks> cm_tasksList = CityManagerDataManager.getDataProvider().getCm_Tasks(getTask.getType(), getTask.getKeeperSN());
        if(cm_tasksList == null) return results;

        for (Cm_Tasks cm_tasks : cm_tasksList) {
            GetTaskResult getTaskResult = new GetTaskResult();
            getTaskResult.setmTaskID(cm_tasks.getS_TASKID());
            getTaskResult.setmEventID(cm_tasks.getS_EVENTID());
            getTaskResult.setmTaskType(String.valueOf(cm_tasks.getI_TASKTYPE()));
            getTaskResult.setmInfoType(String.valueOf(cm_tasks.getI_INFOTYPE()));
            getTaskResult.setmBCCODE(String.valueOf(cm_tasks.getI_BCCODE()));
            // This is the combined BCCODE*100+SCCODE value written by saveAllTasks, not the
            // server's original SCCODE.
            getTaskResult.setmSCCODE(String.valueOf(cm_tasks.getI_SCCODE()));
            getTaskResult.setmCoordX(cm_tasks.getS_COORDX());
            getTaskResult.setmCoordY(cm_tasks.getS_COORDY());
            getTaskResult.setmTaskDescription(cm_tasks.getS_TASKDESCRIPTION());
            getTaskResult.setmTaskTime(cm_tasks.getD_TASKTIME());
            getTaskResult.setmPartSN(cm_tasks.getS_PARTSN());
            getTaskResult.setmEndTime(cm_tasks.getS_ENDTIME());
            getTaskResult.setmAddress(cm_tasks.getS_ADDRESS());

            // Only placeholders come back: the stored count of 2 yields two empty MediaFile
            // objects with no names.
            int size = getInt(cm_tasks.getS_MEDIAFILELIST());
            for (int i = 0; i < size; i++) {
                getTaskResult.getMediaFiles().add(new MediaFile());
            }
            results.add(getTaskResult);
        }

        return results;
    }

    /**
     * 获取各类型任务数目
     * @param taskCount TaskCount对象
     * @return
     */
    private List<IResult> getTaskCount(TaskCount taskCount) throws Exception{
        // Counts all of one keeper's tasks by type. Unless the provider returns null, the result
        // always holds exactly one TaskCountResult.
        List<IResult> results = new ArrayList<>();
        if(taskCount == null) return results;
        List<Cm_Tasks> cm_tasksList = CityManagerDataManager.getDataProvider().getCm_Tasks(taskCount.getmKeeperSN());
        if(cm_tasksList == null) return results;

        TaskCountResult taskCountResult = new TaskCountResult();
        int wthsCount = 0,wthcCount = 0,wtczCount = 0,zxdcCount = 0,qjdcCount = 0;
        for (Cm_Tasks cm_tasks : cm_tasksList) {
            int i_tasktype = cm_tasks.getI_TASKTYPE();
            // Tasks whose type matches none of the five constants are not counted anywhere.
            switch(i_tasktype) {
                case GetTask.TASK_TYPE_WTHC:
                    wthcCount++;
                    break;
                case GetTask.TASK_TYPE_WTHS:
                    wthsCount++;
                    break;
                case GetTask.TASK_TYPE_WTCZ:
                    wtczCount++;
                    break;
                case GetTask.TASK_TYPE_ZXDC:
                    zxdcCount++;
                    break;
                case GetTask.TASK_TYPE_QJDC:
                    qjdcCount++;
                    break;
            }
        }

        taskCountResult.setWthsCount(wthsCount);
        taskCountResult.setWthcCount(wthcCount);
        taskCountResult.setWtczCount(wtczCount);
        taskCountResult.setZxdcCount(zxdcCount);
        taskCountResult.setQjdcCount(qjdcCount);
        results.add(taskCountResult);

        return results;
    }

    /**
     * 获取签到信息
     * @param onOffDuty OnOffDuty
     * @return
     */
    private List<IResult> getOnOffDutyResults(OnOffDuty onOffDuty) {
        // Filters sign-in rows by the request's delimitation time, in whatever way the provider
        // applies it, and copies keeper, time and commute into each result.
        List<IResult> results = new ArrayList<>();
        if(onOffDuty == null) return results;

        List<CM_OnOffDuty> onOffDutyList = CityManagerDataManager.getDataProvider().getOnOffDuties(onOffDuty.getDelimitationTime());
        if(onOffDutyList == null) return results;

        for (CM_OnOffDuty cm_onOffDuty : onOffDutyList) {
            OnOffDutyResult onOffDutyResult = new OnOffDutyResult();
            onOffDutyResult.setKeeperSN(cm_onOffDuty.getS_KEEPERSN());
            onOffDutyResult.setSignTime(cm_onOffDuty.getD_SignTime());
            onOffDutyResult.setCommute(cm_onOffDuty.getS_Commute());
            results.add(onOffDutyResult);
        }

        return results;
    }

    /**
     * 获取历史记录任务
     * @param historyCondition HistoryCondition对象
     * @return
     */
    private List<IResult> getHistory(HistoryCondition historyCondition) {
        // Picks a provider query by the request's condition. A condition with no case, or a single
        // lookup that finds nothing, yields an empty list.
        List<IResult> results = new ArrayList<>();
        if(historyCondition == null) return results;

        List<CM_Histories> cm_HistoriesList = null;

        switch (historyCondition.getCondition()) {
            case DKQD:
                String keeperSN1 = historyCondition.getmKeeperSN();
                int infoTypeID1 = getInt(historyCondition.getmInfoTypeID());
                int bcCode1 = getInt(historyCondition.getmBCCODE());
                cm_HistoriesList = CityManagerDataManager.getDataProvider().getCMHistoriesByDKQD(keeperSN1, infoTypeID1, bcCode1);
                break;
            case WTSB_SEARCH:
            case ZFZC_SEARCH:
            // These three searches look up a single record by task and event ID and wrap it in a
            // one-element list.
            case QJDC_SEARCH:
                //上报任务，查询详细信息，只需要查询一条结果
                String taskID = historyCondition.getmTaskID();
                String eventID = historyCondition.getmEventID();
                CM_Histories cm_histories = CityManagerDataManager.getDataProvider().getSingleCMHistories(taskID, eventID);
                if(cm_histories != null) {
                    cm_HistoriesList = new ArrayList<>();
                    cm_HistoriesList.add(cm_histories);
                }
                break;
            case ZFZC_ALL:
                String keeperSN2 = historyCondition.getmKeeperSN();
                // The upload type is fixed at 1, and the request's upload type is passed in the
                // third position.
                int uploadType = 1;
                int uploadResult = getInt(historyCondition.getmUploadType());
                cm_HistoriesList = CityManagerDataManager.getDataProvider().getCMHistoriesByZFZC(keeperSN2, uploadType, uploadResult);
                break;
            case ALL:
                // Returns history rows without any keeper filter.
                cm_HistoriesList = CityManagerDataManager.getDataProvider().getCMHistories();
                break;
            case WSC_ALL:
                String keeperSN3 = historyCondition.getmKeeperSN();
                int uploadFlag = UploadTextInfo.UPLOADED_FLAG_LOCAL;
                // Only rows not yet sent (UPLOADED_FLAG_LOCAL) for this keeper.
                cm_HistoriesList = CityManagerDataManager.getDataProvider().getAllCMHistories(keeperSN3, uploadFlag);
                break;
            default:
                break;
        }

        if(cm_HistoriesList != null) {
            HistoryResult historyResult = null;
            for (CM_Histories cm_histories : cm_HistoriesList) {
                historyResult = new HistoryResult();
                historyResult.setmTaskID(cm_histories.getS_TASKID());
                historyResult.setmKeeperSN(cm_histories.getS_KEEPERSN());
                historyResult.setmUploadType(String.valueOf(cm_histories.getI_UPLOADTYPE()));
                historyResult.setmInfoTypeID(String.valueOf(cm_histories.getI_INFOTYPEID()));
                historyResult.setmPartSN(cm_histories.getS_PARTSN());
                historyResult.setmBCCODE(String.valueOf(cm_histories.getI_BCCODE()));
                historyResult.setmSCCODE(String.valueOf(cm_histories.getI_SCCODE()));
                historyResult.setmCoordX(cm_histories.getS_COORDX());
                historyResult.setmCoordY(cm_histories.getS_COORDY());
                historyResult.setmUploadResult(cm_histories.getS_UPLOADRESULT());
                historyResult.setmUploadTime(cm_histories.getD_UPLOADTIME());
                historyResult.setmUploadText(cm_histories.getS_UPLOADTEXT());
                historyResult.setmAddress(cm_histories.getS_ADDRESS());
                historyResult.setmPhotoNumber(String.valueOf(cm_histories.getI_PHOTONUMBER()));
                historyResult.setmVoiceNumber(String.valueOf(cm_histories.getI_VOICENUMBER()));
                historyResult.setmEventID(cm_histories.getS_EVENTID());
                // The upload flag is copied here but not in getUploadTaskList, whose rows all
                // carry the local flag anyway.
                historyResult.setmUploadFlag(String.valueOf(cm_histories.getI_UPLOADEDFLAG()));
                historyResult.setmDelayTime(cm_histories.getS_DELAYTIME());
                historyResult.setmExtendedInfo(cm_histories.getS_EXTENDEDINFO());
                results.add(historyResult);
            }
        }

        return results;
    }

    /**
     * Only DELETE_HISTORY deletes anything, by upload time. Other conditions return true with no
     * change, and a null condition throws and is reported as failure.
     */
    private boolean deleteHistory(HistoryCondition historyCondition) {
        if(historyCondition == null) return false;

        if(historyCondition.getCondition().equals(HistoryCondition.Condition.DELETE_HISTORY)) {
            CityManagerDataManager.getDataProvider().deleteByTime(historyCondition.getmUploadTime());
        }

        return true;
    }

    /**
     * Applies each MultiMediaCondition by its condition. UPDATE_TASKID renames by file name,
     * DELETE removes by file name, and DELETE_ALL removes by keeper and task. Other conditions are
     * ignored, and the method always returns true once the list is non-empty.
     */
    private boolean updateMultiMedia(List<? extends IXmlSerializable> xmlSerializableList) {
        if(xmlSerializableList == null) return false;
        if(xmlSerializableList.size() <= 0) return false;

        for (IXmlSerializable iXmlSerializable : xmlSerializableList) {
            if(!(iXmlSerializable instanceof MultiMediaCondition)) continue;

            MultiMediaCondition multiMediaCondition = (MultiMediaCondition)iXmlSerializable;
            if(multiMediaCondition.getmCondition() == MultiMediaCondition.Condition.UPDATE_TASKID) {
                CityManagerDataManager.getDataProvider().updateMultiMediasByName(
                        multiMediaCondition.getS_FILENAME(),
                        multiMediaCondition.getS_TASKID(),
                        multiMediaCondition.getS_EXTENDEDINFO());
            } else if(multiMediaCondition.getmCondition() == MultiMediaCondition.Condition.DELETE) {
                CityManagerDataManager.getDataProvider().deleteMultiMedias(multiMediaCondition.getS_FILENAME());
            } else if(multiMediaCondition.getmCondition() == MultiMediaCondition.Condition.DELETE_ALL) {
                CityManagerDataManager.getDataProvider().deleteMultiMedias(multiMediaCondition.getS_KEEPERSN(), multiMediaCondition.getS_TASKID());
            }
        }

        return true;
    }

    /**
     * Non-DELETE_HISTORY conditions return true without deleting anything.
     */
    private boolean deleteMultiMedia(MultiMediaCondition multiMediaCondition) {
        if(multiMediaCondition == null) return false;

        if(multiMediaCondition.getmCondition() == MultiMediaCondition.Condition.DELETE_HISTORY) {
            // Deletes twice, first with the create time as given and then with it converted to
            // epoch milliseconds as text. Text that does not parse becomes "0". The caller's
            // condition object is left holding the converted value.
            CityManagerDataManager.getDataProvider().deleteMultiMediasHistory(multiMediaCondition.getD_CREATETIME());
            multiMediaCondition.setD_CREATETIME(stringTime2String(multiMediaCondition.getD_CREATETIME(),"yyyy-MM-dd HH:mm:ss"));
            CityManagerDataManager.getDataProvider().deleteMultiMediasHistory(multiMediaCondition.getD_CREATETIME());
        }
        return true;
    }

    /**
     * Null or non-integer text gives 0: "12" gives 12, while "12a" and " 12" give 0, because
     * Integer.parseInt does not trim spaces.
     */
    private int getInt(String string) {
        int result = 0;

        if(string == null) {
            result = 0;
        } else {
            try {
                result = Integer.parseInt(string);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Null or unparseable text gives 0.0. Double.parseDouble trims surrounding spaces, so " 1.5"
     * gives 1.5.
     */
    private Double getDouble(String string) {
        Double result = 0.0;
        try {
            if(string == null) {
                result = 0.0;
            } else {
                result = Double.parseDouble(string);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 字符串时间转毫秒
     * @param time 字符串时间
     * @param format 格式化的格式
     * @return long
     */
    private long stringTime2Long(String time, String format){
        // Returns epoch milliseconds in the device's default time zone, or 0 for null input or
        // text that does not parse. A new SimpleDateFormat is made per call, since that class is
        // not thread-safe to share.
        long l = 0;
        if(time == null || format == null) return l;

        SimpleDateFormat sdf = new SimpleDateFormat(format);
        try {
            l = sdf.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return l;
    }

    /**
     * 字符串时间转毫秒
     * @param time 字符串时间
     * @param format 格式化的格式
     * @return String
     */
    private String stringTime2String(String time, String format){
        // Parses the same way, then returns the milliseconds as text, giving "0" when parsing
        // fails.
        return String.valueOf(stringTime2Long(time, format));
    }

    /**
     * Turns null into "" so the history columns filled through it are never null.
     */
    private String getString(String value) {
        String text = "";
        if (value == null) {
            text = "";
        } else {
            text = value;
        }
        return text;
    }

    /**
     * Receives the outcome of every asynchronous call here, once per call that passes its argument
     * checks and has a non-null handler. getData with GetMediaByTaskID uses the single-result
     * onSuccess, and every other success uses the list form. Failures here always pass ERROR.
     */
    public interface LocalHandler {
        public static final String ERROR = "error";
        public static final String SUCCESS = "success";

        public void onSuccess(List<IResult> resultList);

        public void onSuccess(IResult result);

        public void onFailure(String error);
    }
}
