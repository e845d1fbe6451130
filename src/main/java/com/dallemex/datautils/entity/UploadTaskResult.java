package com.dallemex.datautils.entity;

/**
 * Groups two optional sub-results, a HistoryResult and a GetMediaByTaskIDResult, each null until
 * its setter runs. The getter for the second drops the leading m that its setter keeps.
 */
public class UploadTaskResult implements IResult{
	private HistoryResult mHistoryResult = null;
	private GetMediaByTaskIDResult mGetMediaByTaskIDResult = null;

	public HistoryResult getmHistoryResult() {
		return mHistoryResult;
	}

	public void setmHistoryResult(HistoryResult mHistoryResult) {
		this.mHistoryResult = mHistoryResult;
	}

	public GetMediaByTaskIDResult getMediaByTaskIDResult() {
		return mGetMediaByTaskIDResult;
	}

	public void setmGetMediaByTaskIDResult(GetMediaByTaskIDResult mGetMediaByTaskIDResult) {
		this.mGetMediaByTaskIDResult = mGetMediaByTaskIDResult;
	}
	
}
