/*
 * Turns a server XML reply into one result object. parsingXml walks the pull-parser events, and
 * the first attribute of the Res element selects the result type: VersionUpdate, GetSMSVerifyCode
 * or PhoneNumberLogin. For the SMS-code and phone-login replies, each later element's text goes to
 * parseGetCodeResult or parsePhoneLogin; for version updates, the children of VersionInfo are read
 * by the parser-taking processVersionUpdateResult. The loop carries three pieces of state:
 * resName, type (non-null while inside VersionInfo) and a result object created on first use. The
 * remaining process methods each fill one result type from a node name and its text, and add it to
 * a given list at a node chosen per type.
 */
package com.dallemex.rivermanager.core;

import android.util.Log;

import com.dallemex.datautils.entity.CheckTimeResult;
import com.dallemex.datautils.entity.GetCaseResult;
import com.dallemex.datautils.entity.GetCodeResult;
import com.dallemex.datautils.entity.GetMediaByTaskIDResult;
import com.dallemex.datautils.entity.GetMediaResult;
import com.dallemex.datautils.entity.GetNoticeResult;
import com.dallemex.datautils.entity.GetTaskResult;
import com.dallemex.datautils.entity.IResult;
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

import java.io.IOException;
import java.io.StringReader;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import timber.log.Timber;

public class SimpleXmlParser {
    /**
     * Used as the tag when the Res type name is logged.
     */
    private static final String LOG_TAG = "XmlParser";

    /**
     * Compared with the first attribute of Res; any other value leaves the result null.
     */
    private static final String RES_TYPE_PHONE_NUMBER_LOGIN = "PhoneNumberLogin";
    private static final String RES_TYPE_GET_SMS_VERIFY_CODE = "GetSMSVerifyCode";
    private static final String RES_TYPE_VERSION_UPDATE = "VersionUpdate";

    /**
     * 解析服务端返回的xml，生成对应的结果对象
     *
     * @param responseStr 服务端返回的xml
     * @return 解析结果，出错或无匹配时可能为null
     */
    public IResult parsingXml(String responseStr) {

        // type is set while inside VersionInfo, resName holds the type from the last Res seen, and
        // result is created by the first element that matches that type.
        String type = null;
        String resName = null;
        IResult result = null;
        try {
            StringReader stringReader = new StringReader(responseStr);
            XmlPullParserFactory xmlPullParserFactory = XmlPullParserFactory.newInstance();
            XmlPullParser xmlPullParser = xmlPullParserFactory.newPullParser();
            xmlPullParser.setInput(stringReader);

            // The parser starts on START_DOCUMENT, and each pass ends with next(), so an element
            // whose text was read with nextText never shows its END_TAG to this switch.
            int eventType = xmlPullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // getName is null for document and text events; only the tag cases read it.
                String nodeName = xmlPullParser.getName();
                switch (eventType) {
                    // 文档开始
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    // 节点开始
                    case XmlPullParser.START_TAG:
                        // The first attribute is taken whatever its name, so its position in the
                        // Res element matters.
                        if ("Res".equals(nodeName)) {
                            resName = xmlPullParser.getAttributeValue(0);
                            Log.d(LOG_TAG, resName);
                        } else if (resName != null) {
                            if (resName.equals(RES_TYPE_VERSION_UPDATE)) {
                                // Several VersionInfo blocks fill the same object, because it is
                                // created only once, and later values replace earlier ones.
                                if (nodeName.equals("VersionInfo")) {
                                    type = nodeName;
                                    if (result == null) {
                                        result = new VersionUpdateResult();
                                    }
                                } else {
                                    // Children outside VersionInfo are ignored, so an UpdateType
                                    // placed before VersionInfo is never read.
                                    if (type != null) {
                                        processVersionUpdateResult((VersionUpdateResult) result, xmlPullParser);
                                    }

                                }
                            } else if (resName.equals(RES_TYPE_GET_SMS_VERIFY_CODE)) {
                                // nextText moves the parser to this element's END_TAG. It throws
                                // when the element holds child tags, and the catch below then
                                // returns null.
                                String value = xmlPullParser.nextText();
                                // The first element after Res creates the result, so a Res with no
                                // child elements leaves it null.
                                if (result == null) {
                                    result = new GetCodeResult();
                                }
                                // Only Result and ExpMsg are kept; the text of any other element
                                // is read and dropped.
                                parseGetCodeResult((GetCodeResult) result, nodeName, value);

                            } else if (resName.equals(RES_TYPE_PHONE_NUMBER_LOGIN)) {
                                // The same nextText rule applies: an element that holds child tags
                                // makes the whole parse return null.
                                String value = xmlPullParser.nextText();
                                if (result == null) {
                                    result = new PhoneLoginResult();
                                }
                                // Only LoginResult and ExpMsg are stored; any other element's text
                                // is discarded.
                                parsePhoneLogin((PhoneLoginResult) result, nodeName, value);

                            }
                        }
                        break;
                    // 节点结束
                    case XmlPullParser.END_TAG:
                        Timber.i("end");
                        // Closing VersionInfo ends the version fields.
                        if ("VersionInfo".equals(nodeName)) {
                            // Clearing type keeps elements that follow VersionInfo from being read
                            // as version fields.
                            type = null;
                        }
                        break;
                }
                // Moves past the current event; after a nextText call the parser is on that
                // element's END_TAG, so this step skips it.
                eventType = xmlPullParser.next();
            }
        } catch (Exception err) {
            // Parse errors, including a failed cast when a second Res names another type and a
            // null responseStr, give null, which the caller reports as a failure.
            err.printStackTrace();
            return null;
        }
        // Null when no Res appeared or when Res named a type not listed above.
        return result;
    }

    /**
     * nextText returns an empty string for an empty element, so <ExpMsg/> sets the message to ""
     * rather than being skipped; a repeated element overwrites the earlier value.
     */
    private void parsePhoneLogin(PhoneLoginResult phoneLoginResult, String nodeName, String value) {
        if (nodeName == null || value == null) {
            return;
        }

        if ("LoginResult".equals(nodeName)) {
            phoneLoginResult.setLoginResult(value);

        } else if ("ExpMsg".equals(nodeName)) {
            phoneLoginResult.setMsg(value);
        }

    }

    /**
     * Same pattern as parsePhoneLogin: Result and ExpMsg are stored, and a later duplicate
     * replaces the earlier text.
     */
    private void parseGetCodeResult(GetCodeResult getCodeResult, String nodeName, String value) {
        if (nodeName == null || value == null) {
            return;
        }

        if ("Result".equals(nodeName)) {
            getCodeResult.setResult(value);

        } else if ("ExpMsg".equals(nodeName)) {
            getCodeResult.setMsg(value);
        }
    }

    /**
     * The object is added to the list only when KeeperName arrives, so a reply without KeeperName
     * adds nothing, and a KeeperName given twice adds the same object twice.
     */
    private void processLoginResult(List<IResult> results, LoginResult loginResult, String nodeName, String value) {
        if (results == null || nodeName == null || value == null) {
            return;
        }

        if ("LoginResult".equals(nodeName)) {
            loginResult.setResult(value);
        } else if ("ExpMsg".equals(nodeName)) {
            loginResult.setExpMsg(value);
        } else if ("ServiceTime".equals(nodeName)) {
            loginResult.setServiceTime(value);
        } else if ("KeeperName".equals(nodeName)) {
            loginResult.setmKeeperName(value);
            results.add(loginResult);
        }
    }

    /**
     * Maps 13 element names to setters on getTaskResult; results is checked for null but nothing
     * is added to it.
     */
    private void processGetTaskResult(List<IResult> results, GetTaskResult getTaskResult, String nodeName, String value) {
        if (results == null || nodeName == null || value == null) {
            return;
        }

        if ("TaskID".equals(nodeName)) {
            getTaskResult.setmTaskID(value);
        } else if ("EventID".equals(nodeName)) {
            getTaskResult.setmEventID(value);
        } else if ("TaskType".equals(nodeName)) {
            getTaskResult.setmTaskType(value);
        } else if ("InfoType".equals(nodeName)) {
            getTaskResult.setmInfoType(value);
        } else if ("BCCODE".equals(nodeName)) {
            getTaskResult.setmBCCODE(value);
        } else if ("SCCODE".equals(nodeName)) {
            getTaskResult.setmSCCODE(value);
        } else if ("CoordX".equals(nodeName)) {
            getTaskResult.setmCoordX(value);
        } else if ("CoordY".equals(nodeName)) {
            getTaskResult.setmCoordY(value);
        } else if ("TaskDescription".equals(nodeName)) {
            getTaskResult.setmTaskDescription(value);
        } else if ("TaskTime".equals(nodeName)) {
            getTaskResult.setmTaskTime(value);
        } else if ("PartSN".equals(nodeName)) {
            getTaskResult.setmPartSN(value);
        } else if ("EndTime".equals(nodeName)) {
            getTaskResult.setmEndTime(value);
        } else if ("Address".equals(nodeName)) {
            getTaskResult.setmAddress(value);
        }
    }

    /**
     * Reads three attributes by position (type, time, phase) and the element text as the name,
     * then appends one MediaFile. nextText leaves the parser on the element's END_TAG. Any
     * exception is printed and nothing is appended.
     */
    private void processGetTaskResult(List<MediaFile> results, GetTaskResult getTaskResult, XmlPullParser xmlPullParser) {
        if (results == null || xmlPullParser == null) {
            return;
        }
        try {
            MediaFile mediaFile = new MediaFile();
            String type = xmlPullParser.getAttributeValue(0);
            String time = xmlPullParser.getAttributeValue(1);
            String phase = xmlPullParser.getAttributeValue(2);
            String name = xmlPullParser.nextText();

            mediaFile.setmType(type);
            mediaFile.setmTime(time);
            mediaFile.setmPhase(phase);
            mediaFile.setName(name);

            results.add(mediaFile);
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same reading as the MediaFile overload of processGetTaskResult: three positional attributes,
     * then the text as the file name, appended as one MediaFile.
     */
    private void processGetMediaByTaskIDResult(List<MediaFile> results, GetMediaByTaskIDResult getMediaByTaskIDResult, XmlPullParser xmlPullParser) {
        if (results == null || xmlPullParser == null) {
            return;
        }
        try {
            MediaFile mediaFile = new MediaFile();
            String type = xmlPullParser.getAttributeValue(0);
            String time = xmlPullParser.getAttributeValue(1);
            String phase = xmlPullParser.getAttributeValue(2);
            String name = xmlPullParser.nextText();

            mediaFile.setmType(type);
            mediaFile.setmTime(time);
            mediaFile.setmPhase(phase);
            mediaFile.setName(name);

            results.add(mediaFile);
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the text of the current element only when its name is one of the six version fields;
     * nextText moves the parser to that element's END_TAG. Exceptions, such as child tags inside
     * FileUrl, propagate to parsingXml, which then returns null.
     */
    private void processVersionUpdateResult(VersionUpdateResult versionUpdateResult, XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        if ("UpdateType".equals(xmlPullParser.getName())) {
            versionUpdateResult.setmUpdateType(xmlPullParser.nextText());
        } else if ("VersionCode".equals(xmlPullParser.getName())) {
            versionUpdateResult.setmVersionCode(xmlPullParser.nextText());
        } else if ("FileUrl".equals(xmlPullParser.getName())) {
            versionUpdateResult.setmFileUrl(xmlPullParser.nextText());
        } else if ("MD5".equals(xmlPullParser.getName())) {
            versionUpdateResult.setmMD5(xmlPullParser.nextText());
        } else if ("Destination".equals(xmlPullParser.getName())) {
            versionUpdateResult.setmDestination(xmlPullParser.nextText());
        } else if ("FileOperation".equals(xmlPullParser.getName())) {
            versionUpdateResult.setmFileOperation(xmlPullParser.nextText());
        }
    }

    /**
     * Appends on every call with a non-null name and value, so a reply with three elements adds
     * the same object three times.
     */
    private void processVerifyGetTaskResult(List<IResult> results, VerifyGetTaskResult verifyGetTaskResult, String nodeName, String value) {
        if (results == null || nodeName == null || value == null) {
            return;
        }

        if ("VerifyResult".equals(nodeName)) {
            verifyGetTaskResult.setVerifyResult(value);
        }
        results.add(verifyGetTaskResult);
    }

    /**
     * Fields are collected until MediaContent, which both sets its value and adds the object to
     * the list.
     */
    private void processGetMediaResult(List<IResult> results, GetMediaResult getMediaResult, String nodeName, String value) {
        if (results == null || nodeName == null || value == null) {
            return;
        }

        if ("MediaFile".equals(nodeName)) {
            getMediaResult.setmMediaFile(value);
        } else if ("MediaExt".equals(nodeName)) {
            getMediaResult.setmMediaExt(value);
        } else if ("MediaContent".equals(nodeName)) {
            getMediaResult.setmMediaContent(value);
            results.add(getMediaResult);
        }
    }

    /**
     * ColumnName only sets a field; Result sets its field and appends, so a Result given twice
     * appends the same object twice.
     */
    private void processGetCaseResult(List<IResult> results, GetCaseResult getCaseResult, String nodeName, String value) {
        if (results == null || getCaseResult == null || nodeName == null || value == null) {
            return;
        }

        if ("ColumnName".equals(nodeName)) {
            getCaseResult.setColumnName(value);
        } else if ("Result".equals(nodeName)) {
            getCaseResult.setResult(value);
            results.add(getCaseResult);
        }
    }

    /**
     * Each check is separate, but the names differ, so at most one setter runs per call.
     */
    private void processVersionUpdateResult(VersionUpdateResult versionUpdateResult, String nodeName, String value) {
        if (nodeName == null || value == null) {
            return;
        }

        if ("UpdateType".equals(nodeName)) {
            versionUpdateResult.setmUpdateType(value);
        }
        if ("VersionCode".equals(nodeName)) {
            versionUpdateResult.setmVersionCode(value);
        }
        if ("FileUrl".equals(nodeName)) {
            versionUpdateResult.setmFileUrl(value);
        }
        if ("MD5".equals(nodeName)) {
            versionUpdateResult.setmMD5(value);
        }
        if ("Destination".equals(nodeName)) {
            versionUpdateResult.setmDestination(value);
        }
        if ("FileOperation".equals(nodeName)) {
            versionUpdateResult.setmFileOperation(value);
        }
    }

    /**
     * MsgID and the text of a time element (passed to setMsgCon) are stored; nothing is added to
     * the list.
     */
    private void processGetNoticeResult(List<IResult> results, GetNoticeResult getNoticeResult, String nodeName, String value) {
        if (results == null || nodeName == null || value == null) {
            return;
        }

        if ("MsgID".equals(nodeName)) {
            getNoticeResult.setMsgID(value);
        }
        if ("time".equals(nodeName)) {
            getNoticeResult.setMsgCon(value);
        }
    }

    /**
     * Adds to the list only when OffDutyResult arrives.
     */
    private void processOffDutyResult(List<IResult> results, OffDutyResult offDutyResult, String nodeName, String value) {
        if (results == null || nodeName == null || value == null) {
            return;
        }

        if ("OffDutyResult".equals(nodeName)) {
            offDutyResult.setmOffDutyResult(value);
            results.add(offDutyResult);
        }
    }

    /**
     * Appends on every non-null call; only TaskID sets a field.
     */
    private void processUploadTextResult(List<IResult> results, UploadTextResult uploadTextResult, String nodeName, String value) {
        if (results == null || nodeName == null || value == null) {
            return;
        }

        if ("TaskID".equals(nodeName)) {
            uploadTextResult.setmTaskID(value);
        }

        results.add(uploadTextResult);
    }

    /**
     * Like processUploadTextResult, this appends on every non-null call; only UploadMediaResult
     * sets a field.
     */
    private void processUploadMediaResult(List<IResult> results, UploadMediaResult uploadMediaResult, String nodeName, String value) {
        if (results == null || nodeName == null || value == null) {
            return;
        }

        if ("UploadMediaResult".equals(nodeName)) {
            uploadMediaResult.setmUploadMediaResult(value);
        }
        results.add(uploadMediaResult);
    }

    /**
     * Adds to the list only on Num, after setting the count text.
     */
    private void processStatusResult(List<IResult> results, StatusResult statusResult, String nodeName, String value) {
        if (results == null || nodeName == null || value == null) {
            return;
        }

        if ("Num".equals(nodeName)) {
            statusResult.setmNum(value);
            results.add(statusResult);
        }
    }

    /**
     * Adds to the list only on Time, which is the one field read.
     */
    private void processCheckTimeResult(List<IResult> results, CheckTimeResult checkTimeResult, String nodeName, String value) {
        if (results == null || checkTimeResult == null || nodeName == null || value == null) {
            return;
        }

        if ("Time".equals(nodeName)) {
            checkTimeResult.setTime(value);
            results.add(checkTimeResult);
        }
    }

    /**
     * Adds to the list only on UploadLogResult, after storing its text.
     */
    private void processUploadLogResult(List<IResult> results, UploadLogResult uploadLogResult, String nodeName, String value) {
        if (results == null || uploadLogResult == null || nodeName == null || value == null) {
            return;
        }

        if ("UploadLogResult".equals(nodeName)) {
            uploadLogResult.setmUploadLogResult(value);
            results.add(uploadLogResult);
        }
    }

}
