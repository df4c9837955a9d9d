/*
 * Handles a tap on the enter button of the last guide page: it stores that the guide has been
 * seen, hides the guide, shows the splash logo and starts CopyDbTask.
 */
package com.lanvovia.sd.mobileclient;

import android.content.SharedPreferences;
import android.view.View;

class EnterClickListener implements View.OnClickListener {

    final LoadingActivity activity;

    EnterClickListener(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.firstLaunch = false;
        SharedPreferences.Editor editor = activity.firstLaunchPrefs.edit();
        editor.putBoolean("first_launcher", activity.firstLaunch);
        // commit() writes synchronously, so the false flag is already saved when onStart reads
        // "first_launcher" again on a later start.
        editor.commit();
        activity.setGuideVisible(activity.firstLaunch);
        new CopyDbTask(activity, activity).execute();
    }

}
