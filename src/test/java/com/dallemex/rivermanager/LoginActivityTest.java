/*
 * Drives the login screen against a local StandInServers holding one known user. It covers signing
 * in, the refusals for empty or wrong input and for an unreachable server, and the offline way in.
 * It also covers the version update, which downloads an apk through UpdateService, and the
 * distribution check, which offers a newer build. setUp starts the server before each test, which
 * also rewrites the app's URLs, and tearDown stops it. open waits until both start-up requests
 * have returned, so any dialog they raise already exists when a test looks for it.
 */
package com.dallemex.rivermanager;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dallemex.datautils.Recorder;
import com.dallemex.rivermanager.activity.LoginActivity;
import com.dallemex.rivermanager.activity.MainActivity;
import com.dallemex.rivermanager.core.UpdateService;
import com.dallemex.rivermanager.core.UrlProfile;
import com.dallemex.rivermanager.util.PreferencesHelper;
import com.dallemex.rivermanager.widget.BaseDialog;
import com.dallemex.stubs.StandInServers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A2-A4: sign in, the PDA version update and the distribution check on the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Created in setUp and stopped in tearDown, so each test gets a fresh server holding only the
     * user added there.
     */
    private StandInServers server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StandIns.start(0);
        // The user is keyed by phone number, with password secret and keeper number K100; signing
        // in stores these into preferences.
        server.addUser("13800000001", "secret", "李四", "K100");
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private LoginActivity open() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // both start-up requests (version update, distribution check) have come back
        Recorder.idleUntil(() -> activity.findViewById(R.id.load_view).getVisibility() == View.GONE);
        return activity;
    }

    /**
     * Fills both fields and clicks login. The empty-field refusals appear right after the click,
     * so their toasts are read without waiting.
     */
    private void type(LoginActivity activity, String phone, String password) {
        ((EditText) activity.findViewById(R.id.edt_phone_num)).setText(phone);
        ((EditText) activity.findViewById(R.id.edt_code)).setText(password);
        activity.findViewById(R.id.login).performClick();
    }

    private Intent awaitStarted() {
        // The one-element array lets the lambda hand the intent out. getNextStartedActivity
        // consumes what it returns, so the intent must be kept the first time it is non-null.
        Intent[] next = new Intent[1];
        Recorder.idleUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Waits until the latest toast equals the text, for messages that only appear after a network
     * reply.
     */
    private void awaitToast(String text) {
        Recorder.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void signInStoresTheUserAndOpensMain() {
        LoginActivity activity = open();
        // The label shows the app's version name, 1.3.1, which the update tests compare against.
        assertEquals("Ver: 1.3.1", ((TextView) activity.findViewById(R.id.app_version)).getText().toString());
        type(activity, "13800000001", "secret");
        Intent main = awaitStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The way extra is true after an online sign-in and false from the offline button below.
        assertTrue(main.getBooleanExtra("way", false));
        // A successful sign-in saves the keeper number, the phone as system id, and the password.
        PreferencesHelper preferences = new PreferencesHelper(app);
        assertEquals("K100", preferences.getKeeperSn());
        assertEquals("13800000001", preferences.getSystemId());
        assertEquals("secret", preferences.getPassWord());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signInRefusalsAndOfflineLogin() {
        PreferencesHelper preferences = new PreferencesHelper(app);
        preferences.putPhone("13800000001");
        preferences.setPassWord("remembered");
        preferences.setRemember(true);
        LoginActivity activity = open();
        assertEquals("remembered", ((EditText) activity.findViewById(R.id.edt_code)).getText().toString());

        type(activity, "", "x");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(activity, "13800000001", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // A wrong password ends in a refusal toast and starts no screen.
        type(activity, "13800000001", "wrong");
        awaitToast("账号或密码错误");
        assertNull(shadowOf(app).getNextStartedActivity());

        // Nothing listens on port 1 of the loopback address, so the request fails and the network
        // error toast is shown.
        UrlProfile.serverUrl = "http://127.0.0.1:1/UserInfoWS.asmx/GetPhoneInfo";
        type(activity, "13800000001", "secret");
        awaitToast("网络连接错误,发送失败！");

        // Offline login makes no request, so MainActivity is started at once with way false.
        activity.findViewById(R.id.offline_login).performClick();
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertFalse(main.getBooleanExtra("way", true));
    }

    @Test
    public void versionUpdateDownloadsInstallsAndFinishesLogin() throws Exception {
        byte[] apk = {1, 2, 3, 4, 5};
        // The update URL has a backslash before the file name, and UpdateService receives the part
        // after it, river-1.3.2.apk.
        server.putFile("/update/river-1.3.2.apk", apk);
        server.setLatestVersion("1.3.2", server.baseUrl() + "update\\river-1.3.2.apk");
        LoginActivity activity = open();
        // 1.3.2 is newer than the installed 1.3.1, so the update dialog is already showing when
        // open returns.
        BaseDialog dialog = (BaseDialog) ShadowDialog.getLatestDialog();
        assertEquals("检测到新版本，是否更新", ((TextView) dialog.findViewById(R.id.alert_message)).getText().toString());
        dialog.findViewById(R.id.btn_ok).performClick();

        // Robolectric does not run started services by itself, so the test builds UpdateService
        // from the recorded intent and delivers the start command.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(UpdateService.class.getName(), start.getComponent().getClassName());
        assertEquals("river-1.3.2.apk", start.getStringExtra("Key_File_Name"));
        Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);
        // Once the login screen finishes, the saved file holds exactly the served bytes and an
        // install intent with the apk MIME type has been started.
        Recorder.idleUntil(activity::isFinishing);
        File file = new File(Environment.getExternalStorageDirectory(), "sh3h/rivermanager/update/river-1.3.2.apk");
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void distributionCheckOffersANewerBuild() {
        // A latest build equal to the installed 1.3.1 raises no dialog.
        server.setLatestBuild(UrlProfile.appKey, "1.3.1", "http://127.0.0.1/old");
        open();
        assertNull(ShadowDialog.getLatestDialog());

        // A newer build shows a dialog whose OK button opens the server's URL through ACTION_VIEW.
        server.setLatestBuild(UrlProfile.appKey, "1.4.0", server.baseUrl() + "install/river");
        open();
        BaseDialog dialog = (BaseDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_ok).performClick();
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(server.baseUrl() + "install/river", view.getDataString());
    }
}
