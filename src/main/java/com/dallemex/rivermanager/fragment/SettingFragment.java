/*
 * Empty fragment with no view or behaviour of its own.
 */
package com.dallemex.rivermanager.fragment;

import android.support.v4.app.Fragment;

public class SettingFragment extends Fragment {
}
