/*
 * Lets a fragment report an action code, itself and an optional extra.
 */
package com.lanvovia.sd.mobileclient.ui.fragments;

import android.support.v4.app.Fragment;

public interface FragmentActionListener {
    public void onFragmentAction(int action, Fragment fragment, Object extra);
}
