/*
 * Checks the daily balance and data warnings end to end against StandInServer. Each test logs a
 * number in, opens HomeActivity on its settings tab, turns the warnings on and types a threshold
 * into the dialog that a row opens. Saving the threshold can post a notification at once: id 1 for
 * balance, id 2 for data. The alarms armed when the screen opened are then looked up in the shadow
 * AlarmManager by receiver class and fired by hand. setUp logs out, binds the push service and
 * clears AlarmScheduler's static instance, so no test inherits another's user or scheduler.
 */
package com.lanvovia.sd.mobileclient.ui.fragments.setting.logic;

import static com.lanvovia.sd.mobileclient.ScreenTestSupport.bindPushService;
import static com.lanvovia.sd.mobileclient.ScreenTestSupport.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.ui.activity.HomeActivity;
import com.lanvovia.sd.server.StandInServer;

import java.lang.reflect.Field;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/** The daily balance and data warnings: the settings screen's threshold, then the day's alarms. */
@RunWith(RobolectricTestRunner.class)
public class CharAlarmBroadCastTest {
    private Application app;
    private NotificationManager notifications;
    /**
     * Set by warn and replaced on the simulated restart; nextAlarmGoesOff reads the AlarmManager
     * through it, so warn must run first.
     */
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        StandInServer.ensureStarted();
        MainApplication.getInstance().logout();
        app = RuntimeEnvironment.getApplication();
        // the log-in screen binds the push service
        bindPushService();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // the scheduler keeps the context of the first test that used it
        Field instance = AlarmScheduler.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // With the static cleared, the next use builds a scheduler on this test's application, so
        // its alarms land in the AlarmManager the shadow inspects here.
        instance.set(null, null);
    }

    /**
     * Every caller passes () -> false, so this always runs all 50 rounds of idle plus 20 ms sleep,
     * about a second, giving other threads time to post their results to the main looper.
     */
    private static void idleFor(Callable<Boolean> done) throws Exception {
        idle(50, done);
    }

    private static void idle(int steps, Callable<Boolean> done) throws Exception {
        for (int i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) return;
            Thread.sleep(20);
        }
    }

    /** Logs the number in and sets the balance warning at 20 yuan on the settings screen. */
    private void warnUnder20(String number, String password) throws Exception {
        warn(number, password, R.id.mob_cha_warn_layout, R.id.char_value_et, "20");
    }

    /** Logs the number in, turns the warnings on and sets a threshold in the dialog that the row opens. */
    private void warn(String number, String password, int row, int field, String value) throws Exception {
        logIn(number, password);
        home = settingsTab();
        home.findViewById(R.id.flow_warn_iv).performClick();
        threshold(row, field, value);
    }

    /** The main screen on its settings tab. */
    private static HomeActivity settingsTab() {
        return Robolectric.buildActivity(HomeActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("sdcmcc://4"))).setup().get();
    }

    /** Sets a threshold in the dialog that the row opens. */
    private void threshold(int row, int field, String value) throws Exception {
        home.findViewById(row).performClick();
        // Returns the most recently shown dialog, so the row click must open one or the field
        // lookup acts on an older dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(field)).setText(value);
        dialog.findViewById(R.id.confirmButton).performClick();
        // Waits for the save and the check it starts, whose notification the tests assert straight
        // after.
        idleFor(() -> false);
    }

    /** The next of the day's balance (or data) alarms, armed when the main screen opened, goes off. */
    private void nextAlarmGoesOff() throws Exception {
        nextAlarmGoesOff(CharAlarmBroadCast.class);
    }

    private void nextAlarmGoesOff(Class<?> receiver) throws Exception {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // An alarm matches when the component of the Intent saved in its PendingIntent is this
            // receiver; only the first match is fired.
            if (new ComponentName(app, receiver).equals(shadowOf(alarm.operation).getSavedIntent().getComponent())) {
                alarms.fireAlarm(alarm);
                idleFor(() -> false);
                return;
            }
        }
        fail("no alarm");
    }

    @Test
    public void aBalanceUnderTheThresholdIsWarnedOnceADay() throws Exception {
        warnUnder20("13800000002", "654321");
        assertNotNull(shadowOf(notifications).getNotification(1));
        notifications.cancelAll();
        nextAlarmGoesOff();
        nextAlarmGoesOff();
        // Neither alarm posts id 1 again because this number was already warned today.
        assertNull(shadowOf(notifications).getNotification(1));
    }

    @Test
    public void aBalanceAboveTheThresholdIsNotWarned() throws Exception {
        // Number 13800000001 gets no warning at a 20 yuan threshold, so its balance is not under
        // 20.
        warnUnder20("13800000001", "123456");
        nextAlarmGoesOff();
        assertNull(shadowOf(notifications).getNotification(1));
    }

    @Test
    public void lessDataLeftThanTheThresholdIsWarnedAndAgainAfterARestartByTheNextDaysAlarm() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        try {
            // Moving from GMT-12:00 to GMT+14:00 shifts local time by 26 hours: 12:00 UTC reads
            // 00:00 on day D, then 02:00 on day D+1.
            TimeZone.setDefault(TimeZone.getTimeZone("GMT-12:00"));
            warn("13800000001", "123456", R.id.flow_warn_layout, R.id.value_et, "5000");
            threshold(R.id.mob_cha_warn_layout, R.id.char_value_et, "100");
            assertNotNull(shadowOf(notifications).getNotification(2));
            notifications.cancelAll();
            // a restart: the tab shows the saved values and keeps them
            home = settingsTab();
            // Data values are shown with an M suffix; the balance value has no unit.
            assertEquals("5000M", ((TextView) home.findViewById(R.id.flow_warn_value_tv)).getText().toString());
            assertEquals("100", ((TextView) home.findViewById(R.id.char_warn_value_tv)).getText().toString());
            // 26 hours on: the next day on the device's clock
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+14:00"));
            nextAlarmGoesOff(FlowAlarmBroadCast.class);
            assertNotNull(shadowOf(notifications).getNotification(2));
        } finally {
            // Restores the zone so later tests in the same JVM see their usual clock.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void moreDataLeftThanTheThresholdIsNotWarned() throws Exception {
        // A threshold of 100 M is below what this number has left, so the alarm posts no id 2.
        warn("13800000001", "123456", R.id.flow_warn_layout, R.id.value_et, "100");
        nextAlarmGoesOff(FlowAlarmBroadCast.class);
        assertNull(shadowOf(notifications).getNotification(2));
    }
}
