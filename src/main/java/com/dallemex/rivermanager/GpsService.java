/*
 * Runs a foreground service that samples the device location on a repeating cycle, queues the
 * samples and sends them to a server in batches of six. Fixes from the GPS and network providers
 * pass through updateLocation into a five-slot history, and each cycle samples only the newest
 * entry. gpsFeatures is one cycle: saveLocationToReport queues a point and, once a batch is full,
 * hands it to ReportThread on the executor; setWaitTime then schedules the next cycle through the
 * handler or through an alarm that ReportReceiver catches. The screen and power receivers choose
 * which scheduling path is used, and the connection receiver decides whether a batch is sent or
 * handed to DataManager.
 */
package com.dallemex.rivermanager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.dallemex.datautils.DataManager;
import com.dallemex.datautils.ServerData;
import com.dallemex.datautils.entity.IResult;
import com.dallemex.datautils.entity.LonLat;
import com.dallemex.datautils.entity.StatusInfo;
import com.dallemex.datautils.entity.StatusResult;
import com.dallemex.rivermanager.core.BroadcastAction;
import com.dallemex.rivermanager.util.LocalUtils;
import com.dallemex.rivermanager.util.PreferencesHelper;
import com.dallemex.rivermanager.util.TextUtil;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Description: 定位服务
 */
public final class GpsService extends Service {
    /**
     * Action of the alarm broadcast armed by setWaitTime; ReportReceiver is registered for it and
     * runs the next cycle when it arrives.
     */
    public final static String gpsAction = "com.dallemex.city.GPS";
    /**
     * Shared by the day and night alarms, which differ only in their "type" extra.
     */
    public final static String timeAction = "com.dallemex.city.TIME";

    /**
     * Id given to startForeground for the ongoing notification.
     */
    public final static int ONGOING_NOTIFICATION_ID = 1;
    /**
     * Batch size. A report is sent once this many points are queued, and getLastBatchGps removes
     * exactly this many.
     */
    private final int wakeUpCount = 6;
    /**
     * Holds the wait in seconds that setWaitTime reads, so it must be set before setWaitTime
     * runs; onStartCommand sets it to 10.
     */
    private AtomicInteger mWakeUpTime = new AtomicInteger(5);

    private int mValidCount;
    private LocationManager mLocationManager;

    /**
     * pickGpsCount mirrors the number of queued points in gpsLocationArrayDeque; addGps adds to it
     * and getLastBatchGps takes it down.
     */
    private AtomicInteger pickGpsCount = new AtomicInteger(0);
    private final ArrayDeque<LonLat> gpsLocationArrayDeque = new ArrayDeque<>();

    /**
     * powerState is true only while charging, and screenState starts true. setWaitTime uses the
     * handler only when both are false and uses an alarm otherwise, so the alarm path is used
     * until a screen-off event arrives.
     */
    private AtomicBoolean powerState = new AtomicBoolean(false);
    private AtomicBoolean screenState = new AtomicBoolean(true);

    /**
     * All three are built once in onStartCommand, with request codes 1, 2 and 3.
     */
    private PendingIntent gpsBroadcast;
    private PendingIntent dayBroadcast;
    private PendingIntent nightBroadcast;
    private ReportReceiver reportReceiver;
    private ScreenReceiver screenReceiver;
    private PowerReceiver powerReceiver;

    /**
     * Starts true, so batches are sent rather than handed to DataManager until a connectivity
     * broadcast says otherwise.
     */
    private boolean isConnected = true;
    private ConnectionChangeReceiver connectionReceiver;

    private PreferencesHelper preferencesHelper;

    private ThreadPoolExecutor executorService;


    /**
     * Static handler that queues the cycle runnable when the screen is off and the device is not
     * charging.
     */
    private static Handler mHandler = new Handler();
    /**
     * Location history, with the oldest fix at index 0 and the newest at the last index.
     * updateLocation may replace the whole array.
     */
    Location[] mArrs;


    private LocationListener mGpsLocationListener = new LocationListener() {

        @Override
        public void onLocationChanged(Location location) {
            // The raw coordinates go to LocalUtils even when updateLocation rejects the fix.
            updateLocation(location);
            LocalUtils.latitude = location.getLatitude();
            LocalUtils.longitude = location.getLongitude();
        }

        @Override
        public void onProviderDisabled(String provider) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static Intent getStartIntent(Context context) {
        return new Intent(context, GpsService.class);
    }

    public GpsService() {
        // Five slots, all null until fixes arrive.
        mArrs = new Location[5];
    }

    /**
     * Registers the listener only with providers that are enabled at call time, asking for updates
     * at most every 5000 ms or 1 metre of movement. Both providers feed the same listener.
     */
    private void changeGpsOpen() {
        mLocationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            mLocationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER, 5000L, 1f, mGpsLocationListener);
        }
        if (mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            mLocationManager.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER, 5000, 1, mGpsLocationListener);
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start command while running keeps the receivers and the cycle already set up.
        if (reportReceiver != null) {
            return START_REDELIVER_INTENT;
        }
        // Every later cycle waits this many seconds.
        mWakeUpTime.set(10);
        preferencesHelper = new PreferencesHelper(getApplicationContext());

        //定时上传gps
        reportReceiver = new ReportReceiver();
        // Receivers are registered on the first start command only, balanced by the single set of
        // unregisters in onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(gpsAction);
        registerReceiver(reportReceiver, intentFilter);
        screenReceiver = new ScreenReceiver();
        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(screenReceiver, screenFilter);
        powerReceiver = new PowerReceiver();
        IntentFilter powerFilter = new IntentFilter();
        powerFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        powerFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        // Registering for the sticky battery-changed broadcast delivers the current battery status
        // to the receiver at once, so powerState starts out correct.
        powerFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(powerReceiver, powerFilter);
        changeGpsOpen();
        if (executorService == null) {
            // One core thread is kept. A SynchronousQueue holds no tasks, so each execute runs on
            // an idle thread or a new one, and extra threads end after 360 seconds idle.
            executorService = new ThreadPoolExecutor(
                    1,
                    Integer.MAX_VALUE,
                    360L, TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>());
        }
        //监听链接
        IntentFilter connectionFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        connectionReceiver = new ConnectionChangeReceiver();
        registerReceiver(connectionReceiver, connectionFilter);
        Intent gpsIntent = new Intent();
        gpsIntent.setAction(gpsAction);
        // The day and night intents share an action and differ only in extras, which do not tell
        // PendingIntents apart, so the separate request codes are what keep all three distinct.
        gpsBroadcast = PendingIntent.getBroadcast(getApplicationContext(), 1, gpsIntent, 0);
        Intent dayIntent = new Intent();
        dayIntent.setAction(timeAction);
        dayIntent.putExtra("type", "day");
        dayBroadcast = PendingIntent.getBroadcast(getApplicationContext(), 2, dayIntent, 0);
        Intent nightIntent = new Intent();
        nightIntent.setAction(timeAction);
        nightIntent.putExtra("type", "night");
        nightBroadcast = PendingIntent.getBroadcast(getApplicationContext(), 3, nightIntent, 0);

        // Runs the first cycle at once. It queues the current point, or a 0.0 placeholder if no
        // fix has arrived yet, and schedules the next cycle.
        gpsFeatures();
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext());
        mBuilder.setTicker(getText(R.string.background_run))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getText(R.string.background_run))
                .setContentText(getText(R.string.report_run))
                .setAutoCancel(false)
                .setWhen(System.currentTimeMillis());
        startForeground(ONGOING_NOTIFICATION_ID, mBuilder.build());
        return START_REDELIVER_INTENT;
    }

    /**
     * dayTime arms the day alarm and nightTime the night alarm, both as wall-clock RTC times.
     */
    private void timeClock(long dayTime, long nightTime) {
        // Type 1 arms the day alarm; any other type arms the night alarm.
        setTime(dayTime, 1);
        setTime(nightTime, 2);
    }

    private void setTime(long triggerTime, int type) {
        AlarmManager manager = (AlarmManager) getApplication().getSystemService(Context.ALARM_SERVICE);

        // From KitKat on, setExact is used because plain set may be deferred and batched with
        // other alarms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (type == 1) {
                manager.setExact(AlarmManager.RTC, triggerTime, dayBroadcast);
            } else {
                manager.setExact(AlarmManager.RTC, triggerTime, nightBroadcast);
            }
        } else {
            if (type == 1) {
                manager.set(AlarmManager.RTC, triggerTime, dayBroadcast);
            } else {
                manager.set(AlarmManager.RTC, triggerTime, nightBroadcast);
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes what onStartCommand set up: the four receivers, the location listener, any
        // pending handler cycle and the executor.
        unregisterReceiver(connectionReceiver);
        unregisterReceiver(reportReceiver);
        unregisterReceiver(screenReceiver);
        unregisterReceiver(powerReceiver);
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(mGpsLocationListener);
        }
        mHandler.removeCallbacks(runnable);
        if (executorService != null) {
            executorService.shutdown();
        }
        stopForeground(true);
    }

    /**
     * Picks how the next cycle is triggered. When the screen is off and the device is not
     * charging, the runnable is posted to the handler. Otherwise an RTC alarm fires gpsBroadcast,
     * which ReportReceiver turns into the next gpsFeatures call.
     */
    private void setWaitTime() {
        int waitSeconds = mWakeUpTime.get();
        if (!screenState.get() && !powerState.get()) {
            // With the usual 10 seconds this posts after 8000 ms; a wait of 2 seconds or less
            // posts after 3000 ms.
            mHandler.postDelayed(runnable, waitSeconds <= 2 ? (5 - 2) * 1000 : (waitSeconds - 2) * 1000);
        } else {
            AlarmManager manager = (AlarmManager) getApplication().getSystemService(Context.ALARM_SERVICE);
            // A wait of zero or less falls back to 5 seconds. With 10 the alarm fires 10000 ms
            // after now.
            if (waitSeconds <= 0) {
                waitSeconds = 5;
            }
            long triggerTime = System.currentTimeMillis() + waitSeconds * 1000;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                manager.setExact(AlarmManager.RTC, triggerTime, gpsBroadcast);
            } else {
                manager.set(AlarmManager.RTC, triggerTime, gpsBroadcast);
            }

        }
    }

    /*临时数据，并未真正保存*/
    synchronized void updateLocation(Location location) {
        // A GPS fix is always accepted: the history shifts left, the oldest fix drops out and the
        // new fix takes the last slot.
        if (location.getProvider().equals(LocationManager.GPS_PROVIDER)) {
            System.arraycopy(mArrs, 1, mArrs, 0, mArrs.length - 1);
            mArrs[mArrs.length - 1] = location;
        } else {
            // A network fix is checked against the newest entry before it is accepted.
            Location pre = mArrs[mArrs.length - 1];
            if (pre != null) {
                long c = pre.getTime();
                long n = location.getTime();
                // Whole seconds between the newest entry and this fix.
                int k = (int) (n - c) / 1000;//秒
                // A gap of more than 120 seconds clears the history, leaving only this fix in the
                // last slot.
                if (k > 120) {
                    mArrs = new Location[5];
                    mArrs[mArrs.length - 1] = location;
                } else {
                    // The fix is accepted only if it lies within 15 metres per elapsed second. For
                    // example, after 10 seconds it may be up to 150 m away; a farther fix is
                    // dropped and the history stays unchanged.
                    if (pre.distanceTo(location) > k * 15) {
                    } else {
                        System.arraycopy(mArrs, 1, mArrs, 0, mArrs.length - 1);
                        mArrs[mArrs.length - 1] = location;
                    }
                }
            } else {
                // With an empty newest slot, the fix fills it without shifting.
                mArrs[mArrs.length - 1] = location;
            }
        }
        return;
    }

    private LonLat getLocation() {
        LonLat location = new LonLat();
        try {
            // If the newest slot is null, the NullPointerException is caught and a "0.0"
            // placeholder with the current time is returned.
            Location location1 = mArrs[mArrs.length - 1];
            location.setmLat(String.valueOf(location1.getLatitude()));
            location.setmLon(String.valueOf(location1.getLongitude()));
            // The time stamp is the current time to the second, not the time of the fix.
            location.setmDatetime(getTimeString());
        } catch (Exception e) {
            location =new LonLat("0.0", "0.0", getTimeString());
        }
        return location;
    }

    private String getTimeString() {
        return TextUtil.format(getTime(), "yyyy-MM-dd HH:mm:ss");
    }

    private long getTime() {
        return System.currentTimeMillis();
    }

    /**
     * send location data  to server .
     */
    private void uploadStatusInfo(final StatusInfo statusInfo) {
        // Nothing is sent for a null status or a null or empty point list.
        if (statusInfo == null || statusInfo.getmLonLatList() == null || statusInfo.getmLonLatList().size() <= 0) {
            return;
        }
        // While offline, the batch is handed to DataManager.addGpsDeque instead of being sent.
        if (!isConnected) {
            DataManager.getInstance().addGpsDeque(statusInfo);
        } else {
            DataManager.getInstance().sendGps(statusInfo, new ServerData.ServerHandler() {
                @Override
                public void onSuccess(List<IResult> iResults) {
                    if (iResults != null && iResults.size() > 0) {
                        IResult result = iResults.get(0);
                        if (result instanceof StatusResult) {
                            StatusResult status = (StatusResult) result;
                            // A status number of zero adds the UPLOADING_TASK extra, and any other
                            // number adds DOWNLOADING_TASK. Both carry RESULT_SUCCESS on
                            // ACTION_DATA_DAEMON.
                            if (Integer.parseInt(status.getmNum()) == 0) {
                                Intent intent = new Intent();
                                intent.putExtra(BroadcastAction.UPLOADING_TASK, BroadcastAction.RESULT_SUCCESS);
                                intent.setAction(BroadcastAction.ACTION_DATA_DAEMON);
                                sendBroadcast(intent);
                            } else {
                                Intent intent = new Intent();
                                intent.putExtra(BroadcastAction.DOWNLOADING_TASK, BroadcastAction.RESULT_SUCCESS);
                                intent.setAction(BroadcastAction.ACTION_DATA_DAEMON);
                                sendBroadcast(intent);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(String errorMessage) {

                }
            });
        }

    }

    /**
     * Queues the current location and reports a batch once enough are collected.
     */
    private void saveLocationToReport() {
        // A point rejected as a same-second duplicate does not count toward the batch.
        if (!addGps()) {
            return;
        }
        // For example, the sixth queued point brings the counter to 6, so getLastBatchGps removes
        // six points and sets the counter back to 0.
        if (pickGpsCount.incrementAndGet() >= wakeUpCount) {
            // One ReportThread is reused, and its point list is replaced before each execute.
            if (reportThread == null) {
                reportThread = new ReportThread();
            }
            reportThread.setGpsLocations(getLastBatchGps());
            executorService.execute(reportThread);
        }

    }

    /**
     * Two cycles in the same second give equal time strings, so the second point is not queued.
     */
    private boolean addGps() {
        LonLat location = getLocation();
        if (!gpsLocationArrayDeque.isEmpty()) {
            LonLat lastLocation = gpsLocationArrayDeque.getLast();
            if (location.getmDatetime().equals(lastLocation.getmDatetime())) {
                return false;
            }
        }
        gpsLocationArrayDeque.add(location);
        return true;
    }

    synchronized ArrayList<LonLat> getLastBatchGps() {
        ArrayList<LonLat> lonLatArrayList = new ArrayList<>();

        // Removes the six oldest queued points in queue order.
        for (int i = 0; i < wakeUpCount; i++) {
            lonLatArrayList.add(gpsLocationArrayDeque.removeFirst());
        }
        // Lowers the counter by six, and never below 0.
        if (pickGpsCount.addAndGet(-wakeUpCount) < 0) {
            pickGpsCount.set(0);
        }
        return lonLatArrayList;
    }

    private ReportThread reportThread;

    private void gpsFeatures() {
        // Samples the point first, then arms the next cycle.
        saveLocationToReport();
        setWaitTime();
    }

    /**
     * Posted by setWaitTime on the handler path and removed in onDestroy.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            gpsFeatures();
        }
    };


    public class ReportReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each gpsBroadcast alarm runs one cycle, which arms the next one.
            gpsFeatures();
        }
    }

    public class ScreenReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // USER_PRESENT is delivered here but leaves screenState unchanged.
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                screenState.set(true);
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                screenState.set(false);
            }
        }
    }

    public class PowerReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_POWER_CONNECTED.equals(action)) {
                powerState.set(true);
            } else if (Intent.ACTION_POWER_DISCONNECTED.equals(action)) {
                powerState.set(false);
            } else if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                // Only the charging status sets powerState; full or any other status clears it. A
                // missing extra reads as 0.
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
                powerState.set(status == BatteryManager.BATTERY_STATUS_CHARGING);
            }
        }
    }

    public class ConnectionChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, Intent intent) {
            final ConnectivityManager connMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo mobNetInfo = connMgr
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            final NetworkInfo wifiNetInfo = connMgr
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // Connected when either mobile or Wi-Fi is up.
            // A device without a mobile radio (or Wi-Fi) has no info for it.
            if ((mobNetInfo == null || !mobNetInfo.isConnected())
                    && (wifiNetInfo == null || !wifiNetInfo.isConnected())) {
                isConnected = false;
            } else {
                isConnected = true;
            }
        }
    }

    class ReportThread implements Runnable {
        private ArrayList<LonLat> locations;

        void setGpsLocations(ArrayList<LonLat> locations) {
            this.locations = locations;
        }

        @Override
        public void run() {
            // Without a keeper serial the batch is discarded, since it has already been removed
            // from the queue.
            if (TextUtils.isEmpty(preferencesHelper.getKeeperSn())) {
                return;
            }
            StatusInfo statusInfo = new StatusInfo();
            statusInfo.setmKeeperSN(preferencesHelper.getKeeperSn());
            statusInfo.setmLonLatList(locations);
            uploadStatusInfo(statusInfo);
        }
    }

}
