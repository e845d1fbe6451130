/*
 * Supplies ParentActivity with one PDFFragment, built on first request and given this activity's
 * launch intent extras as its arguments.
 */
package com.dallemex.rivermanager.activity;

import android.support.v4.app.Fragment;

import com.dallemex.rivermanager.fragment.PDFFragment;

public class PDFActivity extends ParentActivity {

    private PDFFragment mPDFFragment;

    @Override
    public Fragment createFragment() {
        if(mPDFFragment == null) {
            mPDFFragment = new PDFFragment();
            mPDFFragment.setArguments(getIntent().getExtras());
        }
        return mPDFFragment;
    }
}
