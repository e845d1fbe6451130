/*
 * Hosts one WebFragment in ParentActivity's container, built with this activity's launch extras,
 * such as the "way" flag set by the login and guide screens. Activity results are forwarded
 * straight to the fragment, and Back is offered to the fragment first. Back that the fragment does
 * not use must be pressed twice within 2000 ms to finish. Destroying the screen stops GpsService
 * and ends the process.
 */
package com.dallemex.rivermanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.dallemex.rivermanager.GpsService;
import com.dallemex.rivermanager.fragment.WebFragment;
import com.dallemex.rivermanager.util.ApplicationsUtil;

public class MainActivity extends ParentActivity {

    private long mExitTime;

    private WebFragment mSelectWorkFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Fragment createFragment() {
        if (mSelectWorkFragment == null) {
            mSelectWorkFragment = new WebFragment();
            mSelectWorkFragment.setArguments(getIntent().getExtras());
        }

        return mSelectWorkFragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The fragment is created in ParentActivity.onCreate, so it exists by now. Because super
        // is not called, ParentActivity's map-location handling never runs for this screen.
        mSelectWorkFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the GPS service before ending the process, so nothing keeps running afterwards.
        getApplication().stopService(GpsService.getStartIntent(this.getApplicationContext()));
        System.exit(0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // When back() returns true the fragment has handled the key, for example by navigating
            // back inside itself, and the exit logic is skipped.
            if(mSelectWorkFragment.back()) {
                return true;
            }
            // A first press, or a press more than 2000 ms after the last one, shows the hint and
            // restarts the timer. A second press within 2000 ms finishes, which leads to onDestroy
            // and the process exit.
            if(System.currentTimeMillis() - mExitTime > 2000) {
                ApplicationsUtil.showMessage(mMainApplication, "再按一次退出程序");
                mExitTime = System.currentTimeMillis();
            }else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
