/*
 * Prepares and removes the app's working folders under the external storage root.
 * initDefaultConfigFile creates the root, config, images, sounds, update and log folders, and
 * copies each asset listed under "config" into the config folder. clearConfigFiles deletes the
 * config, data, images, sounds, update and www trees through deleteFile, and leaves log, user and
 * map in place. The static initUserConfig writes default settings from ConfigHelper into a
 * per-account folder, and deleteConfig deletes a file tree. Paths are rebuilt from
 * Environment.getExternalStorageDirectory() and the FOLDER_ constants on every call; the only
 * instance state is the Context.
 */
package com.dallemex.rivermanager.core;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.util.Log;

import com.dallemex.rivermanager.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 功能：客户端首次打开时的初始化辅助工具类
 */

public class SetupHelper {

    private static final String TAG = "SetupHelper";
    /**
     * Read only by initDefaultConfigFile, for getAssets; a null Context makes that method fail
     * inside its try and return false.
     */
    private Context mContext = null;
    public static final String FILE_MAP_CONFIG = "map.properties";
    public static final String FILE_SYSTEM_CONFIG = "system.properties";
    public static final String FILE_USER_CONFIG = "user.properties";
    public static final String FILE_VERSION_UPDATE = "versions.properties";
    public static final String FILE_WORDS = "words.xml";
    public static final String FILE_USER = "users.xml";
    public static final String FILE_ONLINE_USER = "online-users.xml";
    public static final String FILE_USER_LOGIN = "login.properties";
    public static final String DB_NAME = "main.cbj";

    /**
     * Each FOLDER_ path is relative to the external storage root, so FOLDER_CONFIG resolves to
     * <external root>/sh3h/rivermanager/config.
     */
    public static final String FOLDER_ROOT = "sh3h/rivermanager";
    public static final String FOLDER_CONFIG = FOLDER_ROOT + "/config"; //配置文件夹
    public static final String FOLDER_DATA = FOLDER_ROOT + "/data"; //数据缓存区
    public static final String FOLDER_USER = FOLDER_ROOT + "/user"; //用户操作历史设置
    public static final String FOLDER_MAP = FOLDER_ROOT + "/map"; //地图数据根目录
    public static final String FOLDER_SOUNDS = FOLDER_ROOT + "/sounds"; //音频存储区
    public static final String FOLDER_IMAGES = FOLDER_ROOT + "/images"; //图像保存区
    public static final String FOLDER_UPDATE = FOLDER_ROOT + "/update"; //版本更新
    public static final String FOLDER_WWW = FOLDER_ROOT + "/www"; //webapp目录
    public static final String FOLDER_LOG = FOLDER_ROOT + "/log"; //日志目录

    //用户设置信息
    public static final String INFO_USER_ACCOUNT = "account";
    public static final String INFO_USER_PASSWORD = "password";

    public SetupHelper(Context context) {
        this.mContext = context;
    }

    /**
     * 复制assets/config下默认的配置文件到SD卡目录中,文件已存在则不进行覆盖
     *
     * @return 出错则返回false
     */

    public boolean initDefaultConfigFile() {

        // Every step shares one try, so the first exception skips all later folder creation and
        // copying, and the method returns false.
        try {
            File rootAppFolder = Environment.getExternalStorageDirectory();
            //创建程序根目录
            File folder = new File(rootAppFolder, FOLDER_ROOT);
            if (!folder.exists()) {
                // mkdirs also creates any missing parent folders.
                folder.mkdirs();
            }

            //创建配置文件保存目录
            folder = new File(rootAppFolder, FOLDER_CONFIG);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            //加载assets目录下面的文件
            AssetManager assetManager = mContext.getAssets();
            // list gives names relative to "config", so each name gets the "config/" prefix again
            // when it is opened below.
            String[] files = assetManager.list("config");

            //config目录不为空
            if (files.length > 0) {
                //将配置文件复制到目标目录中去,供运行中读取
                for (String filename : files) {
                    // For an asset named a.properties the target is
                    // <root>/sh3h/rivermanager/config/a.properties.
                    File configFile = new File(rootAppFolder, FOLDER_CONFIG + "/" + filename);
                    if (!configFile.exists()) {
                        InputStream is = assetManager.open("config/" + filename);
                        FileOutputStream fos = new FileOutputStream(configFile);
                        Log.e("main", fos + ":fos");
                        // Copies in 256-byte chunks until read returns -1 at the end of the
                        // stream.
                        byte[] buffer = new byte[256];
                        int len = is.read(buffer);
                        while (len > 0) {
                            fos.write(buffer, 0, len);
                            len = is.read(buffer);
                        }
                        //清理缓存区
                        fos.flush();
                        //关闭文件操作
                        fos.close();
                        is.close();
                    }

                }
            }
            //配置文件拷贝end ######################
            //创建多媒体保存目录
            File _pictureFileDir = new File(rootAppFolder, FOLDER_IMAGES);
            if (!_pictureFileDir.exists()) {
                _pictureFileDir.mkdirs();
            }
            File _soundFileDir = new File(rootAppFolder, FOLDER_SOUNDS);
            if (!_soundFileDir.exists()) {
                _soundFileDir.mkdirs();
            }

            File updateFiles = new File(rootAppFolder, FOLDER_UPDATE);
            if(!updateFiles.exists()) {
                updateFiles.mkdirs();
            }

            File logFiles = new File(rootAppFolder, FOLDER_LOG);
            if(!logFiles.exists()) {
                logFiles.mkdirs();
            }

            return true;
        } catch (Exception err) {
            err.printStackTrace();
            LogUtil.i(TAG, "---initDefaultConfigFile---%s", err.getMessage());
        }

        return false;
    }


    /**
     * Returns true once every existing folder has been visited, because deleteFile does not report
     * failed deletions.
     */
    public boolean clearConfigFiles() {

        try {
            File rootAppFolder = Environment.getExternalStorageDirectory();

            // Each folder is checked first, so a missing one is skipped and does not count as an
            // error.
            File configfile = new File(rootAppFolder,
                    SetupHelper.FOLDER_CONFIG);
            if (configfile.exists()) {
                deleteFile(configfile);
            }
            File datafile = new File(rootAppFolder, SetupHelper.FOLDER_DATA);
            if (datafile.exists()) {
                deleteFile(datafile);
            }
            File imagesfile = new File(rootAppFolder,
                    SetupHelper.FOLDER_IMAGES);
            if (imagesfile.exists()) {
                deleteFile(imagesfile);
            }
            File soundfile = new File(rootAppFolder, SetupHelper.FOLDER_SOUNDS);
            if (soundfile.exists()) {
                deleteFile(soundfile);
            }
            File updatefile = new File(rootAppFolder,
                    SetupHelper.FOLDER_UPDATE);
            if (updatefile.exists()) {
                deleteFile(updatefile);
            }
            File wwwfile = new File(rootAppFolder, SetupHelper.FOLDER_WWW);
            if (wwwfile.exists()) {
                deleteFile(wwwfile);
            }
            return true;
        } catch (Exception err) {
            err.printStackTrace();
            LogUtil.i(TAG, "---clearConfigFiles---%s", err.getMessage());
        }

        return false;
    }

    /**
     * 复制文件或者文件夹
     *
     * @param assetManager getAssets()
     * @param filename     eg:"config"
     * @param newFilename  eg: mnt/sdcard/xxx/platform/conf
     */
    private void copy(AssetManager assetManager, String filename, String newFilename) {

        // Recursive asset copy: a path whose list is non-empty is treated as a folder, and any
        // other path is opened as a file. Example: copy(am, "config", dir) lists a.properties and
        // recurses with "config/a.properties" and dir + "/a.properties", which lists nothing and
        // is copied byte by byte.
        if (assetManager == null || filename == null || newFilename == null) {
            return;
        }
        try {
            String[] files = assetManager.list(filename);
            if (files.length > 0) {
                File newFile = new File(newFilename);
                if (!newFile.exists()) {
                    // mkdir creates only the last level, so the parent of newFilename must already
                    // exist.
                    newFile.mkdir();
                }
                for (String fileStr : files) {
                    String src = filename + "/" + fileStr;
                    String des = newFilename + "/" + fileStr;
                    copy(assetManager, src, des);

                    // Cutting the last segment from src and des gives back the filename and
                    // newFilename that this loop pass started with.
                    filename = src.substring(0, src.lastIndexOf('/'));
                    newFilename = des.substring(0, des.lastIndexOf('/'));
                }
            } else {
                File newFile = new File(newFilename);
                // A target that already exists is kept and not overwritten.
                if (!newFile.exists()) {
                    InputStream is = assetManager.open(filename);
                    FileOutputStream fos = new FileOutputStream(newFile);
                    byte[] buffer = new byte[256];
                    int len = is.read(buffer);
                    while (len > 0) {
                        fos.write(buffer, 0, len);
                        len = is.read(buffer);
                    }
                    //清理缓存区
                    fos.flush();
                    //关闭文件操作
                    fos.close();
                    is.close();
                }
            }
        } catch (Exception err) {
            // Errors are printed and not rethrown, so the method returns normally.
            err.printStackTrace();
        }

    }

    /**
     * 递归删除文件夹或者配置文件
     *
     * @param file 文件
     */

    private void deleteFile(File file) {
        // A path that does not exist is neither a file nor a directory, so nothing is done.
        if (file.isFile()) {
            file.delete();
        } else if (file.isDirectory()) {
            // Children are removed depth-first before the directory itself, because File.delete
            // fails on a directory that is not empty; listFiles gives null on an I/O error, and
            // that case is skipped.
            File[] files = file.listFiles();
            if (files != null && files.length != 0) {
                for (File file1 : files) {
                    deleteFile(file1);
                }
            }
            file.delete();
        }
    }

    /**
     * 功  能：登录时初始化用户配置文件
     *
     * @param account 账号
     * @return 配置情况：成功/失败
     */
    public static boolean initUserConfig(String account) {
        // For account u01 the settings file is <root>/sh3h/rivermanager/user/u01/user.properties;
        // the method reaches only the return true at its end.
        File rootAppFolder = Environment.getExternalStorageDirectory();
        // 创建user配置文件
        File configDir = new File(rootAppFolder, FOLDER_USER + "/" + account);
        File userConfigFile = new File(configDir, FILE_USER_CONFIG);
        // An existing settings file is left as it is, so values stored on an earlier login are not
        // reset to the defaults.
        if (!userConfigFile.exists()) {
            configDir.mkdirs();
            ConfigHelper.loadDefaultUserSetting().writeToFile(userConfigFile.getPath());
        }

        return true;

    }

    /**
     * 功  能：递归删除配置
     *
     * @param configFile 要删除的文件或文件夹
     * @return true 表示删除成功，false 指错误或无权限
     */
    public static boolean deleteConfig(File configFile) {
        // A missing path returns false at once, before anything is deleted.
        if (!configFile.exists()) {
            return false;
        }
        if (configFile.isFile()) {
            configFile.delete();
        } else if (configFile.isDirectory()) {
            // For a directory, its children are deleted first, so that the final delete below acts
            // on an empty directory and its result becomes the return value.
            File[] files = configFile.listFiles();
            for (int i = 0; i < files.length; i++) {
                deleteConfig(files[i]);
            }
        }
        return configFile.delete();

    }

    /**
     * 功  能：获取文件夹中的文件数量
     *
     * @param path 路径
     * @param file 文件夹名
     * @return 文件夹中的文件数量
     */
    public int lengFile(File path, String file) {
        // list counts the direct entries of path/file, files and subfolders alike, without
        // recursing; a regular file also gives null and therefore 0.
        File subFile = new File(path, file);

        // A folder that does not exist yet holds no files.
        String[] names = subFile.list();
        int length = names == null ? 0 : names.length;

        if (length == 0) {
            return 0;
        }
        return length;
    }

    /**
     * Null or unparsable text gives 0, so "abc" and "0" both return 0.0, while "3.5" returns 3.5.
     */
    private double getDouble(String str) {
        if (str == null) {
            return 0;
        }
        try {
            return Double.parseDouble(str);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

}
