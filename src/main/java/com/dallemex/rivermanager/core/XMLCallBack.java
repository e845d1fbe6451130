package com.dallemex.rivermanager.core;

import com.dallemex.datautils.entity.IResult;

/**
 * Answer of DataHelper.postData, on the main thread.
 */
public interface XMLCallBack {
    void onSuccess(IResult iResult);

    void onFailure(String msg);
}
