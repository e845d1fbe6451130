/*
 * Routes a launch to the login screen or the main screen based on what PreferencesHelper saved. An
 * empty saved phone sends the user to LoginActivity. A login time 7 or more local calendar days
 * old shows an expiry toast and also sends the user to LoginActivity. Otherwise it refreshes the
 * saved time, opens the local database through DataManager and starts MainActivity.
 */
package com.dallemex.rivermanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.widget.Toast;

import com.dallemex.datautils.DataManager;
import com.dallemex.rivermanager.core.SetupHelper;
import com.dallemex.rivermanager.util.PreferencesHelper;

import java.io.File;
import java.util.Date;
import java.util.TimeZone;

public class GuideActivity extends BaseActivity {
    PreferencesHelper preferencesHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferencesHelper = new PreferencesHelper(getApplicationContext());
        String phone = preferencesHelper.getPhone();
        long time = preferencesHelper.getTime();

        // The phone is written by LoginActivity only after a successful online login, so an empty
        // value means no login has happened yet.
        if(TextUtils.isEmpty(phone)){
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }else {

            // Counted from the last saved time. A value of 6 still passes and 7 forces a new
            // login.
            int days = daysOfTwo(new Date(time));
            if (days >= 7) {
                Toast.makeText(GuideActivity.this, "登录过期请重新登录", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(this, LoginActivity.class));

                finish();
            } else {
                // Saving the time on each accepted launch makes the 7-day window run from the last
                // launch rather than from the original login.
                preferencesHelper.putTime(System.currentTimeMillis());
                if (!TextUtils.isEmpty(phone)) {
                    File root = Environment.getExternalStorageDirectory();
                    File dir = new File(root, SetupHelper.FOLDER_DATA);
                    File dbFile = new File(dir, SetupHelper.DB_NAME);
                    // DataManager must be initialised with the database on external storage, under
                    // SetupHelper's folder and name, before MainActivity uses it.
                    DataManager.getInstance().init(dbFile.getPath(), mMainApplication);
                    // Passes "way" as true, the same extra LoginActivity sets after an online
                    // login.
                    startActivity(new Intent(this, MainActivity.class).putExtra("way", true));

                    finish();
                } else {

                    startActivity(new Intent(this, LoginActivity.class));

                    finish();
                }
            }
        }

    }

    /**
     * Shifting each instant by the zone offset and integer-dividing by a day gives a local day
     * number for each. For example, a saved time of 23:00 yesterday and a current time of 01:00
     * today give 1, not 0. A saved time in the future gives a negative result.
     */
    public int daysOfTwo(Date fDate) {
        // Calendar days in the local zone; counted across a year's end too.
        TimeZone zone = TimeZone.getDefault();
        long now = System.currentTimeMillis();
        long day1 = (now + zone.getOffset(now)) / DateUtils.DAY_IN_MILLIS;
        long day2 = (fDate.getTime() + zone.getOffset(fDate.getTime())) / DateUtils.DAY_IN_MILLIS;
        return (int) (day1 - day2);
    }
}
