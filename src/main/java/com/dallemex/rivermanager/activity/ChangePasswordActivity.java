package com.dallemex.rivermanager.activity;

import android.support.v4.app.Fragment;

import com.dallemex.rivermanager.fragment.ChangePasswordFragment;

public class ChangePasswordActivity extends ParentActivity {

    private ChangePasswordFragment mPDFFragment;

    @Override
    public Fragment createFragment() {
        if(mPDFFragment == null) {
            mPDFFragment = new ChangePasswordFragment();
            mPDFFragment.setArguments(getIntent().getExtras());
        }
        return mPDFFragment;
    }
}
