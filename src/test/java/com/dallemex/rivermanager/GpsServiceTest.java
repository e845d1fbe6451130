/*
 * Drives GpsService under Robolectric against a server holding one keeper. setUp saves the
 * keeper's serial in preferences, enables GPS, starts the service and feeds one fix at 31.2,
 * 121.4. The tests then advance time with alarm broadcasts (alarmTicks) or looper idling, switch
 * connectivity with connected(), and check the points the server stored for the keeper and the
 * ACTION_DATA_DAEMON broadcasts. The last test calls updateLocation directly and reads the mArrs
 * slots to see which network fixes are kept.
 */
package com.dallemex.rivermanager;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.dallemex.datautils.Recorder;
import com.dallemex.rivermanager.util.PreferencesHelper;
import com.dallemex.stubs.StandInServers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** A11: location fixes become points, six points a report, offline reports wait in the queue. */
@RunWith(RobolectricTestRunner.class)
public class GpsServiceTest {
    private StandInServers server;
    private Application app;
    private StandInServers.Keeper keeper;
    private ServiceController<GpsService> controller;
    private GpsService service;

    @Before
    public void setUp() throws Exception {
        server = StandIns.start(0);
        // nanoTime gives every test run its own keeper serial.
        String sn = "G" + System.nanoTime();
        keeper = server.addKeeper(sn, "pw", "王五");
        app = RuntimeEnvironment.getApplication();
        new PreferencesHelper(app).setKeeperSn(sn);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // GPS is enabled before the service starts, and the fix is simulated after it, so the
        // service is running by the time the fix is delivered on idle.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // startCommand(flags 0, startId 1) delivers the first start; the first test sends a second
        // one with startId 2.
        controller = Robolectric.buildService(GpsService.class).create().startCommand(0, 1);
        service = controller.get();
        shadowOf(locationManager).simulateLocation(fix(LocationManager.GPS_PROVIDER, 31.2, 121.4, System.currentTimeMillis()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Location fix(String provider, double lat, double lon, long time) {
        Location location = new Location(provider);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setTime(time);
        return location;
    }

    /** Points are stamped to the second (wall clock): ticks come a second apart. */
    private static void nextSecond() {
        try {
            Thread.sleep(1000 - System.currentTimeMillis() % 1000 + 5);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private void alarmTicks(int count) {
        for (int i = 0; i < count; i++) {
            nextSecond();
            // Broadcasting gpsAction plays the role of the alarm firing; idling then runs the
            // service's receiver.
            app.sendBroadcast(new Intent(GpsService.gpsAction));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Mobile is set up or down and Wi-Fi always down, then CONNECTIVITY_ACTION is broadcast and
     * the looper idled so the service sees the change.
     */
    private void connected(boolean up) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.State state = up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
        NetworkInfo.DetailedState detail = up ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED;
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE,
                ShadowNetworkInfo.newInstance(detail, ConnectivityManager.TYPE_MOBILE, 0, true, state));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Scans every broadcast sent so far; true once any ACTION_DATA_DAEMON intent carries
     * RESULT_SUCCESS under the given extra key.
     */
    private boolean daemonBroadcast(String extra) {
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("ACTION_DATA_DAEMON".equals(intent.getAction()) && "RESULT_SUCCESS".equals(intent.getStringExtra(extra))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void sixPointsAreReportedAndTheReplyPicksTheBroadcast() {
        server.addTask(keeper.sn, "T1", "E1");
        // The service must already be in the foreground under its own notification id.
        assertEquals(GpsService.ONGOING_NOTIFICATION_ID, shadowOf(service).getLastForegroundNotificationId());
        // a second start keeps the one set of receivers
        controller.startCommand(0, 2);
        // Counts the ReportReceiver instances registered after the second start; exactly one
        // passes.
        int reportReceivers = 0;
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            reportReceivers += wrapper.getBroadcastReceiver() instanceof GpsService.ReportReceiver ? 1 : 0;
        }
        assertEquals(1, reportReceivers);
        // a device without a mobile radio is online through Wi-Fi
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No mobile network info at all, with Wi-Fi connected.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // Five ticks plus the fix point from setUp make the six points of one report.
        alarmTicks(5);
        Recorder.idleUntil(() -> daemonBroadcast("DOWNLOADING_TASK"));
        assertEquals(6, keeper.points.size());
        // The sixth point holds the setUp fix as strings, longitude first and then latitude.
        assertEquals("121.4", keeper.points.get(5)[0]);
        assertEquals("31.2", keeper.points.get(5)[1]);
    }

    @Test
    public void offlineBatchWaitsAndScreenOffTicksByHandler() {
        // Offline from the start: the setUp fix and five ticks make a full batch, and two extra
        // seconds of idling still deliver nothing to the server.
        connected(false);
        alarmTicks(5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, keeper.points.size());

        connected(true);
        // Screen off and power disconnected together; after these, ticks come from the service
        // itself, since the loop below sends no alarm.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        alarmTicks(1);
        for (int i = 0; i < 5; i++) {
            // no alarm fires here: with the screen off the service ticks on its own handler
            nextSecond();
            // Advancing the looper clock eight seconds runs any tick the service has posted with a
            // shorter delay.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        }
        // 12 is the six queued offline points plus six new ones: one alarm tick and five handler
        // ticks.
        Recorder.idleUntil(() -> keeper.points.size() == 12);
        Recorder.idleUntil(() -> daemonBroadcast("UPLOADING_TASK"));

        // stopped with the screen off, no tick is left pending
        controller.destroy();
        // Duration.ZERO means no task is left scheduled on the main looper after destroy.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void networkFixesFarFromTheLastFixAreDropped() {
        // A minute ahead, so these fixes are newer than the one from setUp.
        long t = System.currentTimeMillis() + 60000;
        Location gps = fix(LocationManager.GPS_PROVIDER, 31.2000, 121.4000, t);
        service.updateLocation(gps);
        // 0.01 degrees of latitude, about 1.1 km, ten seconds after the GPS fix: the network fix
        // is dropped and slot 4 still holds the GPS fix.
        service.updateLocation(fix(LocationManager.NETWORK_PROVIDER, 31.2100, 121.4000, t + 10000));
        assertSame(gps, service.mArrs[4]);
        // 0.001 degrees, about 110 m, at the same time: kept as the newest, which moves the GPS
        // fix down to slot 3.
        Location near = fix(LocationManager.NETWORK_PROVIDER, 31.2010, 121.4000, t + 10000);
        service.updateLocation(near);
        assertSame(near, service.mArrs[4]);
        assertSame(gps, service.mArrs[3]);
        // Far away, but 190 s after the last fix: it is kept despite the distance, and the slot
        // before it ends up empty.
        Location late = fix(LocationManager.NETWORK_PROVIDER, 35.0, 120.0, t + 200000);
        service.updateLocation(late);
        assertSame(late, service.mArrs[4]);
        assertEquals(null, service.mArrs[3]);
    }
}
