/*
 * Exercises the main screen, a WebView shell around the web app. It covers the URL loaded for an
 * online or offline user, the loading view and title, geolocation prompts, the back key, and the
 * jscall JavaScript bridge. It also covers photo picking for file inputs through a bottom sheet,
 * the more menu, and pdf links. setUp registers a content provider under the media store
 * authority, points the web app at an unserved port, stores a phone number and opens the activity
 * with way true. Each test starts from that screen and reaches the WebView's clients through its
 * Robolectric shadow. Sheets are child fragments of the web fragment, found by class name after
 * the main looper runs.
 */
package com.dallemex.rivermanager;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;

import com.dallemex.datautils.Recorder;
import com.dallemex.rivermanager.activity.ChangePasswordActivity;
import com.dallemex.rivermanager.activity.LoginActivity;
import com.dallemex.rivermanager.activity.MainActivity;
import com.dallemex.rivermanager.activity.PDFActivity;
import com.dallemex.rivermanager.core.UrlProfile;
import com.dallemex.rivermanager.util.AndroidtoJs;
import com.dallemex.rivermanager.util.LocalUtils;
import com.dallemex.rivermanager.util.PreferencesHelper;
import com.dallemex.rivermanager.widget.MoreSheetFragment;
import com.dallemex.rivermanager.widget.PhotoBottomSheetFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A5-A8 and the pdf link of A10: the web shell, its JavaScript bridge, photos and the menu. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Application app;
    /**
     * Rebuilt in setUp for each test; web and shadowWeb belong to this activity, not to ones
     * opened later with open.
     */
    private MainActivity activity;
    private WebView web;
    private ShadowWebView shadowWeb;

    /** The device's media scanner, which turns the camera's file output into a content Uri. */
    public static class MediaScanner extends ContentProvider {
        /**
         * Answers every call, whatever the method, with the same content Uri under EXTRA_STREAM,
         * which the camera path receives as its media Uri.
         */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
            return out;
        }

        /**
         * Returning true marks the provider as loaded; the other methods have nothing to serve and
         * return null or 0.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        // Registered before the activity is opened, so the photo flow finds it under
        // MediaStore.AUTHORITY.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        app = RuntimeEnvironment.getApplication();
        // Nothing serves port 9 on the loopback address; the tests check only the URL the WebView
        // was asked to load.
        UrlProfile.loadurl = "http://127.0.0.1:9/web/index.html";
        // The stored phone becomes the systemId parameter of the loaded URL.
        new PreferencesHelper(app).putPhone("13800000001");
        activity = open(true);
        web = activity.findViewById(R.id.web_view);
        shadowWeb = shadowOf(web);
    }

    /**
     * way is the extra the login screen sets: true after an online sign-in, false for offline.
     */
    private MainActivity open(boolean way) {
        Intent intent = new Intent(app, MainActivity.class).putExtra("way", way);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private Fragment webFragment() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.parent_main_content);
    }

    /**
     * Idling the main looper lets pending fragment transactions commit before the lookup. The
     * sheet's tag is its simple class name, and the wanted view lives in its dialog.
     */
    private View sheetView(Class<? extends DialogFragment> type, int id) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) webFragment().getChildFragmentManager().findFragmentByTag(type.getSimpleName());
        return sheet.getDialog().findViewById(id);
    }

    /**
     * Sends only a back key down straight to onKeyDown and returns whether it was consumed.
     */
    private boolean back() {
        return activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void webAppLoadsForTheUserShowsLoadingAndGoesBack() {
        // Online, systemId is the stored phone; offline it is 110. pathWay is 1 in both cases.
        assertEquals(UrlProfile.loadurl + "?systemId=13800000001&pathWay=1", shadowWeb.getLastLoadedUrl());
        WebView offline = open(false).findViewById(R.id.web_view);
        assertEquals(UrlProfile.loadurl + "?systemId=110&pathWay=1", shadowOf(offline).getLastLoadedUrl());

        View loading = activity.findViewById(R.id.load_view);
        // Page start shows the loading view, and page finish hides it and takes the title from the
        // current history entry. That is why an entry is pushed before onPageFinished.
        shadowWeb.getWebViewClient().onPageStarted(web, UrlProfile.loadurl, null);
        assertEquals(View.VISIBLE, loading.getVisibility());
        shadowWeb.pushEntryToHistory("巡河");
        shadowWeb.getWebViewClient().onPageFinished(web, UrlProfile.loadurl);
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals("巡河", ((TextView) activity.findViewById(R.id.title)).getText().toString());

        // the web app's own origin gets the location, another one does not
        AtomicReference<Boolean> allowed = new AtomicReference<>();
        // The allowed origin has the same host and port as loadurl; other.example does not.
        shadowWeb.getWebChromeClient().onGeolocationPermissionsShowPrompt("http://127.0.0.1:9/", (origin, allow, retain) -> allowed.set(allow));
        assertTrue(allowed.get());
        shadowWeb.getWebChromeClient().onGeolocationPermissionsShowPrompt("http://other.example/", (origin, allow, retain) -> allowed.set(allow));
        assertFalse(allowed.get());

        // keys other than back keep their usual handling
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        // With history, back calls goBack once on the WebView. Without it, the first press only
        // shows a toast and the second finishes the activity.
        shadowWeb.setCanGoBack(true);
        back();
        assertEquals(1, shadowWeb.getGoBackInvocations());
        shadowWeb.setCanGoBack(false);
        back();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        back();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void javascriptBridgeDrivesGpsBackAndExit() {
        // The bridge object is registered under the name jscall; its start and stop begin and end
        // GpsService.
        AndroidtoJs bridge = (AndroidtoJs) shadowWeb.getJavascriptInterface("jscall");
        bridge.start();
        assertEquals(GpsService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        bridge.stop();
        assertEquals(GpsService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        // getGps reads the static LocalUtils coordinates and loads currentGps(latitude,longitude)
        // as a javascript: URL, which appears only after the main looper idles.
        LocalUtils.latitude = 31.25;
        LocalUtils.longitude = 121.5;
        bridge.getGps();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("javascript:currentGps(31.25,121.5)", shadowWeb.getLastLoadedUrl());

        // backView also takes effect only once the main looper has run.
        shadowWeb.setCanGoBack(true);
        bridge.backView();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, shadowWeb.getGoBackInvocations());

        // exit returns to the login screen with exactly CLEAR_TOP and NEW_TASK as flags.
        bridge.exit();
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK, login.getFlags());
    }

    @Test
    public void fileChooserTakesPicksOrCancelsAPhoto() throws Exception {
        AtomicReference<Uri[]> chosen = new AtomicReference<>();
        // The callback records what the page would receive; a cancel sets it to null, which the
        // last check depends on.
        ValueCallback<Uri[]> callback = chosen::set;

        // A file chooser request shows the photo sheet. Taking a photo starts ACTION_IMAGE_CAPTURE
        // for a result, and an OK result with no data gives the callback a .jpg file that exists
        // in the external storage root.
        shadowWeb.getWebChromeClient().onShowFileChooser(web, callback, null);
        sheetView(PhotoBottomSheetFragment.class, R.id.take_photo).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        File photo = new File(chosen.get()[0].getPath());
        assertEquals(Environment.getExternalStorageDirectory(), photo.getParentFile());
        assertTrue(photo.getName().endsWith(".jpg") && photo.exists());

        // the older single-file callback gets the photo too
        AtomicReference<Uri> single = new AtomicReference<>();
        // openFileChooser with a single-Uri callback is called by name through reflection. The
        // looper is idled first, so the previous sheet's work is done before a new one opens.
        Method legacy = shadowWeb.getWebChromeClient().getClass().getMethod("openFileChooser", ValueCallback.class);
        legacy.setAccessible(true);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        legacy.invoke(shadowWeb.getWebChromeClient(), (ValueCallback<Uri>) single::set);
        sheetView(PhotoBottomSheetFragment.class, R.id.take_photo).performClick();
        camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        assertTrue(new File(single.get().getPath()).exists());

        // Picking goes through ACTION_CHOOSER, and the result's data Uri is passed on as a
        // one-element array.
        File picked = new File(app.getFilesDir(), "picked.jpg");
        assertTrue(picked.createNewFile());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        shadowWeb.getWebChromeClient().onShowFileChooser(web, callback, null);
        sheetView(PhotoBottomSheetFragment.class, R.id.pick_photo).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertArrayEquals(new Uri[]{Uri.fromFile(picked)}, chosen.get());

        shadowOf(android.os.Looper.getMainLooper()).idle();
        shadowWeb.getWebChromeClient().onShowFileChooser(web, callback, null);
        // Cancel on the sheet answers the pending callback with null.
        sheetView(PhotoBottomSheetFragment.class, R.id.photo_cancel).performClick();
        assertNull(chosen.get());
    }

    @Test
    public void moreMenuOpensChangePasswordAndCancels() {
        // The more button opens a sheet: change password starts ChangePasswordActivity, while
        // cancel starts nothing and removes the sheet once the looper has run.
        activity.findViewById(R.id.more_setting).performClick();
        sheetView(MoreSheetFragment.class, R.id.change_password).performClick();
        assertEquals(ChangePasswordActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        shadowOf(android.os.Looper.getMainLooper()).idle();

        activity.findViewById(R.id.more_setting).performClick();
        sheetView(MoreSheetFragment.class, R.id.more_cancel).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(webFragment().getChildFragmentManager().findFragmentByTag(MoreSheetFragment.class.getSimpleName()));
    }

    @Test
    public void pdfLinksOpenTheViewer() {
        String pdf = "http://127.0.0.1:9/files/plan.pdf";
        // The pdf URL is consumed and opened in PDFActivity with the URL in the pdf extra. An
        // ordinary page returns false and starts nothing.
        assertTrue(shadowWeb.getWebViewClient().shouldOverrideUrlLoading(web, pdf));
        Intent viewer = shadowOf(app).getNextStartedActivity();
        assertEquals(PDFActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(pdf, viewer.getStringExtra("pdf"));
        assertFalse(shadowWeb.getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1:9/web/list.html"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
