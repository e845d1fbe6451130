/*
 * Callback contract shared by DataManager paths: list or single-result success, or a failure
 * string.
 */
package com.dallemex.datautils;

import com.dallemex.datautils.entity.IResult;

import java.util.List;

public interface IDataHandler {
    String NETWORK_ERROR = "network is error";
    String NORMAL_ERROR = "error";
    void onSuccess(List<IResult> resultList);

    void onSuccess(IResult result);

    void onFailure(String errorInfo);
}
