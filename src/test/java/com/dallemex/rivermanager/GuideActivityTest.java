/*
 * Launches GuideActivity through the app's launcher intent with a saved phone and last-use time,
 * then checks which activity it starts. launch() writes both preferences, asserts that the
 * launcher points at GuideActivity, creates it and returns the next started intent. A recent user
 * goes to MainActivity with the database initialised and the last-use time refreshed, and its web
 * view loads the configured URL with the phone as systemId. An empty phone, or a last use seven
 * days old, goes to LoginActivity.
 */
package com.dallemex.rivermanager;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;

import com.dallemex.datautils.DataManager;
import com.dallemex.rivermanager.activity.GuideActivity;
import com.dallemex.rivermanager.activity.LoginActivity;
import com.dallemex.rivermanager.activity.MainActivity;
import com.dallemex.rivermanager.core.UrlProfile;
import com.dallemex.rivermanager.util.PreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A1: the launcher routes by the saved phone and the last use. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {
    /**
     * One day in milliseconds, 86,400,000; as a long, products such as 7 * DAY are computed in
     * long arithmetic.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private Intent launch(String phone, long lastUse) {
        Application app = RuntimeEnvironment.getApplication();
        PreferencesHelper preferences = new PreferencesHelper(app);
        preferences.putPhone(phone);
        preferences.putTime(lastUse);
        Intent start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(GuideActivity.class.getName(), start.getComponent().getClassName());
        // Only create() runs, so the activity must choose and start its next screen in onCreate
        // for getNextStartedActivity to see it.
        Robolectric.buildActivity(GuideActivity.class, start).create();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void recentUserLandsOnTheWebAppWithTheLocalDatabase() {
        // The config directory must already exist before any activity is created.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "sh3h/rivermanager/config").isDirectory());
        // Set before MainActivity is built, so the expected URL below can be built from the same
        // field.
        UrlProfile.loadurl = "http://127.0.0.1:9/web/index.html";
        // Six days old is still recent enough to skip login.
        Intent next = launch("13712340000", System.currentTimeMillis() - 6 * DAY);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(DataManager.getInstance().isInitDatabase());
        long stored = new PreferencesHelper(RuntimeEnvironment.getApplication()).getTime();
        // The launch rewrites the stored time to now, so it is less than a day old.
        assertTrue(System.currentTimeMillis() - stored < DAY);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        WebView web = main.findViewById(R.id.web_view);
        // The phone is passed on as systemId, together with pathWay=1.
        assertEquals(UrlProfile.loadurl + "?systemId=13712340000&pathWay=1", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void newUserAndExpiredLoginGoToLogin() {
        // An empty phone goes to login without any toast.
        assertEquals(LoginActivity.class.getName(), launch("", 0).getComponent().getClassName());
        assertNull(ShadowToast.getTextOfLatestToast());

        // Exactly seven days (604,800,000 ms) is already expired, and this case shows a toast.
        Intent expired = launch("13800000001", System.currentTimeMillis() - 7 * DAY);
        assertEquals(LoginActivity.class.getName(), expired.getComponent().getClassName());
        assertEquals("登录过期请重新登录", ShadowToast.getTextOfLatestToast());
    }
}
