/*
 * Tests the password-change screen end to end. setUp starts a server holding one user and builds
 * the activity through its full lifecycle, and confirm() fills both password fields and clicks
 * confirm. Each test then checks toasts, the password the server holds, preferences and the next
 * started activity. The second test runs the three input checks in order, then sends an unknown
 * system id and destroys the activity before the reply, expecting the failure toast to appear
 * anyway.
 */
package com.dallemex.rivermanager;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.dallemex.datautils.Recorder;
import com.dallemex.rivermanager.activity.ChangePasswordActivity;
import com.dallemex.rivermanager.activity.LoginActivity;
import com.dallemex.rivermanager.util.PreferencesHelper;
import com.dallemex.stubs.StandInServers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A9: change password through the user service. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {
    private StandInServers server;
    private Application app;
    private ActivityController<ChangePasswordActivity> controller;
    private ChangePasswordActivity activity;

    @Before
    public void setUp() throws Exception {
        server = StandIns.start(0);
        // This phone is the system id the first test saves in preferences, and "old" is the
        // password it expects to see replaced.
        server.addUser("13800000001", "old", "李四", "K100");
        app = RuntimeEnvironment.getApplication();
        // setup() takes the activity through create, start and resume, so its views exist before
        // confirm() looks them up.
        controller = Robolectric.buildActivity(ChangePasswordActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Both fields are always set, so an earlier call's text never lingers into the next check.
     */
    private void confirm(String password, String again) {
        ((EditText) activity.findViewById(R.id.new_password)).setText(password);
        ((EditText) activity.findViewById(R.id.new_password1)).setText(again);
        activity.findViewById(R.id.confirm).performClick();
    }

    @Test
    public void changedPasswordSendsTheUserBackToLogin() {
        PreferencesHelper preferences = new PreferencesHelper(app);
        preferences.putSystemId("13800000001");
        // Preferences hold the signed-in user and password; after success the test expects the
        // saved password to be cleared.
        preferences.setPassWord("old");
        confirm("new1", "new1");
        // The reply comes asynchronously, so the test polls for the success toast; once it shows,
        // the server has handled the change and the asserts below can read its state.
        Recorder.idleUntil(() -> "修改成功，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("new1", server.userPassword("13800000001"));
        assertEquals("", preferences.getPassWord());
        // The intent started after success must open LoginActivity.
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void inputIsCheckedAndAnUnknownUserFails() {
        confirm("", "");
        // These toasts are read without idling, so each input check runs directly in the click
        // handler; empty first field, then empty second field, then a mismatch.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        confirm("a", "");
        assertEquals("请确认密码", ShadowToast.getTextOfLatestToast());
        confirm("a", "b");
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        // This number was never added to the server, so the request that follows must fail.
        new PreferencesHelper(app).putSystemId("13900000000");
        confirm("a", "a");
        // the user leaves before the reply comes
        controller.pause().stop().destroy();
        // The failure toast must still appear after the activity is destroyed; polling ends when
        // it shows or after ten seconds.
        Recorder.idleUntil(() -> "修改失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
