/*
 * Wraps one private SharedPreferences file that holds login and settings values. String getters
 * fall back to an empty string, boolean getters to false and the time to 0 when a key was never
 * written.
 */
package com.dallemex.rivermanager.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesHelper {

    public static final String PREF_FILE_NAME = "sh3h_pref_file";//SP文件名
    private static final String PREF_KEY_SYSTEM_ID = "PREF_KEY_SYSTEM_ID";
    private static final String PREF_KEY_PHONE_NUMBER = "PREF_KEY_PHONE_NUMBER";//手机号
    private static final String PREF_KEY_PASS_WORD = "PREF_KEY_PASS_WORD";//密码
    private static final String PREF_KEY_GPS = "PREF_KEY_GPS";//GPS
    private static final String PREF_KEY_REM_PASS = "PREF_KEY_REM_PASS";//记住密码
    private static final String PREF_KEY_KEEPERSN = "PREF_KEY_KEEPERSN";//河长ID
    private static final String PREF_KEY_DEFAULT_STREET = "PREF_KEY_DEFAULT_STREET";
    private static final String PREF_KEY_USE_TIME = "PREF_KEY_USE_TIME";

    private final SharedPreferences mPref;

    public PreferencesHelper(Context context) {
        mPref = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    }

    public void putSystemId(String systemId) {
        // apply updates memory at once and writes to disk in the background, so a later getter in
        // this process sees the new value immediately.
        mPref.edit().putString(PREF_KEY_SYSTEM_ID, systemId).apply();
    }

    public String getSystemId() {
        return mPref.getString(PREF_KEY_SYSTEM_ID, "");
    }

    public void putPhone(String phone) {
        mPref.edit().putString(PREF_KEY_PHONE_NUMBER, phone).apply();
    }

    public String getPhone() {
        return mPref.getString(PREF_KEY_PHONE_NUMBER, "");
    }

    public String getPassWord() {
        return mPref.getString(PREF_KEY_PASS_WORD, "");
    }

    public void setPassWord(String password) {
        // Unlike the other setters this uses commit, which writes to disk synchronously on the
        // calling thread.
        mPref.edit().putString(PREF_KEY_PASS_WORD, password).commit();
    }

    public void setKeeperSn(String keeperSn) {
        mPref.edit().putString(PREF_KEY_KEEPERSN, keeperSn).apply();
    }

    public String getKeeperSn() {
        return mPref.getString(PREF_KEY_KEEPERSN, "");
    }

    public void setRemember(boolean isRem) {
        mPref.edit().putBoolean(PREF_KEY_REM_PASS, isRem).apply();
    }

    public boolean getRemember() {
        return mPref.getBoolean(PREF_KEY_REM_PASS, false);
    }

    public void setGps(boolean uploadGps) {
        mPref.edit().putBoolean(PREF_KEY_GPS, uploadGps).apply();
    }

    public boolean getGps() {
        return mPref.getBoolean(PREF_KEY_GPS, false);
    }

    public void putTime(long time) {
        mPref.edit().putLong(PREF_KEY_USE_TIME, time).apply();
    }

    public long getTime() {
        return mPref.getLong(PREF_KEY_USE_TIME, 0);
    }

    public void clear() {
        // Removes every key in the file, including the remember flag and the GPS setting, so every
        // getter returns its default afterwards.
        mPref.edit().clear().apply();
    }

}
