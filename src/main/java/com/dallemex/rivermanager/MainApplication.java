/*
 * Application class that, on creation, makes sure the user config location exists as a directory.
 * It also offers static helpers for comparing dotted version strings and copying asset trees to
 * disk, plus instance helpers that build external storage paths and list writable storage mount
 * points.
 */
package com.dallemex.rivermanager;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.dallemex.rivermanager.core.UserManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MainApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        createConfig();
    }

    private void createConfig() {
        // The returned path is created as a directory, with any missing parents, when it does not
        // exist.
        File file = UserManager.getUserConfigFile(getApplicationContext());
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Returns a negative, zero or positive difference, not just -1, 0 or 1. At each position the
     * longer segment wins, so "1.10" beats "1.9" because segment lengths 2 and 1 give 1. Segments
     * of equal length compare as strings. If all shared segments match, more segments wins, so
     * "1.3" against "1.3.1" gives -1.
     */
    public static int compareVersion(String version1, String version2) {
        String[] v1 = version1.split("\\.");
        String[] v2 = version2.split("\\.");
        int len = Math.min(v1.length, v2.length);
        int diff = 0;
        for (int j = 0; j < len; j++) {
            diff = v1[j].length() - v2[j].length();
            if (diff != 0) {
                break;
            }
            diff = v1[j].compareTo(v2[j]);
            if (diff != 0) {
                break;
            }
        }
        diff = diff != 0 ? diff : v1.length - v2.length;
        return diff;

    }

    /**
     * Copy the assets to the specified directory.
     *
     * @param context       Context
     * @param srcSourceName Source name (asset directory, the corresponding asset)
     * @param destDirName   Destination directory (for example: "/ data / data /" + Context.getPackageName () + "/ files /" + dest,
     *                      general storage path: Environment.getExternalStorageDirectory () .getAbsolutePath () + File.separator + dest)
     */
    public static void copyAssets(Context context, String srcSourceName, String destDirName) {
        try {
            // A non-empty listing means the source is an asset directory: the destination
            // directory is created and each entry is copied recursively. An empty listing is
            // treated as a single file.
            String[] fileNames = context.getAssets().list(srcSourceName);
            if (fileNames.length > 0) {
                File file = new File(destDirName);
                file.mkdirs();
                for (String fileName : fileNames) {
                    copyAssets(context, srcSourceName + "/" + fileName, destDirName + "/" + fileName);
                }
            } else {
                // Copies in 1 KB chunks. Any exception, including a source that cannot be opened,
                // is printed and swallowed, so the caller gets no failure signal.
                try (InputStream is = context.getAssets().open(srcSourceName);
                     FileOutputStream fos = new FileOutputStream(new File(destDirName))) {
                    byte[] buffer = new byte[1024];
                    int byteCount;
                    while ((byteCount = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, byteCount);
                    }
                    fos.flush();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public boolean getIsVersionNumber() {
        // Checks the character at index 2 of the release string; for example, "4.4.2" gives 4,
        // which returns true. A release such as "15" has none, which returns false.
        return Build.VERSION.RELEASE.length() > 2 && Build.VERSION.RELEASE.charAt(2) == '4';
    }

    public String getSDDataBasePath(boolean isVersion) {
        // Database file path inside the folder chosen by getSDFilePath.
        return getSDFilePath(isVersion) + "/DzgasPDA.db";
    }

    public boolean existsSD() {
        // True only for storage mounted read-write; MEDIA_MOUNTED_READ_ONLY gives false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public String getSDFilePath(boolean isVersion) {
        Map<String, String> map = System.getenv();
        // Without a secondary storage the primary external storage is used.
        String root = map.get("SECONDARY_STORAGE");
        if (root == null) {
            root = Environment.getExternalStorageDirectory().getPath();
        }
        // isVersion picks the Android/data subfolder; otherwise the other fixed folder is used.
        return root + (isVersion ? "/Android/data/com.dallemex.citymanager" : "/sh3h");
    }

    private List<String> getExtSDCardPaths() {
        List<String> paths = new ArrayList<>();
        String extFileStatus = Environment.getExternalStorageState();
        File extFile = Environment.getExternalStorageDirectory();
        // The default external storage goes first when it is mounted and is a writable directory.
        if (extFileStatus.equals(Environment.MEDIA_MOUNTED) && extFile.exists()
                && extFile.isDirectory() && extFile.canWrite()) {
            paths.add(extFile.getAbsolutePath());
        }
        try {
            // 读取 mount 命令的输出以查找可写的外部存储挂载点
            Runtime runtime = Runtime.getRuntime();
            String path = "mount";
            Process proc = runtime.exec(path);
            InputStream is = proc.getInputStream();
            InputStreamReader isr = new InputStreamReader(is);
            String line;
            BufferedReader br = new BufferedReader(isr);
            while ((line = br.readLine()) != null) {
                String[] fields;
                // Only lines mentioning fat, fuse or storage are considered, and lines with any of
                // the excluded words are skipped.
                if (!(line.contains("fat") || line.contains("fuse") || line.contains("storage"))) {
                    continue;
                }
                if (line.contains("secure")) continue;
                if (line.contains("asec")) continue;
                if (line.contains("firmware")) continue;
                if (line.contains("shell")) continue;
                if (line.contains("obb")) continue;
                if (line.contains("legacy")) continue;
                if (line.contains("data")) continue;
                // The line is split on single spaces, and the second field is taken as the mount
                // point.
                fields = line.split(" ");
                if (1 >= fields.length) {
                    continue;
                }
                path = fields[1];
                if (!path.contains("/")) {
                    continue;
                }
                if (path.contains("data") || path.contains("Data")) {
                    continue;
                }

                File extraFile = new File(path);
                if (extraFile.exists() && extraFile.isDirectory() && extraFile.canWrite()) {
                    //此目录为文件目录，不是文件
                    if (!path.equals(extFile.getAbsolutePath())) {
                        //和默认目录路径相同的需要去除
                        paths.add(path);
                    }
                }
            }
            // An IOException is printed, and the paths gathered so far are still returned.
            br.close();
            proc.destroy();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return paths;
    }


}
