/*
 * Checks the app's helper classes under Robolectric: first-run folders, typed settings files
 * written and read back, WGS84 to BJ54 conversion from reference lists, logging into a file,
 * version comparison, date strings, and the message a failed download reports. Each test sets the
 * static state the helper reads, such as the reference lists or the log folder, before calling it.
 * The server test starts its own StandInServers and stops it in a finally block, so the port is
 * released even when an assertion fails.
 */
package com.dallemex.rivermanager;

import android.os.Environment;

import com.dallemex.rivermanager.core.ConfigHelper;
import com.dallemex.rivermanager.core.SetupHelper;
import com.dallemex.rivermanager.data.ServerHelper;
import com.dallemex.rivermanager.util.CoordinateConvertUtil;
import com.dallemex.rivermanager.util.LogUtil;
import com.dallemex.rivermanager.util.TimeUtil;
import com.dallemex.stubs.StandInServers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

import retrofit2.Response;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** H1-H4: the helpers the app offers its callers. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    /**
     * Resolves a path under the emulated external storage root, where the helpers create their
     * folders, so every file check here uses that same root.
     */
    private static File external(String path) {
        return new File(Environment.getExternalStorageDirectory(), path);
    }

    @Test
    public void settingsFilesAndFirstRunFolders() {
        SetupHelper setup = new SetupHelper(RuntimeEnvironment.getApplication());
        // initDefaultConfigFile is expected to create all five folders, so the loop checks each
        // one is a directory, with the folder name as the assertion message.
        assertTrue(setup.initDefaultConfigFile());
        for (String folder : new String[]{SetupHelper.FOLDER_CONFIG, SetupHelper.FOLDER_IMAGES,
                SetupHelper.FOLDER_SOUNDS, SetupHelper.FOLDER_UPDATE, SetupHelper.FOLDER_LOG}) {
            assertTrue(folder, external(folder).isDirectory());
        }

        ConfigHelper system = new ConfigHelper();
        system.set("net.timeout", 30);
        system.set("sys.debug", true);
        system.set("map.scale", 0.5);
        // Values of three types are saved to the system settings path, the one loadSystemSetting
        // reads, and the typed getters must return 30, true and 0.5 as stored.
        system.writeToFile(ConfigHelper.getSystemSettingPath().getPath());
        ConfigHelper read = ConfigHelper.loadSystemSetting();
        assertEquals(30, read.getInteger("net.timeout"));
        assertTrue(read.getBoolean("sys.debug"));
        assertEquals(0.5, read.getDouble("map.scale"), 0);
        // For an absent key the two-argument getters return the given default, here 7 and true.
        assertEquals(7, read.getInteger("missing", 7));
        assertTrue(read.getBoolean("missing", true));

        // A new user's settings start as a copy of the default user settings, checked through the
        // login way parameter.
        assertTrue(SetupHelper.initUserConfig("13800000001"));
        assertEquals(ConfigHelper.loadDefaultUserSetting().getString(ConfigHelper.UserSetting.PARAM_LOGIN_WAY),
                ConfigHelper.loadUserSetting("13800000001").getString(ConfigHelper.UserSetting.PARAM_LOGIN_WAY));

        // lengFile on a name the folder does not contain yields 0 instead of failing.
        assertEquals(0, setup.lengFile(external(SetupHelper.FOLDER_CONFIG), "missing"));
        // clearConfigFiles removes the config and update folders but must leave the log folder.
        assertTrue(setup.clearConfigFiles());
        assertFalse(external(SetupHelper.FOLDER_CONFIG).exists());
        assertFalse(external(SetupHelper.FOLDER_UPDATE).exists());
        assertTrue(external(SetupHelper.FOLDER_LOG).exists());
    }

    /**
     * Builds one reference point in the map shape the converter takes, with the coordinates under
     * the keys x and y.
     */
    private static HashMap<String, Double> point(double x, double y) {
        HashMap<String, Double> point = new HashMap<>();
        point.put("x", x);
        point.put("y", y);
        return point;
    }

    @Test
    public void wgs84IsExtrapolatedFromTheTwoNearestReferencePoints() {
        // Worked example: the WGS84 points are 0.1 degree apart on each axis and the BJ54 points
        // 1000 apart, a scale of 10000 per degree. 121.12 is 0.12 past 121.0, giving 1000 + 1200 =
        // 2200, and 31.12 gives 2000 + 1200 = 3200, so a point beyond the pair is extrapolated
        // linearly.
        CoordinateConvertUtil.setWgs84List(Arrays.asList(point(121.0, 31.0), point(121.1, 31.1)));
        CoordinateConvertUtil.setBj54List(Arrays.asList(point(1000, 2000), point(2000, 3000)));
        double[] bj54 = CoordinateConvertUtil.wgs84Tobj54(121.12, 31.12);
        assertEquals(2200, bj54[0], 1e-6);
        assertEquals(3200, bj54[1], 1e-6);

        // With a single BJ54 reference point there is no pair to scale from, and the input
        // coordinates come back unchanged.
        CoordinateConvertUtil.setBj54List(Arrays.asList(point(1000, 2000)));
        assertArrayEquals(new double[]{121.12, 31.12}, CoordinateConvertUtil.wgs84Tobj54(121.12, 31.12), 0);
    }

    @Test
    public void logLinesAreFormattedIntoTheLogFile() throws Exception {
        // The logger writes its first file, log-0, into this folder. The tag appears as TAG:GPS,
        // the message is filled in from the arguments, and an exception shows as its class name
        // and message.
        LogUtil.initLogger("sh3h/rivermanager/log");
        LogUtil.i("GPS", "%d points for %s", 6, "K1");
        LogUtil.w("NET", "upload failed", new IOException("timed out"));
        String log = new String(Files.readAllBytes(external("sh3h/rivermanager/log/log-0").toPath()), StandardCharsets.UTF_8);
        assertTrue(log, log.contains("TAG:GPS, 6 points for K1"));
        assertTrue(log, log.contains("java.io.IOException: timed out"));
    }

    @Test
    public void versionsTimesAndServerErrorMessages() throws Exception {
        // Versions compare numerically part by part, so 1.10 is newer than 1.9, and 1.3 is older
        // than 1.3.1, which extends it.
        assertTrue(MainApplication.compareVersion("1.10", "1.9") > 0);
        assertTrue(MainApplication.compareVersion("1.3", "1.3.1") < 0);
        assertEquals(0, MainApplication.compareVersion("1.3.1", "1.3.1"));
        // the device's storage paths: release "15" is no 4.4, and no secondary storage is set here
        MainApplication application = (MainApplication) RuntimeEnvironment.getApplication();
        assertFalse(application.getIsVersionNumber());
        // With no secondary storage, the database path falls back to the primary external storage.
        assertEquals(external("sh3h/DzgasPDA.db").getPath(), application.getSDDataBasePath(false));

        // StrToDate and DateToStr share one pattern, so the string comes back unchanged to the
        // second.
        Date date = TimeUtil.StrToDate("2026-12-17 08:30:05");
        assertEquals("2026-12-17 08:30:05", TimeUtil.DateToStr(date));

        // Port 0 lets the system pick a free port. StandIns.start also points the app's URLs at
        // this server, so the service from ServerHelper reaches it.
        StandInServers server = StandIns.start(0);
        try {
            Response<?> response = ServerHelper.getRiverService().downloadFileWithDynamicUrlSync(server.baseUrl() + "none.pdf").execute();
            // An unknown file gives 404, and the reason phrase checked is the server's own text,
            // not the standard one.
            assertEquals(404, response.code());
            assertEquals("请求地址错误", response.message());
        } finally {
            server.stop();
        }
    }
}
