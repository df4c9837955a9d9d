/*
 * Tests the desktop floating window. A logged-in user turns the float switch on in the settings
 * tab. A launcher is then set as the top running task and SurfDeskTopService is created. The test
 * finds the OverlayView the service added to the window manager and waits for the balance from
 * StandInServer. Touches on the window then switch between its small form, showing data use, and
 * its big form, showing the balance.
 */
package com.lanvovia.sd.mobileclient.ui.desktop;

import static com.lanvovia.sd.mobileclient.ScreenTestSupport.bindPushService;
import static com.lanvovia.sd.mobileclient.ScreenTestSupport.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.ui.activity.HomeActivity;
import com.lanvovia.sd.server.StandInServer;

import java.util.Collections;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The floating window on the desktop. */
@RunWith(RobolectricTestRunner.class)
public class SurfDeskTopServiceTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.ensureStarted();
        MainApplication.getInstance().logout();
        // the log-in screen binds the push service
        bindPushService();
    }

    /**
     * Polls up to 250 rounds. Each round runs the main looper's pending tasks without moving its
     * clock, then sleeps 20 ms, which gives at least 5 s of wall time before failing.
     */
    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) return;
            Thread.sleep(20);
        }
        fail("not shown");
    }

    @Test
    public void theWindowShowsOnceTheSwitchIsOnAndATapOpensTheBigOne() throws Exception {
        logIn("13800000001", "123456");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("sdcmcc://4"))).setup().get();
        home.findViewById(R.id.float_msg_swith_iv).performClick();

        Context app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningTaskInfo desktop = new ActivityManager.RunningTaskInfo();
        desktop.topActivity = new ComponentName("com.android.launcher", "com.android.launcher.Launcher");
        // The running-task list holds a single task whose top activity is a launcher, and the
        // service is created only after it is set.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(desktop));
        Robolectric.buildService(SurfDeskTopService.class).create();
        View window = null;
        // Keeps the last OverlayView among all views the shadow window manager holds.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            if (v instanceof OverlayView) window = v;
        }
        TextView balance = window.findViewById(R.id.big_char_tv);
        // The balance arrives asynchronously from the server, so its text is awaited before the
        // visibility checks.
        await(() -> "58.2元".equals(balance.getText().toString()));
        assertEquals(View.VISIBLE, window.getVisibility());
        View flow = window.findViewById(R.id.overlay_gprs_value);
        // The window starts in its small form: the data value is shown and the balance is not.
        assertTrue(flow.isShown() && !balance.isShown());

        // a tap on the small window opens the big one
        int[] at = new int[2];
        flow.getLocationInWindow(at);
        // Down and up at the same point one pixel inside the data value, with no movement between,
        // make a tap.
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 1, at[1] + 1, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, at[0] + 1, at[1] + 1, 0));
        assertTrue(balance.isShown() && !flow.isShown());
        // The hide button returns the window to its small form.
        window.findViewById(R.id.hide_iv).performClick();
        assertTrue(flow.isShown() && !balance.isShown());
    }
}
