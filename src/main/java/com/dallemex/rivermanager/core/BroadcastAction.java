/*
 * String constants for broadcast actions, result flags and extra keys used by the background data,
 * commit, update and multimedia work.
 */
package com.dallemex.rivermanager.core;

/**
 * Each constant's value is spelled exactly like its own name. A string received in a broadcast or
 * extra therefore matches by plain equals, and renaming a value breaks any sender or receiver
 * still using the old text.
 */
public class BroadcastAction {
	public static final String ACTION_DATA_DAEMON = "ACTION_DATA_DAEMON";//自动维护系统，后台数据处理广播
	public static final String ACTION_COMMITTING="ACTION_COMMITTING";//提交广播
	public static final String ACTION_UPDATING="ACTION_UPDATING"; //更新广播
	public static final String NEW_TASK = "NEW_TASK"; //最新巡检任务
	public static final String UPDATING_TASK_COUNT = "UPDATING_TASK_COUNT"; //更新巡检任务数量
	public static final String UPDATING_APP = "UPDATING_APP";//更新app
	public static final String UPDATING_CONFIG = "UPDATING_CONFIG";//更新配置文件
	/**
	 * Carries no comment of its own. Its value, like the rest, is simply its own name.
	 */
	public static final String COMPLETING_INIT = "COMPLETING_INIT";
	public static final String ACTION_MULTIMEDIA="ACTION_MULTIMEDIA";//通知多媒体线程下载和上传多媒体的广播
	public static final String DOWNLOADING_MULTIMEDIA="DOWNLOADING_MULTIMEDIA";//通知多媒体线程下载多媒体的动作
	public static final String UPLOADING_MULTIMEDIA="UPLOADING_MULTIMEDIA";//通知多媒体线程上传多媒体的动作
	public static final String MULTIMEDIA_NAME="MULTIMEDIA_NAME";//多媒体名称
	public static final String DOWNLOADING_MULTIMEDIA_TASKID="DOWNLOADING_MULTIMEDIA_TASKID";//下载多媒体的任务id
	public static final String ADJUSTING_TIME="ADJUSTING_TIME";//自动校时
	/**
	 * RESULT_SUCCESS and RESULT_FAILURE are paired outcome markers, not action names. Their values
	 * are distinct strings, so a receiver can tell them apart with equals.
	 */
	public static final String RESULT_SUCCESS = "RESULT_SUCCESS";//结果是成功
	public static final String RESULT_FAILURE = "RESULT_FAILURE";//结果是失败
	public static final String COMMITTING_TASK = "COMMITTING_TASK";//提交巡检任务
	public static final String DOWNLOADING_TASK = "DOWNLOADING_TASK";//下载巡检任务
	public static final String UPLOADING_LOG = "UPLOADING_LOG";//上传巡检任务日志
	public static final String UPLOADING_TASK = "UPLOADING_TASK";//更新巡检任务
	public static final String FILE_VERSION = "FILE_VERSION";//更新文件
	public static final String MULTIMEDIA_TASKID="MULTIMEDIA_TASKID";//多媒体任务id
	public static final String MULTIMEDIA_TYPE="MULTIMEDIA_TYPE";//多媒体类型
	public static final String MULTIMEDIA_PHASE="MULTIMEDIA_PHASE";//多媒体上传还是下载的阶段
}
