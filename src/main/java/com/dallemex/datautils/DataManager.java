/*
 * Routes app requests to a remote server (ServerData), a local store (LocalData) and a file
 * encoder (MediaFileStream) through one lazily created shared instance. Each public method picks
 * one path: server only, local only, server then saving the server's results locally, or reading
 * and Base64-encoding a file before posting. Every path answers through an IDataHandler, usually
 * via an adapter that forwards onSuccess and onFailure unchanged. Connectivity is not detected
 * here: callers pass isNetworkConnected, and when it is false the server paths report
 * IDataHandler.NETWORK_ERROR without posting anything. init hands the database file name and
 * Context to the local store.
 */
package com.dallemex.datautils;

import android.content.Context;

import com.dallemex.datautils.entity.GetMedia;
import com.dallemex.datautils.entity.GetMediaResult;
import com.dallemex.datautils.entity.IResult;
import com.dallemex.datautils.entity.IXmlSerializable;
import com.dallemex.datautils.entity.StatusInfo;

import java.util.List;

public class DataManager {
    private static final String LOG_TAG = "DataManager";
    /**
     * Shared instance, created on the first getInstance call and returned by every later call.
     */
    private static DataManager mDataManager;
    private ServerData mServerData;
    private LocalData mLocalData;
    private Context mContext;
    private MediaFileStream mMediaFileStream;

    private DataManager() {
        mServerData = new ServerData();
        mLocalData = new LocalData();
        mContext = null;
        mMediaFileStream = new MediaFileStream();
    }

    /**
     * Lazily creates the instance with no locking, then keeps returning that same object.
     */
    public static DataManager getInstance() {

        if (mDataManager == null)
        {
            mDataManager = new DataManager();
        }

        return mDataManager;
    }

    /**
     * Keeps the context and returns whatever LocalData.initDataManager reports; isInitDatabase
     * asks the same LocalData object.
     */
    public boolean init(String dbFileName, Context context) {
        mContext = context;
        return mLocalData.initDataManager(dbFileName, context);
    }

    public boolean isInitDatabase() {
        return mLocalData.isInitDatabase();
    }

    /**
     * Only the local store is torn down; the server and file helpers and the singleton reference
     * are left in place.
     */
    public void destroy() {
        if (mLocalData != null) {
            mLocalData.destroy();
        }
    }

    /**
     * Always passes true as connectivity, so the request is posted whatever the real network
     * state. Returns false only when converter or iDataHandler is null, in which case no callback
     * fires.
     */
    public boolean code(IXmlSerializable converter, final IDataHandler iDataHandler) {
        return getDataOnlyFromServer(true, converter, iDataHandler);
    }

    /**
     * Same server-only path as code, but the return value is dropped, so a null argument is
     * silently ignored.
     */
    public void phoneLogin(IXmlSerializable converter, final IDataHandler iDataHandler) {
        getDataOnlyFromServer(true, converter, iDataHandler);
    }

    /**
     * Returns false only for null arguments; when offline it still returns true, and the failure
     * arrives through iDataHandler.onFailure(NETWORK_ERROR).
     */
    public boolean login(boolean isNetworkConnected, IXmlSerializable converter, final IDataHandler iDataHandler) {
        return getDataOnlyFromServer(isNetworkConnected, converter, iDataHandler);
    }

    public void registerOnOffDuty(boolean isNetworkConnected, IXmlSerializable converter, IDataHandler iDataHandler) {
        sendDataOnlyToServer(isNetworkConnected, converter, iDataHandler);
    }

    /**
     * Local read only; no server request is made, whatever the network state.
     */
    public void getOnOffDuties(IXmlSerializable converter, IDataHandler iDataHandler) {
        getDataFromLocal(converter, iDataHandler);
    }

    public boolean adjustTime(boolean isNetworkConnected, IXmlSerializable converter, final IDataHandler iDataHandler) {
        return getDataOnlyFromServer(isNetworkConnected, converter, iDataHandler);
    }

    public void updateVersion(boolean isNetworkConnected, IXmlSerializable converter, IDataHandler iDataHandler) {
        getDataOnlyFromServer(isNetworkConnected, converter, iDataHandler);
    }

    /**
     * Online, tasks are fetched from the server, saved locally, and the save outcome is forwarded.
     * Offline, the caller gets NORMAL_ERROR rather than the NETWORK_ERROR that the shared helpers
     * send.
     */
    public void getAllTasks(boolean isNetworkConnected, IXmlSerializable converter, final IDataHandler iDataHandler) {
        if (isNetworkConnected == true) {
            getDataFromServerAndSave2Local(isNetworkConnected, converter, new IDataHandler() {
                @Override
                public void onSuccess(List<IResult> resultList) {
                    iDataHandler.onSuccess(resultList);
                }

                @Override
                public void onSuccess(IResult result) {
                    iDataHandler.onSuccess(result);
                }

                @Override
                public void onFailure(String errorInfo) {
                    iDataHandler.onFailure(errorInfo);
                }
            });
        } else {
            // Sent straight away, before any server or local work.
            iDataHandler.onFailure(IDataHandler.NORMAL_ERROR);
        }


    }

    public void getTasksByType(IXmlSerializable converter, IDataHandler iDataHandler) {
        getDataFromLocal(converter, iDataHandler);
    }

    public void getTaskCount(IXmlSerializable converter, IDataHandler iDataHandler) {
        getDataFromLocal(converter, iDataHandler);
    }

    /**
     * Null arguments return without any callback, so a caller waiting on iDataHandler hears
     * nothing.
     */
    public void deleteTask(IXmlSerializable converter, final IDataHandler iDataHandler) {
        if (converter == null || iDataHandler == null) {
            return;
        }

        mLocalData.deleteTask(converter, new LocalData.LocalHandler() {
            @Override
            public void onSuccess(List<IResult> resultList) {
                iDataHandler.onSuccess(resultList);
            }

            @Override
            public void onSuccess(IResult result) {
                iDataHandler.onSuccess(result);
            }

            @Override
            public void onFailure(String errorInfo) {
                iDataHandler.onFailure(errorInfo);
            }
        });
    }

    /**
     * Posts to the server; only after a server success are the results saved locally, and the
     * caller receives the save's outcome.
     */
    public void verifyTask(boolean isNetworkConnected, IXmlSerializable converter, final IDataHandler iDataHandler) {
        sendData2ServerAndSave2Local(isNetworkConnected, converter, iDataHandler);
    }

    /**
     * Falls back to a local save on any failure. For example, offline:
     * sendData2ServerAndSave2Local reports NETWORK_ERROR, this adapter catches it, and the
     * converter is stored locally. The caller then sees the local save's success or failure, not
     * the network error.
     */
    public void uploadTask(boolean isNetworkConnected, final IXmlSerializable converter, final IDataHandler iDataHandler) {

        sendData2ServerAndSave2Local(isNetworkConnected, converter, new IDataHandler() {
            @Override
            public void onSuccess(List<IResult> resultList) {
                iDataHandler.onSuccess(resultList);
            }

            @Override
            public void onSuccess(IResult result) {
                iDataHandler.onSuccess(result);
            }

            @Override
            public void onFailure(String errorInfo) {
                // The failure text is dropped here; only the local save's own outcome reaches the
                // caller.
                saveData2Local(converter, iDataHandler);
            }
        });
    }

    /**
     * Server-only send; the adapter forwards every callback unchanged.
     */
    public void commitTask(boolean isNetworkConnected, IXmlSerializable converter, final IDataHandler iDataHandler) {
        sendDataOnlyToServer(isNetworkConnected, converter, new IDataHandler() {
            @Override
            public void onSuccess(List<IResult> resultList) {
                iDataHandler.onSuccess(resultList);
            }

            @Override
            public void onSuccess(IResult result) {
                iDataHandler.onSuccess(result);
            }

            @Override
            public void onFailure(String errorInfo) {
                iDataHandler.onFailure(errorInfo);
            }
        });
    }

    /**
     * Server-only send, with no local copy kept.
     */
    public void keepAlive(boolean isNetworkConnected, IXmlSerializable converter, IDataHandler iDataHandler) {
        sendDataOnlyToServer(isNetworkConnected, converter, iDataHandler);
    }

    public void getHistories(IXmlSerializable converter, IDataHandler iDataHandler) {
        getDataFromLocal(converter, iDataHandler);
    }

    public void getUploadTaskList(IXmlSerializable converter, IDataHandler iDataHandler) {
        getDataFromLocal(converter, iDataHandler);
    }

    public void getUploadMultimedias(IXmlSerializable converter, IDataHandler iDataHandler) {
        getDataFromLocal(converter, iDataHandler);
    }

    /**
     * Online, readFile Base64-encodes the file named by converter into that same object. The
     * encoded object is then posted, and the results are saved locally. Offline, nothing is read
     * and NETWORK_ERROR is reported.
     */
    public void uploadMultiMedia(final boolean isNetworkConnected, IXmlSerializable converter,
                                 final IDataHandler iDataHandler) {
        if (isNetworkConnected == true) {
            mMediaFileStream.readFile(converter, new MediaFileStream.MediaFileHandler() {
                @Override
                public void onSuccess(IXmlSerializable result) {
                    // result is the same object that was passed to readFile, now holding the
                    // encoded content.
                    sendData2ServerAndSave2Local(isNetworkConnected, result, iDataHandler);
                }

                @Override
                public void onFailure(String errorInfo) {
                    iDataHandler.onFailure(errorInfo);
                }
            });
        } else {
            iDataHandler.onFailure(IDataHandler.NETWORK_ERROR);
        }
    }

    /**
     * Unlike most methods here, it has no null check; rows and the handler go straight to
     * LocalData.updateData.
     */
    public void updateMultiMedia(List<? extends IXmlSerializable> rows, final IDataHandler iDataHandler) {
        mLocalData.updateData(rows, new LocalData.LocalHandler() {
            @Override
            public void onSuccess(List<IResult> resultList) {
                iDataHandler.onSuccess(resultList);
            }

            @Override
            public void onSuccess(IResult result) {
                iDataHandler.onSuccess(result);
            }

            @Override
            public void onFailure(String errorInfo) {
                iDataHandler.onFailure(errorInfo);
            }
        });
    }

    public void saveMultiMedia(IXmlSerializable converter, IDataHandler iDataHandler) {
        saveData2Local(converter, iDataHandler);
    }

    /**
     * Local-only overload; the overload below with isNetworkConnected fetches from the server and
     * saves locally instead.
     */
    public void getMultiMediaRecords(IXmlSerializable converter, IDataHandler iDataHandler) {
        getDataFromLocal(converter, iDataHandler);
    }

    public void getMultiMediaRecords(boolean isNetworkConnected, IXmlSerializable converter, final IDataHandler iDataHandler) {
        getDataFromServerAndSave2Local(isNetworkConnected, converter, iDataHandler);
    }

    /**
     * Same read-then-post flow as uploadMultiMedia, but the encoded log is only sent to the server
     * and nothing is saved locally.
     */
    public void uploadLog(final boolean isNetworkConnected, IXmlSerializable converter,
                          final IDataHandler iDataHandler) {
        if (isNetworkConnected == true) {
            mMediaFileStream.readFile(converter, new MediaFileStream.MediaFileHandler() {
                @Override
                public void onSuccess(IXmlSerializable result) {
                    sendDataOnlyToServer(isNetworkConnected, result, iDataHandler);
                }

                @Override
                public void onFailure(String errorInfo) {
                    iDataHandler.onFailure(errorInfo);
                }
            });
        } else {
            iDataHandler.onFailure(IDataHandler.NETWORK_ERROR);
        }
    }

    public void saveInterestPoint(IXmlSerializable converter, IDataHandler iDataHandler) {
        saveData2Local(converter, iDataHandler);
    }

    public void getInterestPointList(IXmlSerializable converter, IDataHandler iDataHandler) {
        getDataFromLocal(converter, iDataHandler);
    }

    /**
     * Shared server-only path. It returns false only for a null converter or handler and true in
     * every other case, including offline. Since ServerHandler has only the list form of
     * onSuccess, the single-result callback never fires on this path.
     */
    private boolean getDataOnlyFromServer(boolean isNetworkConnected, IXmlSerializable converter,
                                          final IDataHandler iDataHandler) {
        if ((converter == null) || (iDataHandler == null)) {
            return false;
        }

        if (isNetworkConnected == true) {
            mServerData.postData(converter, new ServerData.ServerHandler() {
                @Override
                public void onSuccess(List<IResult> resultList) {
                    iDataHandler.onSuccess(resultList);
                }

                @Override
                public void onFailure(String errorInfo) {
                    iDataHandler.onFailure(errorInfo);
                }
            });
        } else {
            iDataHandler.onFailure(IDataHandler.NETWORK_ERROR);
        }

        return true;
    }

    /**
     * Server fetch that, on success, hands the request and the returned list to saveData2Local, so
     * the caller hears the outcome of the local save. Null arguments return with no callback.
     */
    private void getDataFromServerAndSave2Local(final boolean isNetworkConnected,
                                                final IXmlSerializable xmlSerializable,
                                                final IDataHandler iDataHandler) {
        if ((xmlSerializable == null) || (iDataHandler == null)) {
            return;
        }

        if (isNetworkConnected == true) {
            mServerData.postData(xmlSerializable, new ServerData.ServerHandler() {
                @Override
                public void onSuccess(List<IResult> resultList) {
                    saveData2Local(xmlSerializable, resultList, iDataHandler);
                }

                @Override
                public void onFailure(String errorInfo) {
                    iDataHandler.onFailure(errorInfo);
                }
            });
        } else {
            iDataHandler.onFailure(IDataHandler.NETWORK_ERROR);
        }
    }

    /**
     * Same control flow as getDataOnlyFromServer, with the same false-only-for-null return rule;
     * callers here mostly ignore the return.
     */
    private boolean sendDataOnlyToServer(boolean isNetworkConnected, IXmlSerializable converter,
                                         final IDataHandler iDataHandler) {
        if ((converter == null) || (iDataHandler == null)) {
            return false;
        }

        if (isNetworkConnected == true) {
            mServerData.postData(converter, new ServerData.ServerHandler() {
                @Override
                public void onSuccess(List<IResult> resultList) {
                    iDataHandler.onSuccess(resultList);
                }

                @Override
                public void onFailure(String errorInfo) {
                    iDataHandler.onFailure(errorInfo);
                }
            });
        } else {
            iDataHandler.onFailure(IDataHandler.NETWORK_ERROR);
        }

        return true;
    }

    /**
     * Same steps as getDataFromServerAndSave2Local: post, then save the request with the server
     * results. Server failures are forwarded unchanged.
     */
    private void sendData2ServerAndSave2Local(boolean isNetworkConnected,
                                              final IXmlSerializable xmlSerializable,
                                              final IDataHandler iDataHandler) {
        if ((xmlSerializable == null) || (iDataHandler == null)) {
            return;
        }

        if (isNetworkConnected == true) {
            mServerData.postData(xmlSerializable, new ServerData.ServerHandler() {
                @Override
                public void onSuccess(List<IResult> resultList) {
                    saveData2Local(xmlSerializable, resultList, iDataHandler);
                }

                @Override
                public void onFailure(String errorInfo) {
                    iDataHandler.onFailure(errorInfo);
                }
            });
        } else {
            iDataHandler.onFailure(IDataHandler.NETWORK_ERROR);
        }
    }

    /**
     * Overload that passes the caller's LocalHandler straight to LocalData without an adapter.
     */
    private void getDataFromLocal(IXmlSerializable converter, LocalData.LocalHandler localHandler) {
        if ((converter == null) || (localHandler == null)) {
            return;
        }

        mLocalData.getData(converter, localHandler);
    }

    /**
     * Adapts IDataHandler to LocalHandler so that both onSuccess forms and onFailure reach the
     * caller unchanged.
     */
    private void getDataFromLocal(IXmlSerializable converter, final IDataHandler iDataHandler) {
        if ((converter == null) || (iDataHandler == null)) {
            return;
        }

        mLocalData.getData(converter, new LocalData.LocalHandler() {
            @Override
            public void onSuccess(List<IResult> resultList) {
                iDataHandler.onSuccess(resultList);
            }

            @Override
            public void onSuccess(IResult result) {
                iDataHandler.onSuccess(result);
            }

            @Override
            public void onFailure(String errorInfo) {
                iDataHandler.onFailure(errorInfo);
            }
        });
    }

    /**
     * Saves the request together with the server's result list. A null resultList returns without
     * any callback, so the caller is not told.
     */
    private void saveData2Local(IXmlSerializable xmlSerializable, List<IResult> resultList, final IDataHandler iDataHandler) {
        if ((xmlSerializable == null) || (resultList == null) || (iDataHandler == null)) {
            return;
        }

        mLocalData.saveData(xmlSerializable, resultList, new LocalData.LocalHandler() {
            @Override
            public void onSuccess(List<IResult> resultList) {
                iDataHandler.onSuccess(resultList);
            }

            @Override
            public void onSuccess(IResult result) {
                iDataHandler.onSuccess(result);
            }

            @Override
            public void onFailure(String errorInfo) {
                iDataHandler.onFailure(errorInfo);
            }
        });
    }

    /**
     * Single-object save with no server results, used for direct saves and as uploadTask's
     * fallback.
     */
    private void saveData2Local(IXmlSerializable converter, final IDataHandler iDataHandler) {
        if ((converter == null) || (iDataHandler == null)) {
            return;
        }

        mLocalData.saveData(converter, new LocalData.LocalHandler() {
            @Override
            public void onSuccess(List<IResult> resultList) {
                iDataHandler.onSuccess(resultList);
            }

            @Override
            public void onSuccess(IResult result) {
                iDataHandler.onSuccess(result);
            }

            @Override
            public void onFailure(String errorInfo) {
                iDataHandler.onFailure(errorInfo);
            }
        });
    }

    /**
     * Duplicates the server-only flow inline but returns nothing, so a null argument cannot be
     * told apart from success.
     */
    public void getCase(boolean isNetworkConnected, IXmlSerializable converter, IDataHandler iDataHandler) {
        if ((converter == null) || (iDataHandler == null)) {
            return;
        }

        if(isNetworkConnected == true){
            mServerData.postData(converter, new ServerData.ServerHandler() {
                @Override
                public void onSuccess(List<IResult> resultList) {
                    iDataHandler.onSuccess(resultList);
                }

                @Override
                public void onFailure(String errorInfo) {
                    iDataHandler.onFailure(errorInfo);
                }
            });
        } else {
            iDataHandler.onFailure(IDataHandler.NETWORK_ERROR);
        }
    }

    /**
     * Forwards to LocalData.deleteDate, with both onSuccess forms and onFailure passed through.
     */
    public void deleteDate2Local(IXmlSerializable converter, final IDataHandler iDataHandler) {
        if ((converter == null) || (iDataHandler == null)) {
            return;
        }

        mLocalData.deleteDate(converter, new LocalData.LocalHandler() {
            @Override
            public void onSuccess(List<IResult> resultList) {
                iDataHandler.onSuccess(resultList);
            }

            @Override
            public void onSuccess(IResult result) {
                iDataHandler.onSuccess(result);
            }

            @Override
            public void onFailure(String errorInfo) {
                iDataHandler.onFailure(errorInfo);
            }
        });
    }

    /**
     * Two steps. First the request is posted. Then the returned list goes to saveFile, which
     * decodes it and writes it to filePath. If that list is empty or its first item is not a
     * GetMediaResult, saveFile returns without calling back, and iDataHandler receives nothing.
     */
    public void downloadMultiMediaFile(boolean isNetworkConnected, final IXmlSerializable xmlSerializable,
                                       final IDataHandler iDataHandler, final String filePath) {
        if ((xmlSerializable == null) || (iDataHandler == null) || (filePath == null)) {
            return;
        }

        getDataOnlyFromServer(isNetworkConnected, xmlSerializable, new IDataHandler() {
            @Override
            public void onSuccess(List<IResult> resultList) {
                mMediaFileStream.saveFile(xmlSerializable, resultList, filePath,
                        new MediaFileStream.MediaFileHandler() {
                            @Override
                            public void onSuccess(IXmlSerializable result) {
                                // saveFile hands back the original request object, so the
                                // media-file value is copied from the GetMedia request into a
                                // fresh GetMediaResult.
                                if (result instanceof GetMedia) {
                                    GetMedia getMedia = (GetMedia) result;
                                    GetMediaResult getMediaResult = new GetMediaResult();
                                    getMediaResult.setmMediaFile(getMedia.getmMediaFile());
                                    iDataHandler.onSuccess(getMediaResult);
                                } else {
                                    iDataHandler.onFailure(IDataHandler.NORMAL_ERROR);
                                }
                            }

                            @Override
                            public void onFailure(String errorInfo) {
                                iDataHandler.onFailure(errorInfo);
                            }
                        });
            }

            @Override
            public void onSuccess(IResult result) {
                iDataHandler.onSuccess(result);
            }

            @Override
            public void onFailure(String errorInfo) {
                iDataHandler.onFailure(errorInfo);
            }
        });
    }

    /**
     * Online, the server answer is saved locally before the caller hears back. Offline, the
     * request is served from the local store instead of failing with NETWORK_ERROR.
     */
    public void getData(boolean isNetworkConnected, final IXmlSerializable xmlSerializable, final IDataHandler iDataHandler) {
        if ((xmlSerializable == null) || (iDataHandler == null)) {
            return;
        }

        if(isNetworkConnected == true){
            mServerData.postData(xmlSerializable, new ServerData.ServerHandler() {
                @Override
                public void onSuccess(List<IResult> resultList) {
                    saveData2Local(xmlSerializable, resultList, iDataHandler);
                }

                @Override
                public void onFailure(String errorInfo) {
                    iDataHandler.onFailure(errorInfo);
                }
            });
        } else {
            mLocalData.getData(xmlSerializable, new LocalData.LocalHandler() {
                @Override
                public void onSuccess(List<IResult> resultList) {
                    iDataHandler.onSuccess(resultList);
                }

                @Override
                public void onSuccess(IResult result) {
                    iDataHandler.onSuccess(result);
                }

                @Override
                public void onFailure(String errorInfo) {
                    iDataHandler.onFailure(errorInfo);
                }
            });
        }
    }

    /**
     * The caller's ServerHandler is used directly, with no IDataHandler adaptation and no
     * connectivity flag.
     */
    public void sendGps(IXmlSerializable converter, ServerData.ServerHandler serverHandler) {
        if ((converter == null) || (serverHandler == null)) {
            return;
        }

        mServerData.postGpsData(converter, serverHandler);
    }

    /**
     * A null statusInfo is dropped silently; anything else is handed to ServerData.addGpsData.
     */
    public void addGpsDeque(StatusInfo statusInfo) {
        if (statusInfo == null) {
            return;
        }

        mServerData.addGpsData(statusInfo);
    }
}
