/*
 * Supplies ParentActivity with one ChangePasswordFragment, built on first request and given this
 * activity's launch intent extras as its arguments, so the fragment reads whatever the caller put
 * into the intent.
 */
package com.dallemex.rivermanager.activity;

import android.support.v4.app.Fragment;

import com.dallemex.rivermanager.fragment.ChangePasswordFragment;

public class ChangePasswordActivity extends ParentActivity {

    private ChangePasswordFragment mChangePasswordFragment;

    @Override
    public Fragment createFragment() {
        if(mChangePasswordFragment == null) {
            mChangePasswordFragment = new ChangePasswordFragment();
            mChangePasswordFragment.setArguments(getIntent().getExtras());
        }
        return mChangePasswordFragment;
    }
}
