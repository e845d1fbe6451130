/*
 * Empty marker interface that tags the result holder classes of this package, such as
 * GetTaskResult and HistoryResult.
 */
package com.dallemex.datautils.entity;

public interface IResult {
}
