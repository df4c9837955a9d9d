/*
 * Service that puts OverlayView into a system window and builds the list of home-screen packages
 * that controls where the overlay may appear. onCreate adds the window, then sends message 0 to
 * ServiceMessageHandler, which calls loadHomePackages to fill AppState.cachedList. While that list
 * is null or empty, refreshVisibility shows the overlay based only on the switch. onDestroy
 * removes the window and clears the static instance.
 */
package com.lanvovia.sd.mobileclient.ui.desktop;

import android.app.Service;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.IBinder;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.config.AppState;

import java.util.ArrayList;
import java.util.List;

public class SurfDeskTopService extends Service {

    public static SurfDeskTopService instance = null;
    private WindowManager windowManager;
    private LayoutParams layoutParams;
    private OverlayView overlayView = null;
    private Handler handler = new ServiceMessageHandler(this);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        // Only the first created instance is stored in the static field; onDestroy clears it.
        if (instance == null) {
            instance = this;
        }
        // The window is added before the package list is requested, so the first refresh passes
        // may run with no list.
        showOverlay();
        handler.sendEmptyMessage(0);
    }

    @Override
    public void onDestroy() {
        if (overlayView != null) {
            // Removes the window before dropping the reference, so the window manager no longer
            // holds the view.
            windowManager.removeView(overlayView);
            overlayView = null;
        }
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    public void showOverlay() {

        // Resets the window to the top-left corner at 0,0 on each call. A second call updates the
        // existing window instead of adding another view.
        windowManager = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);

        layoutParams = ((MainApplication) getApplication()).getLayoutParams();
        // TYPE_PHONE draws above other apps. FLAG_NOT_FOCUSABLE keeps key input going to the app
        // underneath, while touches on the overlay still reach it.
        layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.flags |= LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.width = LayoutParams.WRAP_CONTENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        if (overlayView == null) {
            overlayView = new OverlayView(this);
            windowManager.addView(overlayView, layoutParams);
        } else {
            windowManager.updateViewLayout(overlayView, layoutParams);
        }

    }

    /**
     * Replaces AppState.cachedList with a new list holding the package of each activity that
     * answers the home intent. A package with several home activities appears more than once.
     */
    final void loadHomePackages() {

        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        final List<ResolveInfo> resolveInfos = this.getPackageManager().queryIntentActivities(intent, 0);
        AppState.cachedList = new ArrayList<String>();
        for (final ResolveInfo resolveInfo : resolveInfos) {
            final ActivityInfo list = resolveInfo.activityInfo;
            AppState.cachedList.add(list.packageName);
        }

    }


}
