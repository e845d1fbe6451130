/*
 * Drives DataManager end to end under Robolectric against a local HTTP server started for each
 * test, checking both the results passed to each Recorder and what the server stored. setUp aims
 * the two static ServerData URLs at that server, registers a fresh keeper and opens main.cbj. Each
 * test then makes calls and waits on a Recorder's await before asserting. The first boolean of
 * most calls picks the online path; false reads the local database or, for adjustTime, reports a
 * network error. All tests share one database file, so they stay apart through unique keeper and
 * task ids rather than cleanup.
 */
package com.dallemex.datautils;

import android.app.Application;
import android.util.Base64;

import com.dallemex.datautils.entity.CheckTime;
import com.dallemex.datautils.entity.CheckTimeResult;
import com.dallemex.datautils.entity.GetCase;
import com.dallemex.datautils.entity.GetCaseResult;
import com.dallemex.datautils.entity.GetCode;
import com.dallemex.datautils.entity.GetCodeResult;
import com.dallemex.datautils.entity.GetMedia;
import com.dallemex.datautils.entity.GetMediaByTaskID;
import com.dallemex.datautils.entity.GetMediaByTaskIDResult;
import com.dallemex.datautils.entity.GetMediaResult;
import com.dallemex.datautils.entity.GetNotice;
import com.dallemex.datautils.entity.GetNoticeResult;
import com.dallemex.datautils.entity.GetTask;
import com.dallemex.datautils.entity.GetTaskResult;
import com.dallemex.datautils.entity.HistoryCondition;
import com.dallemex.datautils.entity.HistoryResult;
import com.dallemex.datautils.entity.IResult;
import com.dallemex.datautils.entity.InterestPoint;
import com.dallemex.datautils.entity.InterestPointResult;
import com.dallemex.datautils.entity.LoginInfo;
import com.dallemex.datautils.entity.LoginResult;
import com.dallemex.datautils.entity.MultiMedia;
import com.dallemex.datautils.entity.MultiMediaCondition;
import com.dallemex.datautils.entity.MultiMediaResult;
import com.dallemex.datautils.entity.OffDutyInfo;
import com.dallemex.datautils.entity.OffDutyResult;
import com.dallemex.datautils.entity.OnOffDuty;
import com.dallemex.datautils.entity.OnOffDutyResult;
import com.dallemex.datautils.entity.PhoneLoginInfo;
import com.dallemex.datautils.entity.PhoneLoginResult;
import com.dallemex.datautils.entity.TaskCount;
import com.dallemex.datautils.entity.TaskCountResult;
import com.dallemex.datautils.entity.UploadLog;
import com.dallemex.datautils.entity.UploadLogResult;
import com.dallemex.datautils.entity.UploadMediaInfo;
import com.dallemex.datautils.entity.UploadTask;
import com.dallemex.datautils.entity.UploadTaskResult;
import com.dallemex.datautils.entity.UploadTextInfo;
import com.dallemex.datautils.entity.UploadTextResult;
import com.dallemex.datautils.entity.VerifyGetTask;
import com.dallemex.datautils.entity.VerifyGetTaskResult;
import com.dallemex.datautils.entity.VersionUpdate;
import com.dallemex.datautils.entity.VersionUpdateResult;
import com.dallemex.stubs.StandInServers;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The data library's jobs D1-D11, called as an app calls DataManager, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {
    private StandInServers server;
    private DataManager dataManager;
    private Application app;
    private String keeper;

    @Before
    public void setUp() throws Exception {
        server = new StandInServers().start();
        // Both URLs are static and outlive a test, so each setUp resets them; one test changes
        // mUserInfoUrl partway through.
        ServerData.mUrl = server.baseUrl() + "PDAServicenew/PDAReqHandler.ashx";
        ServerData.mUserInfoUrl = server.baseUrl();
        // one keeper per test: the database file is shared by the process
        keeper = "K" + System.nanoTime();
        // The password and name given here are what the login test expects back.
        server.addKeeper(keeper, "pw1", "张三");
        app = RuntimeEnvironment.getApplication();
        dataManager = DataManager.getInstance();
        // The same file is opened every time, so rows from earlier tests stay visible; the
        // assertion requires init to report success.
        assertTrue(dataManager.init(new File(app.getFilesDir(), "main.cbj").getPath(), app));
    }

    @After
    public void tearDown() {
        // Only the server stops; the DataManager singleton stays open into the next test.
        server.stop();
    }

    /**
     * Fails unless the call reported no error and exactly one result, then casts it, so a wrong
     * type fails with ClassCastException.
     */
    private static <T> T only(Recorder recorder, Class<T> type) {
        assertNull(recorder.error);
        assertEquals(1, recorder.list.size());
        return type.cast(recorder.list.get(0));
    }

    private String addTask(String taskId, String type, String endTime) {
        // The method returns this event id, E- plus the task id, because verifyTask and reports
        // refer to a task by both.
        String eventId = "E-" + taskId;
        // The end time appears twice, as its own argument and inside the JSON extra text.
        server.addTask(keeper, taskId, eventId, type, "1", "3", "12", "121.4", "31.2",
                "{\"endtime\":\"" + endTime + "\"}", "2026-12-01 08:00:00", "P1", endTime, "河边路1号");
        return eventId;
    }

    private List<IResult> fetchTasks() {
        Recorder recorder = new Recorder();
        // Later local reads in a test rely on this online fetch having stored the tasks.
        dataManager.getAllTasks(true, new GetTask(keeper), recorder);
        return recorder.await().list;
    }

    @Test
    public void accountLoginSmsCodeAndUserInfo() {
        Recorder login = new Recorder();
        dataManager.login(true, new LoginInfo(keeper, "pw1", "1.3.1"), login);
        LoginResult result = only(login.await(), LoginResult.class);
        assertEquals("True", result.getResult());
        assertEquals("张三", result.getmKeeperName());

        Recorder wrong = new Recorder();
        // A wrong password still completes as a call, with result "False" rather than an error.
        dataManager.login(true, new LoginInfo(keeper, "bad", "1.3.1"), wrong);
        assertEquals("False", only(wrong.await(), LoginResult.class).getResult());

        server.addKeeper(keeper + "b", "p<w&1", "王五");
        Recorder markup = new Recorder();
        // A password with < and & checks that markup characters survive the request encoding.
        dataManager.login(true, new LoginInfo(keeper + "b", "p<w&1", "1.3.1"), markup);
        assertEquals("True", only(markup.await(), LoginResult.class).getResult());

        Recorder code = new Recorder();
        dataManager.code(new GetCode(keeper, "13800000001"), code);
        assertEquals("True", only(code.await(), GetCodeResult.class).getResult());

        Recorder phoneLogin = new Recorder();
        // Uses the code the server issued for that phone in the request above, so the code call
        // must come first.
        dataManager.phoneLogin(new PhoneLoginInfo("13800000001", server.smsCode("13800000001")), phoneLogin);
        assertEquals("True", only(phoneLogin.await(), PhoneLoginResult.class).getLoginResult());

        // Links the phone to this keeper, so the user-info JSON must name the keeper.
        server.addUser("13800000001", "pw", "李四", keeper);
        final AtomicReference<String> info = new AtomicReference<>();
        // Either callback fills info, with failures prefixed, so the wait below ends on any
        // answer.
        ServerData.LoginHandler infoHandler = new ServerData.LoginHandler() {
            @Override
            public void onSuccess(String str) {
                info.set(str);
            }

            @Override
            public void onFailure(String error) {
                info.set("failure " + error);
            }
        };
        new ServerData().getUserInfo("13800000001", infoHandler);
        // Callbacks arrive asynchronously; idleUntil waits until the condition holds.
        Recorder.idleUntil(() -> info.get() != null);
        assertTrue(info.get(), info.get().startsWith("{") && info.get().contains("\"KEEPERSN\":\"" + keeper + "\""));

        // a reply that holds no record (here a 404 page) ends in onFailure
        ServerData.mUserInfoUrl = server.baseUrl() + "missing/";
        // Cleared so the wait below sees only the second answer; the changed URL lasts until the
        // next setUp.
        info.set(null);
        new ServerData().getUserMobile("13800000001", infoHandler);
        Recorder.idleUntil(() -> info.get() != null);
        assertEquals("failure 请求失败", info.get());
    }

    @Test
    public void dutyIsSentAndReadBackLocally() {
        long signTime = System.currentTimeMillis();
        Recorder register = new Recorder();
        // This call answers with lowercase "true", unlike the "True" of login and code results.
        dataManager.registerOnOffDuty(true, new OffDutyInfo(keeper, signTime, "off"), register);
        assertEquals("true", only(register.await(), OffDutyResult.class).getmOffDutyResult());
        // The server must have recorded the sign-off itself, not just answered.
        assertEquals(1, server.keeper(keeper).signOffs.size());

        Recorder save = new Recorder();
        // Online getData with the same duty stores it locally, and the read below depends on that.
        dataManager.getData(true, new OffDutyInfo(keeper, signTime, "off"), save);
        only(save.await(), OffDutyResult.class);

        Recorder read = new Recorder();
        // One millisecond before the sign time, so the record is found whether the bound is strict
        // or inclusive.
        dataManager.getOnOffDuties(new OnOffDuty(signTime - 1), read);
        OnOffDutyResult duty = only(read.await(), OnOffDutyResult.class);
        assertEquals(keeper, duty.getKeeperSN());
        assertEquals("off", duty.getCommute());
    }

    @Test
    public void adjustTimeAnswersTheServerClock() {
        Recorder recorder = new Recorder();
        dataManager.adjustTime(true, new CheckTime(keeper), recorder);
        // Expects text shaped like yyyy-MM-dd HH:mm:ss.
        assertTrue(only(recorder.await(), CheckTimeResult.class).getTime().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        Recorder offline = new Recorder();
        dataManager.adjustTime(false, new CheckTime(keeper), offline);
        // Offline there is no local clock answer, only the network error code.
        assertEquals(IDataHandler.NETWORK_ERROR, offline.error);
    }

    @Test
    public void updateVersionOffersOnlyANewerVersion() throws Exception {
        server.setLatestVersion("1.3.2", server.baseUrl() + "update\\river-1.3.2.apk");
        Recorder newer = new Recorder();
        // The installed version goes inside a JSON object under key "0".
        dataManager.updateVersion(true, new VersionUpdate(keeper, new JSONObject().put("0", "1.3.1")), newer);
        assertTrue(only(newer.await(), VersionUpdateResult.class).getmFileUrl().endsWith("river-1.3.2.apk"));

        Recorder same = new Recorder();
        dataManager.updateVersion(true, new VersionUpdate(keeper, new JSONObject().put("0", "1.3.2")), same);
        // An equal version yields no results.
        assertTrue(same.await().list.isEmpty());
    }

    @Test
    public void tasksAreFetchedCountedVerifiedUploadedAndExpired() {
        // T1, of type 1, ends far in the future; T2, of type 2, ended long ago, so only T2 counts
        // as expired below.
        String event1 = addTask("T1" + keeper, "1", "2099-01-01 00:00:00");
        addTask("T2" + keeper, "2", "2000-01-01 00:00:00");
        List<IResult> fetched = fetchTasks();
        assertEquals(2, fetched.size());
        // T1 must come first, as the first task added on the server.
        assertEquals("T1" + keeper, ((GetTaskResult) fetched.get(0)).getmTaskID());

        GetTask byType = new GetTask(keeper);
        byType.setType(1);
        Recorder local = new Recorder();
        // Reads only the local copy, filtered to type 1, so T2 is left out.
        dataManager.getTasksByType(byType, local);
        GetTaskResult stored = only(local.await(), GetTaskResult.class);
        assertEquals("河边路1号", stored.getmAddress());
        assertEquals("312", stored.getmSCCODE());

        TaskCount taskCount = new TaskCount();
        taskCount.setmKeeperSN(keeper);
        Recorder count = new Recorder();
        dataManager.getTaskCount(taskCount, count);
        TaskCountResult counts = only(count.await(), TaskCountResult.class);
        // Both counters are 1 now; both drop to 0 at the end, once T1 is answered and T2 has
        // expired.
        assertEquals(1, counts.getWthcCount());
        assertEquals(1, counts.getWthsCount());

        Recorder verify = new Recorder();
        dataManager.verifyTask(true, new VerifyGetTask(event1, keeper, "T1" + keeper), verify);
        assertEquals("True", only(verify.await(), VerifyGetTaskResult.class).getVerifyResult());

        GetTask expiry = new GetTask(keeper);
        expiry.setType(2);
        // Expiry is judged against now: T2's end time is past, so it is removed, and the call
        // itself returns no results.
        expiry.setEndTime(System.currentTimeMillis());
        Recorder expired = new Recorder();
        dataManager.deleteTask(expiry, expired);
        assertTrue(expired.await().list.isEmpty());

        UploadTextInfo report = new UploadTextInfo();
        report.setmTaskID("T1" + keeper);
        report.setmEventID(event1);
        report.setmKeeperSN(keeper);
        // Angle brackets check that markup survives the trip; the server's last report must hold
        // the text unchanged.
        report.setmUploadText("堤岸破损 <2处>");
        report.setmUploadTime("2026-12-17 10:00:00");
        Recorder upload = new Recorder();
        dataManager.uploadTask(true, report, upload);
        // The answer echoes the given task id.
        assertEquals("T1" + keeper, only(upload.await(), UploadTextResult.class).getmTaskID());
        assertEquals("堤岸破损 <2处>", server.reports.get(server.reports.size() - 1).get("UploadText"));
        // two new reports get a TaskID each from the service and are both kept under it
        Map<String, String> sent = new HashMap<>();
        for (String text : new String[]{"河面漂浮物", "排口异味"}) {
            UploadTextInfo fresh = new UploadTextInfo();
            fresh.setmKeeperSN(keeper);
            fresh.setmUploadText(text);
            // sent.size() is 0 and then 1, so the two reports carry distinct times, minute 00 and
            // then minute 01.
            fresh.setmUploadTime("2026-12-17 10:0" + sent.size() + ":00");
            Recorder answer = new Recorder();
            dataManager.uploadTask(true, fresh, answer);
            // Keyed by the id the service issued; a repeated id would leave the map with one entry
            // and fail the size check.
            sent.put(only(answer.await(), UploadTextResult.class).getmTaskID(), text);
        }
        assertEquals(2, sent.size());
        for (Map.Entry<String, String> newReport : sent.entrySet()) {
            HistoryCondition byTask = new HistoryCondition();
            // WTSB_SEARCH looks up local history by task id, so each new report must be stored
            // under its issued id.
            byTask.setCondition(HistoryCondition.Condition.WTSB_SEARCH);
            byTask.setmTaskID(newReport.getKey());
            Recorder kept = new Recorder();
            dataManager.getHistories(byTask, kept);
            HistoryResult history = only(kept.await(), HistoryResult.class);
            assertEquals(newReport.getKey(), history.getmTaskID());
            assertEquals(newReport.getValue(), history.getmUploadText());
        }
        // the answered task and the expired one are gone from the local store
        Recorder left = new Recorder();
        dataManager.getTaskCount(taskCount, left);
        assertEquals(0, only(left.await(), TaskCountResult.class).getWthcCount());
        assertEquals(0, ((TaskCountResult) left.list.get(0)).getWthsCount());
    }

    @Test
    public void uploadTaskOfflineIsKeptForLaterAndListed() {
        UploadTextInfo report = new UploadTextInfo();
        report.setmKeeperSN(keeper);
        report.setmUploadText("污水排放");
        report.setmUploadTime("2026-12-17 11:00:00");
        Recorder upload = new Recorder();
        // Offline, the report is stored locally and the call returns no results.
        dataManager.uploadTask(false, report, upload);
        assertTrue(upload.await().list.isEmpty());

        HistoryCondition unsent = new HistoryCondition();
        unsent.setCondition(HistoryCondition.Condition.WSC_ALL);
        unsent.setmKeeperSN(keeper);
        Recorder histories = new Recorder();
        dataManager.getHistories(unsent, histories);
        HistoryResult history = only(histories.await(), HistoryResult.class);
        // An unsent new report gets the id new_ plus its upload time, here new_ followed by the
        // time string set above.
        assertEquals("new_2026-12-17 11:00:00", history.getmTaskID());

        Recorder list = new Recorder();
        // No keeper is set, so the list may hold other tests' pending reports from the shared
        // file; hence the loop searches it instead of using only().
        dataManager.getUploadTaskList(new UploadTask(), list);
        boolean listed = false;
        for (IResult result : list.await().list) {
            listed |= "污水排放".equals(((UploadTaskResult) result).getmHistoryResult().getmUploadText());
        }
        assertTrue(listed);

        HistoryCondition delete = new HistoryCondition();
        delete.setCondition(HistoryCondition.Condition.DELETE_HISTORY);
        // Deletion is keyed by upload time alone.
        delete.setmUploadTime("2026-12-17 11:00:00");
        Recorder deleted = new Recorder();
        dataManager.deleteDate2Local(delete, deleted);
        // Waiting here makes sure the delete has finished before the history is read again.
        deleted.await();
        Recorder after = new Recorder();
        dataManager.getHistories(unsent, after);
        assertTrue(after.await().list.isEmpty());
    }

    @Test
    public void multimediaIsSavedUploadedListedAndDownloaded() throws Exception {
        String task = "M" + keeper;
        File photo = new File(app.getFilesDir(), "p1.jpg");
        byte[] bytes = new byte[300];
        // The file is 300 bytes of one value; the upload and the download are compared with it
        // byte for byte.
        Arrays.fill(bytes, (byte) 7);
        Files.write(photo.toPath(), bytes);
        Recorder save = new Recorder();
        // Only a local record is saved here; uploadMultiMedia below sends the file itself from
        // photo's path.
        dataManager.saveMultiMedia(new MultiMedia(keeper, task, 1, "p1" + keeper + ".jpg", "2026-12-17 09:00:00", 1, 0, null), save);
        save.await();

        MultiMediaCondition pending = new MultiMediaCondition();
        pending.setmCondition(MultiMediaCondition.Condition.SEARCH_UPLOAD);
        pending.setS_KEEPERSN(keeper);
        Recorder toUpload = new Recorder();
        dataManager.getUploadMultimedias(pending, toUpload);
        // SEARCH_UPLOAD lists this keeper's records that are not yet uploaded.
        assertEquals("p1" + keeper + ".jpg", only(toUpload.await(), MultiMediaResult.class).getS_FILENAME());

        Recorder upload = new Recorder();
        dataManager.uploadMultiMedia(true, new UploadMediaInfo("1", "p1" + keeper + ".jpg", task, null,
                "2026-12-17 09:00:00", "2026-12-17 09:01:00", keeper, "p1" + keeper + ".jpg", photo.getPath()), upload);
        upload.await();
        assertNull(upload.error);
        // The server must hold exactly the bytes read from the local file.
        assertArrayEquals(bytes, server.media("p1" + keeper + ".jpg").content);
        Recorder uploaded = new Recorder();
        dataManager.getUploadMultimedias(pending, uploaded);
        // A successful upload removes the record from the pending list.
        assertTrue(uploaded.await().list.isEmpty());

        Recorder fromServer = new Recorder();
        dataManager.getMultiMediaRecords(true, new GetMediaByTaskID(task), fromServer);
        GetMediaByTaskIDResult listed = only(fromServer.await(), GetMediaByTaskIDResult.class);
        assertEquals("p1" + keeper + ".jpg", listed.getmMediaFiles().get(0).getName());

        File target = new File(app.getFilesDir(), "download.jpg");
        Recorder download = new Recorder();
        // The download reports through the recorder's single result field, not its list, and
        // writes the bytes to target.
        dataManager.downloadMultiMediaFile(true, new GetMedia("p1" + keeper + ".jpg"), download, target.getPath());
        assertEquals("p1" + keeper + ".jpg", ((GetMediaResult) download.await().result).getmMediaFile());
        assertArrayEquals(bytes, Files.readAllBytes(target.toPath()));

        MultiMediaCondition rename = new MultiMediaCondition();
        // UPDATE_TASKID moves the record named by S_FILENAME to the task id in S_TASKID.
        rename.setmCondition(MultiMediaCondition.Condition.UPDATE_TASKID);
        rename.setS_FILENAME("p1" + keeper + ".jpg");
        rename.setS_TASKID("N" + task);
        Recorder update = new Recorder();
        dataManager.updateMultiMedia(Arrays.asList(rename), update);
        update.await();
        MultiMediaCondition byTask = new MultiMediaCondition();
        byTask.setS_TASKID("N" + task);
        Recorder records = new Recorder();
        dataManager.getMultiMediaRecords(byTask, records);
        // The record must now be found under the new task id.
        assertEquals("p1" + keeper + ".jpg", only(records.await(), MultiMediaResult.class).getS_FILENAME());
    }

    @Test
    public void uploadLogSendsTheFileContent() throws Exception {
        File log = new File(app.getFilesDir(), "run.log");
        // Multi-byte UTF-8 text and newlines must reach the server unchanged.
        Files.write(log.toPath(), "第一行\nsecond line\n".getBytes(StandardCharsets.UTF_8));
        UploadLog uploadLog = new UploadLog();
        uploadLog.setmKeeperSN(keeper);
        uploadLog.setmLogFile("run-" + keeper + ".log");
        uploadLog.setmFilePath(log.getPath());
        Recorder recorder = new Recorder();
        dataManager.uploadLog(true, uploadLog, recorder);
        assertEquals("True", only(recorder.await(), UploadLogResult.class).getmUploadLogResult());
        assertEquals("第一行\nsecond line\n", new String(server.log("run-" + keeper + ".log"), StandardCharsets.UTF_8));
    }

    @Test
    public void interestPointsAreSavedAndListed() {
        Recorder save = new Recorder();
        // The point has longitude 121.5 and latitude 31.25; INSERT adds a new point rather than
        // changing an existing one.
        dataManager.saveInterestPoint(new InterestPoint(keeper, "排污口", "北岸", 121.5, 31.25,
                InterestPoint.Operation.INSERT, "favor"), save);
        save.await();
        InterestPoint query = new InterestPoint();
        query.setKeeperSN(keeper);
        Recorder list = new Recorder();
        dataManager.getInterestPointList(query, list);
        InterestPointResult point = only(list.await(), InterestPointResult.class);
        assertEquals("排污口", point.getName());
        // A delta of 0 requires the latitude to come back exactly.
        assertEquals(31.25, point.getLatitude(), 0);

        // after destroy, init opens again; another file holds none of this file's points
        dataManager.destroy();
        assertTrue(dataManager.init(new File(app.getFilesDir(), "other.cbj").getPath(), app));
        Recorder other = new Recorder();
        dataManager.getInterestPointList(query, other);
        assertTrue(other.await().list.isEmpty());
        // init is called again without destroy and must switch back to main.cbj, which also leaves
        // later tests on that file.
        assertTrue(dataManager.init(new File(app.getFilesDir(), "main.cbj").getPath(), app));
        Recorder back = new Recorder();
        dataManager.getInterestPointList(query, back);
        assertEquals("排污口", only(back.await(), InterestPointResult.class).getName());
    }

    @Test
    public void queryFindsReportsAndNoticesArrive() {
        // Each notice is an id and a second text, and the server sends both back.
        server.keeper(keeper).notices.add(new String[]{"N1", "2026-12-17 08:00:00"});
        UploadTextInfo report = new UploadTextInfo();
        report.setmTaskID("Q" + keeper);
        report.setmKeeperSN(keeper);
        report.setmUploadText("垃圾漂浮 & 油污");
        Recorder upload = new Recorder();
        // Uses commitTask rather than uploadTask; the & in the text checks escaping again.
        dataManager.commitTask(true, report, upload);
        upload.await();

        GetCase getCase = new GetCase();
        getCase.setmKeeperSN(keeper);
        getCase.setmQueryType("1");
        // The keyword is part of the uploaded text, and the result text must include the task id.
        getCase.setKeyWord("漂浮");
        Recorder query = new Recorder();
        dataManager.getCase(true, getCase, query);
        assertTrue(only(query.await(), GetCaseResult.class).getResult().contains("Q" + keeper));

        GetNotice getNotice = new GetNotice();
        getNotice.setmKeeperSN(keeper);
        Recorder notices = new Recorder();
        dataManager.getData(true, getNotice, notices);
        GetNoticeResult notice = only(notices.await(), GetNoticeResult.class);
        assertEquals("N1", notice.getMsgID());
        // MsgCon carries the notice's second text.
        assertEquals("2026-12-17 08:00:00", notice.getMsgCon());
    }

    @Test
    public void getDataSavesOnlineAndReadsOffline() {
        addTask("D1" + keeper, "5", "2099-01-01 00:00:00");
        Recorder online = new Recorder();
        // Online getData fetches the keeper's tasks and stores them, so the offline call below can
        // find D1.
        dataManager.getData(true, new GetTask(keeper), online);
        only(online.await(), GetTaskResult.class);

        GetTask byType = new GetTask(keeper);
        byType.setType(5);
        Recorder offline = new Recorder();
        // Offline, the type filter selects D1 from the local store.
        dataManager.getData(false, byType, offline);
        assertEquals("D1" + keeper, only(offline.await(), GetTaskResult.class).getmTaskID());

        server.putMedia("D1" + keeper, "d1.jpg", "1", "2", new byte[]{1});
        Recorder media = new Recorder();
        dataManager.getData(true, new GetMediaByTaskID("D1" + keeper), media);
        only(media.await(), GetMediaByTaskIDResult.class);
        Recorder localMedia = new Recorder();
        // The offline media list comes from what the online call above stored; its answer is in
        // result, not in list.
        dataManager.getData(false, new GetMediaByTaskID("D1" + keeper), localMedia);
        assertEquals("d1.jpg", ((GetMediaByTaskIDResult) localMedia.await().result).getmMediaFiles().get(0).getName());
    }
}
