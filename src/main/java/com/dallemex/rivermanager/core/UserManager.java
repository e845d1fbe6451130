package com.dallemex.rivermanager.core;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class UserManager {
    /**
     * The app's config folder on external storage (SetupHelper.FOLDER_CONFIG).
     */
    public static File getUserConfigFile(Context context) {
        return new File(Environment.getExternalStorageDirectory(), SetupHelper.FOLDER_CONFIG);
    }
}
