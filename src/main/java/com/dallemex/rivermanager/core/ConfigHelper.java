/*
 * Wraps a java.util.Properties table of text key/value pairs that can be filled from a file or
 * stream, read through typed getters with fallbacks, changed through typed setters, and saved
 * back. Every value is stored as text, so each typed read parses again and returns a default when
 * the key is missing or the text does not parse. Static helpers build paths under the external
 * storage root from SetupHelper names, and load the system, map, version, user-info and
 * user-setting files into new helpers. Three nested interfaces hold key names and default values,
 * and the loadDefault methods fill fresh in-memory helpers from them.
 */
package com.dallemex.rivermanager.core;

import android.os.Environment;

import com.dallemex.rivermanager.util.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * 系统属性配置帮助类
 * <P>用于系统属性配置
 */
public class ConfigHelper {
	@SuppressWarnings("unused")
	public final int DEFAULT_INTEGER = 0;

    /**
     * Holds every setting as a string. Each set overload converts to text before storing, and each
     * getter parses from text.
     */
    private Properties mValues = null;
    /**
     * Passed to Properties.save as the header comment line when the table is written out. It may
     * be null.
     */
    private String mDescription = null;

    public ConfigHelper() {
        mValues = new Properties();
    }

    /**
     * A missing or unreadable file is only logged. The helper is then left empty and every getter
     * returns its default.
     */
    public ConfigHelper(String path) {
        this();
        readFromFile(path);
    }

    public ConfigHelper(InputStream stream) {
        this();
        readFromStream(stream);
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    /**
     * Always returns the raw text or null, never a parsed number or boolean.
     */
    public Object get(String key) {
        return getString(key);
    }

    @SuppressWarnings("unused")
	public String getString(String key) {
        return mValues.getProperty(key);
    }

    @SuppressWarnings("unused")
	public int getInteger(String key) {
        return this.getInteger(key, DEFAULT_INTEGER);
    }

    /**
     * A missing key hands null to parseDouble, which throws; the catch then returns defaultValue.
     * For example "3.5" gives 3.5, while "abc" or an absent key gives defaultValue.
     */
    @SuppressWarnings("unused")
	public double getDouble(String key, double defaultValue) {
        double result = defaultValue;

        try {
            result = Double.parseDouble(getString(key));
        } catch (Exception e) {
        }

        return result;
    }

    @SuppressWarnings("unused")
	public double getDouble(String key) {
        return getDouble(key, 0.0);
    }
    
    @SuppressWarnings("unused")
	public boolean getBoolean(String key, boolean defaultValue) {
        // An absent key is looked up with String.valueOf(defaultValue), so it yields the default.
        // A present value is true only for "true" in any letter case, so "yes" or "1" gives false
        // even when defaultValue is true.
        boolean result = defaultValue;

        try {
            result = Boolean.parseBoolean(mValues.getProperty(key, String.valueOf(defaultValue)));
        } catch (Exception e) {
        }

        return result;
    }

    @SuppressWarnings("unused")
	public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    /**
     * Only whole-number text parses. "12" gives 12, but "12.0", "0.0" or an absent key throws
     * inside the try and returns defaultValue.
     */
    @SuppressWarnings("unused")
	public int getInteger(String key, int defaultValue) {
        int result = defaultValue;

        try {
            result = Integer.parseInt(getString(key));
        } catch (Exception e) {
        }

        return result;
    }

    public void set(String key, Object value) {
        // A null value is stored as the empty string. Reading it back gives "", and the numeric
        // getters fall back to their defaults.
        mValues.setProperty(key, value == null ? "" : value.toString());
    }

    public void set(String key, double value) {
        mValues.setProperty(key, String.valueOf(value));
    }

    public void set(String key, boolean value) {
        mValues.setProperty(key, String.valueOf(value));
    }

    public void set(String key, int value) {
        mValues.setProperty(key, String.valueOf(value));
    }

    /**
     * Unlike set(String, Object), a null value is passed straight to Properties, whose Hashtable
     * base rejects null with a NullPointerException.
     */
    public void set(String key, String value) {
        mValues.setProperty(key, value);
    }

    /**
     * readFromStream handles its own load errors. The IOException branch here is therefore reached
     * only from close(), and a missing file is caught by the first branch.
     */
    protected void readFromFile(String path) {
        try {
            InputStream stream = new FileInputStream(path);
            readFromStream(stream);
            stream.close();
        } catch (FileNotFoundException e) {
            LogUtil.e("CH", "setting file not found.", e);
        } catch (IOException e) {
            LogUtil.e("CH", "load system setting faild.", e);
        }
    }

    /**
     * load adds to the existing table. A key read from the stream overwrites any value already set
     * under the same name, and other keys stay.
     */
    protected void readFromStream(InputStream stream) {
        try {
            mValues.load(stream);
        } catch (IOException e) {
            LogUtil.e("CH", "load system setting faild.", e);
        }
    }

    @SuppressWarnings("unused")
	public void writeToFile(String path) {
        try {
            OutputStream stream = new FileOutputStream(path);
            writeToStream(stream);
            stream.flush();
            stream.close();
        } catch (FileNotFoundException e) {
        	LogUtil.e("Ch", "setting file not found.", e);
        } catch (IOException e) {
        	LogUtil.e("Ch", "load system setting faild.", e);
        }
    }

    /**
     * Properties.save reports no I/O errors to the caller. It writes the description and a
     * timestamp as comment lines before the entries.
     */
    public void writeToStream(OutputStream stream) {
        mValues.save(stream, getDescription());
    }

    public static String getSoundPath() {
        File path = Environment.getExternalStorageDirectory();
        File file = new File(path, SetupHelper.FOLDER_SOUNDS);
        return file.getPath();
    }

    public static String getLogPath() {
        File path = Environment.getExternalStorageDirectory();
        File file = new File(path, SetupHelper.FOLDER_LOG);
        return file.getPath();
    }

    /**
     * Resolves to the same FOLDER_IMAGES folder as getImagePath, so signatures and images share
     * one directory.
     */
    public static String getSignaturePath() {
        File path = Environment.getExternalStorageDirectory();
        File file = new File(path, SetupHelper.FOLDER_IMAGES);
        return file.getPath();
    }

    public static String getImagePath() {
        File path = Environment.getExternalStorageDirectory();
        File file = new File(path, SetupHelper.FOLDER_IMAGES);
        return file.getPath();
    }

    @SuppressWarnings("unused")
    public static String getChaoBiaoJiDataFilePath(){
        File path = Environment.getExternalStorageDirectory();
        File folder = new File(path, SetupHelper.FOLDER_DATA);
        File cbjFile = new File(folder, SetupHelper.DB_NAME);

        LogUtil.i("chaobiaoji data file path", cbjFile.getPath());

        return cbjFile.getPath();
    }

    /**
     * Only builds the File and does not check that it exists. The map, version and user paths
     * below work the same way.
     */
    public static File getSystemSettingPath() {
        File path = Environment.getExternalStorageDirectory();
        File folder = new File(path, SetupHelper.FOLDER_CONFIG);

        return new File(folder, SetupHelper.FILE_SYSTEM_CONFIG);
    }

    public static File getMapSettingPath() {
        File path = Environment.getExternalStorageDirectory();
        File folder = new File(path, SetupHelper.FOLDER_CONFIG);

        return new File(folder, SetupHelper.FILE_MAP_CONFIG);
    }

    @SuppressWarnings("unused")
	public static File getUserSettingPath(String userId) {
        File path = Environment.getExternalStorageDirectory();
        File folder = new File(path, SetupHelper.FOLDER_USER + "/" + userId);

        return new File(folder, SetupHelper.FILE_USER_CONFIG);
    }

    /**
     * Same per-user folder as getUserSettingPath, but pointing at the login-info file instead of
     * the settings file.
     */
    public static File getUserInfoPath(String userId) {
        File path = Environment.getExternalStorageDirectory();
        File folder = new File(path, SetupHelper.FOLDER_USER + "/" + userId);

        return new File(folder, SetupHelper.FILE_USER_LOGIN);
    }

    /**
     * A missing system file gives an empty helper, not the defaults built by
     * loadDefaultSystemSetting. Getters on it then return their own fallbacks.
     */
    public static ConfigHelper loadSystemSetting() {
        return new ConfigHelper(getSystemSettingPath().getPath());
    }

    public static ConfigHelper loadMapSetting() {
        return new ConfigHelper(getMapSettingPath().getPath());
    }

    public static String getMapFolder() {
        File path = Environment.getExternalStorageDirectory();
        File folder = new File(path, SetupHelper.FOLDER_MAP);
        return folder.getPath();
    }

    @SuppressWarnings("unused")
	public static String getBaseMapFolder() {
        File path = Environment.getExternalStorageDirectory();
        // Nested two levels below the map folder, at FOLDER_MAP/base/Layers.
        File folder = new File(path, SetupHelper.FOLDER_MAP + "/base/Layers");
        return folder.getPath();
    }

    public static String getPartMapFolder() {
        File path = Environment.getExternalStorageDirectory();
        File folder = new File(path, SetupHelper.FOLDER_MAP + "/parts");
        return folder.getPath();
    }

    /**
     * Builds the defaults in memory only. Nothing is written to disk unless a caller saves the
     * result.
     */
    private static ConfigHelper loadDefaultSystemSetting() {
        ConfigHelper helper = new ConfigHelper();

        helper.set(SystemSetting.PARAM_SERVER_BASE_URI, "http://203.0.113.10:8084/");
        
        helper.set(SystemSetting.PARAM_SERVER_BASE_URI_1, "http://service-host.example:6001/PDAServicenew/PDAReqHandler.ashx");
        helper.set(SystemSetting.PARAM_SERVER_BASE_URI_2, "http://203.0.113.20:6001/PDAServicenew/PDAReqHandler.ashx");
        helper.set(SystemSetting.PARAM_SERVER_BASE_URI_3, "http://10.231.1.27:6001/PDAServicenew/PDAReqHandler.ashx");
        helper.set(SystemSetting.PARAM_SERVER_BASE_URI_4, "http://relay-host.example:8050/PDAServicenew/PDAReqHandler.ashx");

        // Stored through set(int) as "0". getInteger therefore gives 0, and getBoolean gives
        // false, since "0" is not "true".
        helper.set(SystemSetting.PARAM_SYS_IS_DEBUG_MODE, 0);
        // 1 * 60 * 1000 is stored as the text "60000".
        helper.set(SystemSetting.PARAM_KEEP_LIVE_INTERVAL, 1 * 60 * 1000);
        // Stored as "0.0", which getDouble reads back as 0.0. getInteger cannot parse it and
        // returns its default instead.
        helper.set(SystemSetting.PARAM_VERSION_NUMBER, 0.0);

        // PARAM_COMMON is used here as a value, "common", not as a key.
        helper.set(SystemSetting.PARAM_IMAGE_QUALITY, SystemSetting.PARAM_COMMON);
        helper.set(SystemSetting.PARAM_SOUND_QUALITY, SystemSetting.PARAM_COMMON);
        helper.set(SystemSetting.PARAM_NET_ALLOW_EDGED_OWNLOAD,0);
        helper.set(SystemSetting.PARAM_NET_ALLOW_AUTO_DOWNLOAD_WIFI_ENABLED,0);
        helper.set(SystemSetting.PARAM_BROKER_URL, "tcp://203.0.113.10:8011");

        return helper;
    }

    /**
     * Public, unlike the system and map default builders. The int constants are stored as text, so
     * QUALITY_MIDDLE is written as "2" and HOME_STYLE_GRID as "2".
     */
    public static ConfigHelper loadDefaultUserSetting() {
        ConfigHelper helper = new ConfigHelper();
        
        helper.set(UserSetting.PARAM_SYS_QUALITY_PHOTO, UserSetting.QUALITY_MIDDLE);
        helper.set(UserSetting.PARAM_SYS_QUALITY_SOUND, UserSetting.QUALITY_MIDDLE);
        helper.set(UserSetting.PARAM_RING_WARNRING, UserSetting.RING_04);
        helper.set(UserSetting.PARAM_RING_NEWSYNC, UserSetting.RING_01);
        // Stored as an empty string rather than left absent, so getString returns "" and not null.
        helper.set(UserSetting.PARAM_CB_DEFAULT_CYCBZT, "");              
        helper.set(UserSetting.PARAM_SYS_HOME_STYLE, UserSetting.HOME_STYLE_GRID);       
        helper.set(UserSetting.LOGIN_GESTURE_PASSWORD, UserSetting.GESTURE_PASSWORD);       
        helper.set(UserSetting.PARAM_LOGIN_WAY, UserSetting.ACCOUNT_LOGIN);       
        helper.set(UserSetting.PARAM_SERVER_TYPE, UserSetting.SERVER_TYPE_1);       
        helper.set(UserSetting.PARAM_TYPE_CONFIG_VERSION, UserSetting.TYPE_CONFIG_VERSION_DEFAULT);

        return helper;
    }

    /**
     * Each double passes through String.valueOf. For example 121.0 is stored as "121.0" and
     * -8.648183 as "-8.648183", so getDouble recovers the same values.
     */
    private static ConfigHelper loadDefaultMapSetting() {
        ConfigHelper helper = new ConfigHelper();

        helper.set(MapSetting.PARAM_MAP_SERVER_URL, "http://203.0.113.30/ArcGIS/rest/services/JCSJ/MapServer");
        helper.set(MapSetting.PARAM_COORDINATE_CONVERTING_EDTD, 121.0);    //中央子午线东经
        helper.set(MapSetting.PARAM_COORDINATE_CONVERTING_EDTM, 28.0);     //摩卡托投影的坐标原点至中央子午线上的耗子午线长度
        helper.set(MapSetting.PARAM_COORDINATE_CONVERTING_EDTS, 1.7782);   //投影北伪偏移值
        helper.set(MapSetting.PARAM_COORDINATE_CONVERTING_EDTDX, 170.076); //X轴平移
        helper.set(MapSetting.PARAM_COORDINATE_CONVERTING_EDTDY, 154.924); //Y轴平移
        helper.set(MapSetting.PARAM_COORDINATE_CONVERTING_EDTDZ, 97.308);  //Z轴平移
        helper.set(MapSetting.PARAM_COORDINATE_CONVERTING_EDTRX, 1.666408);//X轴旋转
        helper.set(MapSetting.PARAM_COORDINATE_CONVERTING_EDTRY,  0.872624);//Y轴旋转
        helper.set(MapSetting.PARAM_COORDINATE_CONVERTING_EDTRZ, -8.648183);//Z轴旋转
        helper.set(MapSetting.PARAM_COORDINATE_CONVERTING_EDTK,  0.99999813982);//尺度校正
        helper.set(MapSetting.PARAM_MAP_PATH,  MapSetting.MAP_PATH_INNER);//地图路径


        return helper;
    }

    @SuppressWarnings("unused")
	public static ConfigHelper loadUserInfo(String userId) {

        return new ConfigHelper(getUserInfoPath(userId).getPath());
    }

    /**
     * Returns null when the settings file does not exist, unlike loadSystemSetting, which returns
     * an empty helper. Callers must null-check the result.
     */
    public static ConfigHelper loadUserSetting(String userId) {
        ConfigHelper helper;

        // The path is built twice, once for this existence check and again for loading.
        if (!new File(getUserSettingPath(userId).getPath()).exists()) {
            return null;
        }

        helper = new ConfigHelper(getUserSettingPath(userId).getPath());

        return helper;
    }

    public static ConfigHelper loadSystemVersion(){
        return new ConfigHelper(getSystemVersionPath().getPath());
    }

    /**
     * Folder FOLDER_UPDATE, file FILE_VERSION_UPDATE. loadSystemVersion reads it the same lenient
     * way as the other loaders.
     */
    public static File getSystemVersionPath() {
        File path = Environment.getExternalStorageDirectory();
        File folder = new File(path, SetupHelper.FOLDER_UPDATE);
        return new File(folder, SetupHelper.FILE_VERSION_UPDATE);
    }

    /**
     * Key names for the system settings file, plus a few values stored under them. Interface
     * fields are implicitly public static final.
     */
    public interface SystemSetting {
        //params for system.properties
        String PARAM_SERVER_BASE_URI = "server.baseuri";
        String PARAM_SERVER_BASE_URI_1 = "server.baseuri1";
        String PARAM_SERVER_BASE_URI_2 = "server.baseuri2";
        String PARAM_SERVER_BASE_URI_3 = "server.baseuri3";
        String PARAM_SERVER_BASE_URI_4 = "server.baseuri4";

        /**
         * Text "serverType", which differs from UserSetting.PARAM_SERVER_TYPE ("server.type").
         * They are two separate keys in two separate tables.
         */
        String PARAM_SERVER_TYPE = "serverType";
        String PARAM_SYS_IS_DEBUG_MODE = "sys.is_debug_mode";
        String PARAM_KEEP_LIVE_INTERVAL = "sys.keepalive_interval";
        
        String PARAM_VERSION_NUMBER = "version_number";

        //PARAM_IMAGE_QUALITY,PARAM_SOUND_QUALITY
        String PARAM_IMAGE_QUALITY = "image_quality";
        String PARAM_SOUND_QUALITY = "sound_quality";
        /**
         * PARAM_HIGH_DEFINITION and PARAM_COMMON are values for the image and sound quality keys,
         * not keys themselves.
         */
        String PARAM_HIGH_DEFINITION = "high_definition";
        String PARAM_COMMON = "common";
        //PARAM net edged
        String PARAM_NET_ALLOW_EDGED_OWNLOAD = "net.allow_edged_ownload";
        //PARAM wifi
        String PARAM_NET_ALLOW_AUTO_DOWNLOAD_WIFI_ENABLED = "net.allow_auto_download_wifi_enabled";
        //Broker url
        String PARAM_BROKER_URL = "broker.url";

        String PARAM_INNER_SERVER="inner_server";
        String PARAM_OUTER_SERVER="outer_server";
    }

    /**
     * Key names for the per-user settings and login files, followed by the allowed or default
     * values for those keys.
     */
    public interface UserSetting {
        //params for user.properties
        String PARAM_SYS_QUALITY_PHOTO = "sys.quality.photo";
        String PARAM_SYS_QUALITY_SOUND = "sys.quality.sound";
        String PARAM_RING_WARNRING = "ring.warning";
        String PARAM_RING_NEWSYNC = "ring.new_sync";
        String PARAM_SYS_HOME_STYLE = "sys.display_style";
        String PARAM_CB_DEFAULT_CYCBZT = "cb.default_cycbzt"; //普通用户下载任务的条件
        String PARAM_LOGIN_WAY="login_way";
        String PARAM_SERVER_TYPE = "server.type";
        String PARAM_TYPE_CONFIG_VERSION = "type.config.version";

        
        /**
         * Login keys have no default in loadDefaultUserSetting except LOGIN_GESTURE_PASSWORD.
         * Reads of the others return null until they are set.
         */
        String LOGIN_ACCOUNT = "login_account";
        String LOGIN_PWS = "login_pws";
        String LOGIN_GESTURE_PASSWORD = "gesture_password";
        //用户ID
        String LOGIN_USERID = "login_userid";
        //用户名称
        String LOGIN_USERNAME = "login_username";
        //用户地址
        String LOGIN_ADDRESS = "login_adress";
        //用户手机号码
        String LOGIN_CELLPHONE = "login_cellphone";
        //用户电话号码
        String LOGIN_PHONE = "login_phone";

        //默认取值参数
        int QUALITY_HIGH=0x3;
        /**
         * Ordered numerically from low to high: 0x1 = 1, 0x2 = 2, 0x3 = 3. They are stored as
         * their decimal text.
         */
        int QUALITY_MIDDLE=0x2;
        int QUALITY_LOW=0x1;

        /**
         * Values for PARAM_SERVER_TYPE. The default user setting picks SERVER_TYPE_1.
         */
        String SERVER_TYPE_1 = "server1";
        String SERVER_TYPE_2 = "server2";
        String SERVER_TYPE_3 = "server3";
        String SERVER_TYPE_4 = "server4";
        String TYPE_CONFIG_VERSION_DEFAULT = "1.0";

        /**
         * Values for PARAM_LOGIN_WAY. The default user setting picks ACCOUNT_LOGIN.
         */
        String GESTURES_LOGIN = "gestures";
        String ACCOUNT_LOGIN = "account";
        String GESTURE_PASSWORD = "000000";

        /**
         * Values for PARAM_SYS_HOME_STYLE, stored as "1" or "2".
         */
        int HOME_STYLE_LIST=0x1;
        int HOME_STYLE_GRID=0x2;

        /**
         * Values for the two ring keys. Defaults use RING_04 for warnings and RING_01 for new
         * syncs.
         */
        String RING_01 = "ring_01";
        String RING_02 = "ring_02";
        String RING_03 = "ring_03";
        String RING_04 = "ring_04";
        String RING_05 = "ring_05";


    }

    /**
     * Key names for the map settings file. The coordinate keys hold the numeric conversion
     * parameters filled in by loadDefaultMapSetting.
     */
    public interface MapSetting {
        String PARAM_MAP_SERVER_URL = "map.server.url";

        String PARAM_COORDINATE_CONVERTING_EDTD = "coordinate.converting.edtd";
        String PARAM_COORDINATE_CONVERTING_EDTM = "coordinate.converting.edtm";
        String PARAM_COORDINATE_CONVERTING_EDTS = "coordinate.converting.edts";
        String PARAM_COORDINATE_CONVERTING_EDTDX = "coordinate.converting.edtdx";
        String PARAM_COORDINATE_CONVERTING_EDTDY = "coordinate.converting.edtdy";
        String PARAM_COORDINATE_CONVERTING_EDTDZ = "coordinate.converting.edtdz";
        String PARAM_COORDINATE_CONVERTING_EDTRX = "coordinate.converting.edtrx";
        String PARAM_COORDINATE_CONVERTING_EDTRY = "coordinate.converting.edtry";
        String PARAM_COORDINATE_CONVERTING_EDTRZ = "coordinate.converting.edtrz";
        String PARAM_COORDINATE_CONVERTING_EDTK = "coordinate.converting.edtk";

        String PARAM_MAP_PATH = "map.path";
        /**
         * Values for PARAM_MAP_PATH. The default map setting picks MAP_PATH_INNER.
         */
        String MAP_PATH_INNER = "inner";
        String MAP_PATH_OUTER = "outer";
    }
}
