/*
 * Turns lists of XML-serializable entities into one concatenated XML string, and turns a server
 * response document into a list of IResult entities off the calling thread. xml2Objects wraps
 * parsingXml in a task for the shared MyTaskPool, and the task listener hands the parsed list to
 * the ServerHandler as success or failure. parsingXml walks pull-parser events: the first
 * attribute of a Res element picks the response type, and each later child element goes to a
 * per-type process method that fills an entity and appends it to the list. Every public method
 * synchronizes on the parser instance.
 */
package com.dallemex.datautils;

import android.util.Log;

import com.dallemex.datautils.entity.CheckTimeResult;
import com.dallemex.datautils.entity.GetCaseResult;
import com.dallemex.datautils.entity.GetCodeResult;
import com.dallemex.datautils.entity.GetMediaByTaskIDResult;
import com.dallemex.datautils.entity.GetMediaResult;
import com.dallemex.datautils.entity.GetNoticeResult;
import com.dallemex.datautils.entity.GetTaskResult;
import com.dallemex.datautils.entity.IResult;
import com.dallemex.datautils.entity.IXmlSerializable;
import com.dallemex.datautils.entity.LoginResult;
import com.dallemex.datautils.entity.MediaFile;
import com.dallemex.datautils.entity.OffDutyResult;
import com.dallemex.datautils.entity.PhoneLoginResult;
import com.dallemex.datautils.entity.StatusResult;
import com.dallemex.datautils.entity.UploadLogResult;
import com.dallemex.datautils.entity.UploadMediaResult;
import com.dallemex.datautils.entity.UploadTextResult;
import com.dallemex.datautils.entity.VerifyGetTaskResult;
import com.dallemex.datautils.entity.VersionUpdateResult;
import com.dallemex.thirdparty.task.MyTaskItem;
import com.dallemex.thirdparty.task.MyTaskObjectListener;
import com.dallemex.thirdparty.task.MyTaskPool;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Holds no instance fields, so all per-parse state lives in parsingXml locals; the synchronized
 * methods still let one instance run only one parse or serialize at a time.
 */
public class XmlParser {
	private static final String LOG_TAG = "XmlParser";

	/**
	 * These values are compared against the first attribute of the Res element, and the match
	 * decides which process method and entity type the following child elements feed. Query,
	 * GetSMSVerifyCode and PhoneNumberLogin produce GetCaseResult, GetCodeResult and
	 * PhoneLoginResult respectively.
	 */
	private static final String RES_TYPE_LOGIN = "Login";
	private static final String RES_TYPE_OFF_DUTY = "OffDuty";
	private static final String RES_TYPE_UPLOAD_TEXT = "UploadText";
	private static final String RES_TYPE_UPLOAD_MEDIA = "UploadMedia";
	private static final String RES_TYPE_STATUS = "Status";
	private static final String RES_TYPE_GET_TASK = "GetTask";
	private static final String RES_TYPE_VERIFY_GET_TASK = "VerifyGetTask";
	private static final String RES_TYPE_GET_MEDIA = "GetMedia";
	private static final String RES_TYPE_GET_MEDIA_BY_TASK_ID = "GetMediaByTaskID";
	private static final String RES_TYPE_VERSION_UPDATE = "VersionUpdate";
	private static final String RES_TYPE_GET_NOTICE = "GetNotice";
	private static final String RES_TYPE_CHECK_TIME = "CheckTime";
	private static final String RES_TYPE_UPLOAD_LOG = "UploadLog";
	private static final String RES_TYPE_QUERY = "Query";
	private static final String RES_TYPE_GET_SMS_VERIFY_CODE = "GetSMSVerifyCode";
	private static final String RES_TYPE_PHONE_NUMBER_LOGIN = "PhoneNumberLogin";

	/**
	 * Appends each entity's encode2Xml output in list order, with no wrapping root and no
	 * separator. Entities that encode to null are skipped, and a null list gives an empty string;
	 * for example, two entities encoding to <A/> and <B/> give <A/><B/>.
	 */
	synchronized public String objects2xml(List<IXmlSerializable> objectList) {
		StringBuilder xmlBuilder = new StringBuilder();
		if (null != objectList) {
			for (IXmlSerializable object : objectList) {
				String objectXml = object.encode2Xml();
				if (null == objectXml) {
					continue;
				}
				xmlBuilder.append(objectXml);
			}
		}
		return xmlBuilder.toString();
	}

	/**
	 * Returns the entity's own encoding unchanged, which is null whenever encode2Xml yields null.
	 */
	synchronized public String object2xml(IXmlSerializable object) {
		return object.encode2Xml();
	}

	/**
	 * A null response returns at once, so the handler is never called in that case. Otherwise
	 * parsing runs on a pool thread and the outcome arrives only through the listener below, so
	 * callers get nothing back when this method returns.
	 */
	synchronized public void xml2Objects(final String response, final ServerData.ServerHandler serverHandler) {
		if (null == response) {
			return;
		}
		
		// get computes the parsed list on the task. update receives the result and passes a List
		// to onSuccess, or a null result such as a failed parse produces to onFailure with a fixed
		// message; nothing is reported when serverHandler is null.
		MyTaskItem parseItem = new MyTaskItem(new MyTaskObjectListener() {

			@Override
			public void get(MyTaskItem item) {
				if (null == item) {
					return;
				}
				// parsingXml never throws. Malformed input yields null, which update reports as a
				// failure.
				item.setResult(parsingXml(response));
			}

			@Override
			public <T> void update(T data) {
				if (null != serverHandler) {
					if (null != data && data instanceof List) {
						List<IResult> dataList = (List<IResult>)data;
						serverHandler.onSuccess(dataList);
					} else if (null != data && data instanceof GetCaseResult) {
						List<IResult> dataList = (List<IResult>)data;
						serverHandler.onSuccess(dataList);
								
					} else {
						serverHandler.onFailure("failure to parse xml");
					}
				}
			}
		});
		MyTaskPool.getInstance().execute(parseItem);
	}

	/**
	 * Single pass over the document with one local slot per entity type. Most simple types reuse
	 * one entity for all children of Res and append it when a particular closing field is read.
	 * GetTask, GetMediaByTaskID, VersionUpdate and GetNotice create an entity at a record element
	 * and append it at an end tag, so one response can yield several of those. Any exception makes
	 * the whole call return null, discarding entities already collected.
	 */
	synchronized private List<IResult> parsingXml(final String response) {
		// startTag keeps the Res type for the rest of the document. tag1 and tag2 record whether
		// the parser is inside a record element (tag1) or inside its nested MediaFileList (tag2),
		// for the types that have nested records.
		String startTag = null;
		String tag1 = null;
		String tag2 = null;
		LoginResult loginResult = null;
		UploadTextResult uploadTextResult = null;
		OffDutyResult offDutyResult = null;
		UploadMediaResult uploadMediaResult = null;
		StatusResult statusResult = null;
		PhoneLoginResult phoneLoginResult = null;
		GetCaseResult getCaseResult = null;
		GetTaskResult getTaskResult = null;

		GetMediaResult getMediaResult = null;
		GetMediaByTaskIDResult getMediaByTaskIDResult = null;
		VersionUpdateResult versionUpdateResult = null;
		GetNoticeResult getNoticeResult = null;
		CheckTimeResult checkTimeResult = null;
		UploadLogResult uploadLogResult = null;
		GetCodeResult getCodeResult = null;
		
		List<IResult> resultList = new ArrayList<IResult>();
		try {
			StringReader strReader = new StringReader(response);
			XmlPullParser xmlReader = XmlPullParserFactory.newInstance()
					.newPullParser();
			xmlReader.setInput(strReader);
			// Starts at START_DOCUMENT; each pass handles one event, then advances with next() at
			// the bottom of the loop until END_DOCUMENT.
			int resType = xmlReader.getEventType();
			String currentTagName = null;
			while (resType != XmlPullParser.END_DOCUMENT) {
				// Null for text and document events, which the switch ignores.
				currentTagName = xmlReader.getName();

				switch (resType) {
				case XmlPullParser.START_DOCUMENT:
					break;

				case XmlPullParser.START_TAG:
					if ("Res".equals(currentTagName)) {
						// Takes the first attribute by position, whatever its name, so the type
						// attribute must come first on Res. A Res element without attributes
						// throws, and the whole parse then returns null.
						startTag = xmlReader.getAttributeValue(0);

						Log.d(LOG_TAG, startTag);
						// The Res element itself carries no data, so routing stops here.
						break;
					}
					// 根据Res节点的类型属性处理其子节点
					if (null != startTag) {
						if (startTag.equals(RES_TYPE_LOGIN)) {
							// nextText returns the element's text and leaves the parser on its end
							// tag. The next() at the loop bottom then skips that end tag, so the
							// END_TAG case never sees simple field elements. It throws if the
							// element has child elements, which fails the whole parse.
							String loginResultTemp = xmlReader.nextText();
							// One LoginResult serves the whole parse; it is created on the first
							// child and filled in place by every later one.
							if (null == loginResult) {
								loginResult = new LoginResult();
							}
							processLoginResult(resultList, loginResult,
									currentTagName, loginResultTemp);
							break;
						}

						// 退出
						if (startTag.equals(RES_TYPE_OFF_DUTY)) {
							if (null == offDutyResult) {
								offDutyResult = new OffDutyResult();
							}
							String offDutyResultTemp = xmlReader.nextText();
							processOffDutyResult(resultList, offDutyResult,
									currentTagName, offDutyResultTemp);
							break;
						}

						// 上传信息
						if (startTag.equals(RES_TYPE_UPLOAD_TEXT)) {
							if (null == uploadTextResult) {
								uploadTextResult = new UploadTextResult();
							}
							String uploadTextResultTemp = xmlReader.nextText();
							processUploadTextResult(resultList,
									uploadTextResult, currentTagName,
									uploadTextResultTemp);
							break;
						}

						// 上传多媒体
						if (startTag.equals(RES_TYPE_UPLOAD_MEDIA)) {
							if (null == uploadMediaResult) {
								uploadMediaResult = new UploadMediaResult();
							}
							String uploadMediaResultTemp = xmlReader.nextText();
							processUploadMediaResult(resultList,
									uploadMediaResult, currentTagName,
									uploadMediaResultTemp);
							break;
						}

						// 状态
						if (startTag.equals(RES_TYPE_STATUS)) {
							if (null == statusResult) {
								statusResult = new StatusResult();
							}
							String statusResultTemp = xmlReader.nextText();
							processStatusResult(resultList, statusResult,
									currentTagName, statusResultTemp);
							break;
						}
						
						// 获取抢单任务
						if (startTag.equals(RES_TYPE_GET_TASK)) {
							// A Task element starts a fresh record and enables field reading. A
							// later Task replaces this local; the earlier record is already in the
							// list if its MediaFileList closed.
							if (currentTagName.equals("Task")) {
								Log.d(LOG_TAG, "---------------->" + "Task");
								getTaskResult = new GetTaskResult();
								tag1 = currentTagName;
								tag2 = null;
							} else {
								// 这个节点里面包含有多个MediaFile子节点
								if (currentTagName.equals("MediaFileList")) {
									// MediaFileList mode turns off field reading, so Task fields
									// placed after MediaFileList are ignored. The record is
									// appended only when MediaFileList closes, so a Task without
									// one never reaches the list.
									Log.d(LOG_TAG, "---------------->" + "MediaFileList");
									tag2 = currentTagName;
									tag1 = null;
								} else {
									// 处理任务抢单子节点,不包括MediaFile子节点
									if (null != tag1 && tag2 == null) {
										// Reached only between a Task start and its MediaFileList;
										// the element's text becomes one field of the current
										// record.
										String getTaskResultTemp = xmlReader.nextText();
										processGetTaskResult(
												resultList, getTaskResult,
												currentTagName,
												getTaskResultTemp);
									} else {
										// 处理任务抢单子节点里面包含的MediaFile子节点
										if (null == tag1 && tag2 != null) {
											// Each child of MediaFileList is read as a MediaFile
											// into the current record's own media list, not into
											// resultList.
											processGetTaskResult(
													getTaskResult.getMediaFiles(),
													getTaskResult, xmlReader);
										}
									}
								}
							}
							break;
						}
						// 核实抢单结果
						if (startTag.equals(RES_TYPE_VERIFY_GET_TASK)) {
							// Each child of a VerifyGetTask response gets its own new entity, and
							// every one is appended, so n children give n list entries.
							String verifyGetTaskResultTemp = xmlReader
									.nextText();
							processVerifyGetTaskResult(resultList,
									new VerifyGetTaskResult(), currentTagName,
									verifyGetTaskResultTemp);
							break;
						}
						
						// 单笔多媒体获取
						if (startTag.equals(RES_TYPE_GET_MEDIA)) {
							// One GetMediaResult is shared by all children and appended only when
							// MediaContent is read.
							if (null == getMediaResult) {
								getMediaResult = new GetMediaResult();
							}
							String getMediaResultTemp = xmlReader.nextText();
							processGetMediaResult(resultList, getMediaResult,
									currentTagName, getMediaResultTemp);
							break;
						}
						
						// 指定任务多媒体获取
						if (startTag.equals(RES_TYPE_GET_MEDIA_BY_TASK_ID)) {
							// Here MediaFileList is the record element. It creates the entity and
							// sets tag1, every element after it is read as a MediaFile, and the
							// entity is appended when MediaFileList ends.
							if (currentTagName.equals("MediaFileList")) {
								Log.d(LOG_TAG, "---------------->"
										+ "MediaFileList");
								getMediaByTaskIDResult = new GetMediaByTaskIDResult();
								tag1 = currentTagName;
								tag2 = null;
							} else {
								if (null != tag1
										&& tag2 == null) {
									processGetMediaByTaskIDResult(
											getMediaByTaskIDResult
													.getmMediaFiles(),
											getMediaByTaskIDResult, xmlReader);
								}
							}
							break;
						}
						// 获取程序最新版本信息
						if (startTag.equals(RES_TYPE_VERSION_UPDATE)) {
							// VersionInfo opens the record. Its children go to the parser-taking
							// overload, which calls nextText itself for the names it knows.
							if (currentTagName.equals("VersionInfo")) {
								Log.d(LOG_TAG, "---------------->"
										+ "VersionInfo");
								versionUpdateResult = new VersionUpdateResult();
								tag1 = currentTagName;
								tag2 = null;
							} else {
								if (null != tag1) {
									processVersionUpdateResult(resultList,
											versionUpdateResult,
											currentTagName, xmlReader);
									// The VersionUpdate end-tag test looks only at tag1, so this
									// value does not affect when the entity is appended.
									tag2 = currentTagName;
								}
							}
							break;
						}
						
						// 获取通知
						if (startTag.equals(RES_TYPE_GET_NOTICE)) {
							// Each Msg element starts a new notice. Its children are read until
							// the Msg end tag appends it, so several Msg elements give several
							// entries.
							if (currentTagName.equals("Msg")) {
								Log.d(LOG_TAG, "---------------->"
										+ "Msg");
								getNoticeResult = new GetNoticeResult();
								tag1 = currentTagName;
								tag2 = null;
							} else {
								if (null != tag1 && tag2 == null) {
									String getNoticeResultTemp = xmlReader
											.nextText();
									processGetNoticeResult(resultList,
											getNoticeResult, currentTagName,
											getNoticeResultTemp);
								}
							}
							break;
						}
						
						if (startTag.equals(RES_TYPE_CHECK_TIME)) {
							// Same shared-entity pattern as Login: one CheckTimeResult per parse,
							// appended when Time is read.
							String checkTimeResultTemp = xmlReader.nextText();
							if (null == checkTimeResult) {
								checkTimeResult = new CheckTimeResult();
							}
							processCheckTimeResult(resultList, checkTimeResult, currentTagName, checkTimeResultTemp);
							break;
						}
						
						if (startTag.equals(RES_TYPE_UPLOAD_LOG)) {
							String uploadLogResultTemp = xmlReader.nextText();
							if (null == uploadLogResult) {
								uploadLogResult = new UploadLogResult();
							}
							processUploadLogResult(resultList, uploadLogResult, currentTagName, uploadLogResultTemp);
							break;
						}
						
						//查询接口 Query--工单节点等
						if(startTag.equals(RES_TYPE_QUERY)) {
							// One GetCaseResult serves all children of a Query response;
							// processGetCaseResult decides when it is appended.
							String getCaseResultTemp = xmlReader.nextText();
							if (null == getCaseResult) {
								getCaseResult = new GetCaseResult();
							}
							
							processGetCaseResult(resultList, getCaseResult, currentTagName, getCaseResultTemp);
							break;
						} 
						
						//验证码接口 GetSMSVerifyCode（获得验证码（即申请登记号或密码））
						if(startTag.equals(RES_TYPE_GET_SMS_VERIFY_CODE)) {
							String getCodeResultTemp = xmlReader.nextText();
							if (null == getCodeResult) {
								getCodeResult = new GetCodeResult();
							}
							
							processGetCodeResult(resultList, getCodeResult, currentTagName, getCodeResultTemp);
							break;
						} 
						
						//手机接口登陆 PhoneNumberLogin
						if(startTag.equals(RES_TYPE_PHONE_NUMBER_LOGIN)) {
							String phoneLoginTemp = xmlReader.nextText();
							if (null == phoneLoginResult) {
								phoneLoginResult = new PhoneLoginResult();
							}
							
							processPhoneLogin(resultList, phoneLoginResult, currentTagName, phoneLoginTemp);
						}
					}
					break;

				case XmlPullParser.END_TAG:
					// This case appends only record entities whose element was never read with
					// nextText; end tags of plain field elements were already consumed.
					if ("Res".equals(currentTagName)) {
						Log.d(LOG_TAG, "Res");

					} else if (startTag.equals(RES_TYPE_GET_TASK) && (tag2 != null && tag2.equals("MediaFileList"))) {
						// Closing MediaFileList completes a GetTask record. Clearing both tags
						// means later elements inside the same Task are ignored until the next
						// Task start.
						resultList.add(getTaskResult);
						tag2 = null;
						tag1 = null;
					} else if (startTag.equals(RES_TYPE_VERIFY_GET_TASK) && tag2 != null && tag2.equals("MediaFileList")) {
						resultList.add(getMediaByTaskIDResult);
						tag2 = null;
						tag1 = null;
					} else if (startTag.equals(RES_TYPE_GET_MEDIA_BY_TASK_ID) && (tag1 != null && tag1.equals("MediaFileList"))) {
						// Uses the same tag1 marker that the MediaFileList start branch set.
						resultList.add(getMediaByTaskIDResult);
						tag2 = null;
						tag1 = null;
					} else if (startTag.equals(RES_TYPE_VERSION_UPDATE) && (tag1 != null && tag1.equals("VersionInfo"))) {
						// Only the six known VersionInfo children consume their end tag through
						// nextText. Any other child leaves its end tag to this case, which then
						// appends the entity at that point and clears tag1, so the children after
						// it are ignored.
						resultList.add(versionUpdateResult);
						tag2 = null;
						tag1 = null;
					} else if (startTag.equals(RES_TYPE_GET_NOTICE) && "Msg".equals(currentTagName)) {
						resultList.add(getNoticeResult);
						tag2 = null;
						tag1 = null;
					}
					break;
				}
				// Advances past the current event; after a nextText call, that event is the
				// field's end tag.
				resType = xmlReader.next();
			}
		} catch (XmlPullParserException exception) {
			// Malformed XML lands here. Returning null instead of the partial list makes the
			// listener report failure.
			exception.printStackTrace();
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return resultList;
	}
	
	private void processPhoneLogin(List<IResult> resultList,
			PhoneLoginResult phoneLoginResult, String currentTagName,
			String phoneLoginTemp) {
		// nextText returns an empty string for an empty element, so the text guard only rejects
		// null passed from elsewhere.
		if (null == resultList || null == currentTagName || null == phoneLoginTemp) {
			return;
		}
		
		// Stores LoginResult and appends when ExpMsg is read. The list holds the same object, so a
		// LoginResult element after ExpMsg still updates the entry, while a response with no
		// ExpMsg yields no entry.
		if ("LoginResult".equals(currentTagName)) {
			phoneLoginResult.setLoginResult(phoneLoginTemp);
		} else if ("ExpMsg".equals(currentTagName)) {
			phoneLoginResult.setMsg(phoneLoginTemp);
			
			resultList.add(phoneLoginResult);
		}
	} 

	private void processGetCodeResult(List<IResult> resultList,
			GetCodeResult getCodeResult, String currentTagName,
			String getCodeResultTemp) {
		if (null == resultList || null == currentTagName || null == getCodeResultTemp) {
			return;
		}
		
		// Result is stored and ExpMsg appends. For example, Result then ExpMsg gives one entry
		// with both set, while two ExpMsg elements put the same object in the list twice.
		if ("Result".equals(currentTagName)) {
			getCodeResult.setResult(getCodeResultTemp);
			
		} else if ("ExpMsg".equals(currentTagName)) {
			getCodeResult.setMsg(getCodeResultTemp);
			
			resultList.add(getCodeResult);
		}
	}

	private void processLoginResult(final List<IResult> resultList, LoginResult loginResult,
			String currentTagName, String loginResultTemp) {

		if (null == resultList || null == currentTagName || null == loginResultTemp) {
			return;
		}
		
		// Four known fields go into the shared LoginResult, and KeeperName triggers the append.
		// KeeperName must therefore be present for the login to appear, but its position among the
		// fields does not matter because the list keeps the same object.
		if ("LoginResult".equals(currentTagName)) {
			loginResult.setResult(loginResultTemp);
		} else if ("ExpMsg".equals(currentTagName)) {
			loginResult.setExpMsg(loginResultTemp);
		} else if ("ServiceTime".equals(currentTagName)) {
			loginResult.setServiceTime(loginResultTemp);
		} else if ("KeeperName".equals(currentTagName)) {
			loginResult.setmKeeperName(loginResultTemp);
			
			resultList.add(loginResult);
		}
	}

	/**
	 * @param list
	 * @param getTaskResult
	 * @param currentTagName
	 * @param getTaskResultTemp
	 */
	private void processGetTaskResult(final List<IResult> list,
			GetTaskResult getTaskResult, String currentTagName,
			String getTaskResultTemp) {
		// Maps one element name to one GetTaskResult setter, and unknown names are ignored.
		// Nothing is appended here, because the record is appended when its MediaFileList closes.
		if (null == list || null == currentTagName || null == getTaskResultTemp ) {
			return;
		}
		
		if ("TaskID".equals(currentTagName)) {
			getTaskResult.setmTaskID(getTaskResultTemp);
		} else if ("EventID".equals(currentTagName)) {
			getTaskResult.setmEventID(getTaskResultTemp);
		}  else if ("TaskType".equals(currentTagName)) {
			getTaskResult.setmTaskType(getTaskResultTemp);
		} else if ("InfoType".equals(currentTagName)) {
			getTaskResult.setmInfoType(getTaskResultTemp);
		} else if ("BCCODE".equals(currentTagName)) {
			getTaskResult.setmBCCODE(getTaskResultTemp);
		} else if ("SCCODE".equals(currentTagName)) {
			getTaskResult.setmSCCODE(getTaskResultTemp);
		} else if ("CoordX".equals(currentTagName)) {
			getTaskResult.setmCoordX(getTaskResultTemp);
		} else if ("CoordY".equals(currentTagName)) {
			getTaskResult.setmCoordY(getTaskResultTemp);
		} else if ("TaskDescription".equals(currentTagName)) {
			getTaskResult.setmTaskDescription(getTaskResultTemp);
		} else if ("TaskTime".equals(currentTagName)) {
			getTaskResult.setmTaskTime(getTaskResultTemp);
		} else if ("PartSN".equals(currentTagName)) {
			getTaskResult.setmPartSN(getTaskResultTemp);
		} else if ("EndTime".equals(currentTagName)) {
			getTaskResult.setmEndTime(getTaskResultTemp);
		} else if ("Address".equals(currentTagName)) {
			getTaskResult.setmAddress(getTaskResultTemp);
		} 
		
	}

	/**
	 * 读取一个MediaFile节点的属性和文本，加入列表
	 * 
	 * @param list
	 * @param getTaskResult
	 * @param xmlReader
	 */
	private void processGetTaskResult(final List<MediaFile> list,
			GetTaskResult getTaskResult, XmlPullParser xmlReader) {
		if (null == list || null == xmlReader) {
			return;
		}

		try {
			MediaFile mediaFile = new MediaFile();
			// Attributes are read by position, so a MediaFile element must list type, time and
			// phase in that order. With fewer than three attributes this throws, and the catch
			// below drops this file while parsing continues.
			String type = xmlReader.getAttributeValue(0);
			String time = xmlReader.getAttributeValue(1);
			String phase = xmlReader.getAttributeValue(2);

			// Reads the element text as the file name and consumes the MediaFile end tag, so the
			// END_TAG case does not see it.
			String name = xmlReader.nextText();
			// 封装成实体
			mediaFile.setmType(type);
			mediaFile.setmTime(time);
			mediaFile.setmPhase(phase);
			mediaFile.setName(name);

			list.add(mediaFile);
		} catch (XmlPullParserException exception) {
			exception.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 读取一个MediaFile节点的属性和文本，加入列表
	 * 
	 * @param list
	 * @param getMediaByTaskIDResult
	 * @param xmlReader
	 */
	private void processGetMediaByTaskIDResult(final List<MediaFile> list,
			GetMediaByTaskIDResult getMediaByTaskIDResult, XmlPullParser xmlReader) {
		if (null == list || null == xmlReader) {
			return;
		}

		try {
			MediaFile mediaFile = new MediaFile();
			// Same positional reading as the GetTask media reader: type, time and phase
			// attributes, then the text as the name.
			String type = xmlReader.getAttributeValue(0);
			String time = xmlReader.getAttributeValue(1);
			String phase = xmlReader.getAttributeValue(2);

			String name = xmlReader.nextText();

			// 封装成实体
			mediaFile.setmType(type);
			mediaFile.setmTime(time);
			mediaFile.setmPhase(phase);
			mediaFile.setName(name);

			list.add(mediaFile);
		} catch (XmlPullParserException exception) {
			exception.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * VersionInfo的获取
	 * 
	 * @param list
	 * @param parser
	 * @throws XmlPullParserException
	 * @throws IOException
	 */
	private void processVersionUpdateResult(final List<IResult> list,
			VersionUpdateResult versionUpdateResult, String startTag, XmlPullParser parser) throws IOException, XmlPullParserException {
		// Matches on the parser's current element name; startTag is only null-checked. Each known
		// name reads its own text with nextText and so consumes its end tag, while unknown names
		// read nothing and leave the parser on their start tag.
		if (null == list || null == startTag) {
			return;
		}

		if ("UpdateType".equals(parser.getName())) {
			String updateType = parser.nextText();
			versionUpdateResult.setmUpdateType(updateType);
		} else if ("VersionCode".equals(parser.getName())) {
			String versionCode = parser.nextText();
			versionUpdateResult.setmVersionCode(versionCode);
		} else if ("FileUrl".equals(parser.getName())) {
			String fileUrl = parser.nextText();
			versionUpdateResult.setmFileUrl(fileUrl);
		} else if ("MD5".equals(parser.getName())) {
			String mD5 = parser.nextText();
			versionUpdateResult.setmMD5(mD5);
		} else if ("Destination".equals(parser.getName())) {
			String destination = parser.nextText();
			versionUpdateResult.setmDestination(destination);
		} else if ("FileOperation".equals(parser.getName())) {
			String fileOperation = parser.nextText();
			versionUpdateResult.setmFileOperation(fileOperation);
		}

	}

	/**
	 * VerifyGetTask,核实抢单结果
	 * 
	 * @param list
	 * @param verifyGetTaskResult
	 * @param currentTagName
	 * @param verifyGetTaskResultTemp
	 */
	private void processVerifyGetTaskResult(final List<IResult> list,
			VerifyGetTaskResult verifyGetTaskResult, String currentTagName, String verifyGetTaskResultTemp) {
		// Appends the given entity on every call, whether or not the element was VerifyResult.
		// Because parsingXml passes a new entity per child, other children add entries with no
		// verify result set.
		if (null == list || null == currentTagName || null == verifyGetTaskResultTemp) {
			return;
		}

		if ("VerifyResult".equals(currentTagName)) {
			verifyGetTaskResult.setVerifyResult(verifyGetTaskResultTemp);
		}
		
		list.add(verifyGetTaskResult);
	}

	/**
	 * MediaFile、MediaExt和MediaContent处理
	 * 
	 * @param list
	 * @param getMediaResult
	 * @param currentTagName
	 * @param getMediaResultTemp
	 */
	private void processGetMediaResult(final List<IResult> list,
			final GetMediaResult getMediaResult, String currentTagName, String getMediaResultTemp) {
		// MediaFile, MediaExt and MediaContent fill one shared entity, and MediaContent appends
		// it, so a response without MediaContent produces no entry.
		if (null == list || null == currentTagName || null == getMediaResultTemp) {
			return;
		}
		
		if ("MediaFile".equals(currentTagName)) {
			getMediaResult.setmMediaFile(getMediaResultTemp);
		} else if ("MediaExt".equals(currentTagName)) {
			getMediaResult.setmMediaExt(getMediaResultTemp);
		}  else if ("MediaContent".equals(currentTagName)) {
			getMediaResult.setmMediaContent(getMediaResultTemp);
			
			list.add(getMediaResult);
		}
		
	}
	
	private void processGetCaseResult(final List<IResult> list,
			final GetCaseResult getCaseResult, String currentTagName, String getCaseResultTemp) {
		
		// ColumnName is stored and Result appends. For example, ColumnName then Result gives one
		// entry with both set; two Result elements append the same object twice.
		if (null == list || null == getCaseResult || null == currentTagName || null == getCaseResultTemp) {
			return;
		}
		
		if ("ColumnName".equals(currentTagName)) {
			getCaseResult.setColumnName(getCaseResultTemp);
			
		} else if ("Result".equals(currentTagName)) {
			getCaseResult.setResult(getCaseResultTemp);
			
			list.add(getCaseResult);
		}
	}

	/**
	 * 通过一个类保存所有数据，然后丢进一个List中
	 * 
	 * @param list
	 * @param versionUpdateResult
	 * @param currentTagName
	 * @param versionUpdateResultTemp
	 */
	private void processVersionUpdateResult(final List<IResult> list,
			VersionUpdateResult versionUpdateResult, String currentTagName,
			String versionUpdateResultTemp) {
		if (null == list || null == currentTagName || null == versionUpdateResultTemp) {
			return;
		}
		
		if ("UpdateType".equals(currentTagName)){
			versionUpdateResult.setmUpdateType(versionUpdateResultTemp);
		} if ("VersionCode".equals(currentTagName)){
			versionUpdateResult.setmVersionCode(versionUpdateResultTemp);
		} if ("FileUrl".equals(currentTagName)){
			versionUpdateResult.setmFileUrl(versionUpdateResultTemp);
		} if ("MD5".equals(currentTagName)){
			versionUpdateResult.setmMD5(versionUpdateResultTemp);
		} if ("Destination".equals(currentTagName)){
			versionUpdateResult.setmDestination(versionUpdateResultTemp);
		} if ("FileOperation".equals(currentTagName)){
			versionUpdateResult.setmFileOperation(versionUpdateResultTemp);
		}
		
		list.add(versionUpdateResult);
		
	}

	/**
	 * @param list
	 * @param getNoticeResult
	 * @param currentTagName
	 * @param getNoticeResultTemp
	 */
	private void processGetNoticeResult(final List<IResult> list,
			GetNoticeResult getNoticeResult, String currentTagName,
			String getNoticeResultTemp) {
		// Only MsgID and time are stored, with the text of time going into the message-content
		// field. Appending is left to the Msg end tag in parsingXml.
		if (null == list || null == currentTagName || null == getNoticeResultTemp) {
			return;
		}
		
		if ("MsgID".equals(currentTagName)) {
			getNoticeResult.setMsgID(getNoticeResultTemp);
			
		} if ("time".equals(currentTagName)) {
			getNoticeResult.setMsgCon(getNoticeResultTemp);
			
		}
		
	}

	private void processOffDutyResult(final List<IResult> resultList,
			OffDutyResult offDutyResult, String currentTagName, String offDutyResultTemp) {
		if (null == resultList || null == currentTagName || null == offDutyResultTemp) {
			return;
		}
		
		// OffDutyResult both sets the value and appends the entity; other children are read and
		// discarded.
		if ("OffDutyResult".equals(currentTagName)) {
			offDutyResult.setmOffDutyResult(offDutyResultTemp);
			
			resultList.add(offDutyResult);
		}
		
	}
	
	private void processUploadTextResult(final List<IResult> resultList, UploadTextResult uploadTextResult,
			String currentTagName, String uploadTextResultTemp) {
		if (null == resultList || null == currentTagName || null == uploadTextResultTemp) {
			return;
		}
		
		// Appends the shared entity after every child, not only after TaskID, so a response with
		// three children holds the same object three times.
		if ("TaskID".equals(currentTagName)) {
			uploadTextResult.setmTaskID(uploadTextResultTemp);
		}
		
		resultList.add(uploadTextResult);
		
	}
	
	private void processUploadMediaResult(final List<IResult> resultList, UploadMediaResult uploadMediaResult,
			String currentTagName, String uploadMediaResultTemp) {
		if (null == resultList || null == currentTagName || null == uploadMediaResultTemp) {
			return;
		}
		
		// Like the upload-text case, every child appends the same shared entity, and only
		// UploadMediaResult sets its value.
		if ("UploadMediaResult".equals(currentTagName)) {
			uploadMediaResult.setmUploadMediaResult(uploadMediaResultTemp);
		}
		
		resultList.add(uploadMediaResult);
		
	}
	
	private void processStatusResult(final List<IResult> resultList, StatusResult statusResult,
			String currentTagName, String statusResultTemp) {
		if (null == resultList || null == currentTagName || null == statusResultTemp) {
			return;
		}
		
		// Num both sets the count and appends the entity; any other child is read and dropped.
		if ("Num".equals(currentTagName)) {
			statusResult.setmNum(statusResultTemp);
			
			resultList.add(statusResult);
		}
		
	}
	
	private void processCheckTimeResult(final List<IResult> resultList, CheckTimeResult checkTimeResult,
			String currentTagName, String checkTimeResultTemp) {
		if (null == resultList || null == checkTimeResult || null == currentTagName || null == checkTimeResultTemp) {
			return;
		}
		
		// Time both sets the value and appends the entity, so a repeated Time element lists the
		// same object twice.
		if ("Time".equals(currentTagName)) {
			checkTimeResult.setTime(checkTimeResultTemp);
			
			resultList.add(checkTimeResult);
		}
	}
	
	private void processUploadLogResult(final List<IResult> resultList, UploadLogResult uploadLogResult,
			String currentTagName, String uploadLogResultTemp) {
		if (null == resultList || null == uploadLogResult || null == currentTagName || null == uploadLogResultTemp) {
			return;
		}
		
		// UploadLogResult both sets the value and appends the entity; other children are ignored.
		if ("UploadLogResult".equals(currentTagName)) {
			uploadLogResult.setmUploadLogResult(uploadLogResultTemp);
			
			resultList.add(uploadLogResult);
		}
	}
}
