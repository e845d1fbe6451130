/*
 * Caches the app's MainApplication for subclasses once onCreate runs. The field is null before
 * that, and the cast throws if the app's class is not MainApplication.
 */
package com.dallemex.rivermanager.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dallemex.rivermanager.MainApplication;

public class BaseActivity extends AppCompatActivity {
    protected MainApplication mMainApplication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMainApplication = (MainApplication) getApplication();
    }
}
