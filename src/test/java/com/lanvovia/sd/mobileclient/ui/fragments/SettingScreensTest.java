/*
 * Robolectric tests of the settings tab and the my-mobile tab against StandInServer. Settings
 * tests check that switch states are saved in shared preferences. Other checks: the data warning
 * needs a login and raises a notification, and the help page loads in the web view with the login
 * cookie. The upgrade test starts a second server on a free port, from a copy of the data whose
 * app version is raised. It points the client at that server and drives a download that a
 * broadcast pauses and resumes, ending in an install intent. The my-mobile test compares the
 * summary figures with values computed from the server data.
 */
package com.lanvovia.sd.mobileclient.ui.fragments;

import static com.lanvovia.sd.mobileclient.ScreenTestSupport.bindPushService;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.ScreenTestSupport;
import com.lanvovia.sd.mobileclient.ui.activity.HomeActivity;
import com.lanvovia.sd.mobileclient.ui.activity.WebViewAcitivty;
import com.lanvovia.sd.mobileclient.utils.PreferenceHelper;
import com.lanvovia.sd.server.StandInServer;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDate;
import java.time.Period;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/** The settings tab (switches, data warning, upgrade download, help page) and the my-mobile tab, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {
    private Application app;
    private NotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        StandInServer.ensureStarted();
        MainApplication.getInstance().logout();
        app = RuntimeEnvironment.getApplication();
        bindPushService();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Runs up to steps rounds, each advancing the looper clock by 100 ms and then sleeping 20 ms.
     * It returns early once done is true but never fails; idle(20, () -> false) simply runs all 20
     * rounds.
     */
    private static void idle(int steps, Callable<Boolean> done) throws Exception {
        for (int i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.call()) return;
            Thread.sleep(20);
        }
    }

    /** Idles until done, for up to a minute of real time; fails with the latest toast otherwise. */
    private static void await(Callable<Boolean> done) throws Exception {
        // Checks done before every round and stops after 60 s of wall time. The final check then
        // decides, and the latest toast goes into the failure message as a hint.
        for (long end = System.currentTimeMillis() + 60000; !done.call() && System.currentTimeMillis() < end; ) idle(1, done);
        if (!done.call()) fail("not shown; latest toast: " + ShadowToast.getTextOfLatestToast());
    }

    private static void logIn() throws Exception {
        ScreenTestSupport.logIn("13800000001", "123456");
    }

    /** The main screen on tab 4 (settings) or 5 (my mobile). */
    private static HomeActivity tab(int id) {
        return Robolectric.buildActivity(HomeActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("sdcmcc://" + id))).setup().get();
    }

    @Test
    public void pushAndFloatWindowSwitchesAreSavedUnderTheKeysTheirUsersRead() throws Exception {
        HomeActivity home = tab(4);
        View push = home.findViewById(R.id.msg_swith_iv), floating = home.findViewById(R.id.float_msg_swith_iv);
        // Defaults before any click: push on, floating window off.
        assertTrue(push.isSelected());
        assertFalse(floating.isSelected());
        push.performClick();
        floating.performClick();
        assertFalse(push.isSelected());
        assertTrue(floating.isSelected());
        // Both switches are stored in the "push_xml" preferences, under "push_state" and
        // "float_window_state".
        assertFalse(app.getSharedPreferences("push_xml", 0).getBoolean("push_state", true));
        assertTrue(app.getSharedPreferences("push_xml", 0).getBoolean("float_window_state", false));
        // A newly built settings tab reads the saved state back and shows the float switch on.
        assertTrue(tab(4).findViewById(R.id.float_msg_swith_iv).isSelected());
    }

    @Test
    public void theWarningSwitchAsksForLogInWhenLoggedOut() throws Exception {
        HomeActivity home = tab(4);
        home.findViewById(R.id.flow_warn_iv).performClick();
        // When logged out, the warning switch stays off, a login prompt appears and the threshold
        // row stays hidden.
        assertFalse(home.findViewById(R.id.flow_warn_iv).isSelected());
        assertEquals("使用此功能请先登录！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.flow_warn_layout).getVisibility());
    }

    @Test
    public void aDataThresholdIsSavedAndWarnsWhenLessDataRemains() throws Exception {
        logIn();
        HomeActivity home = tab(4);
        home.findViewById(R.id.flow_warn_iv).performClick();
        home.findViewById(R.id.flow_warn_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.value_et)).setText("100000");
        dialog.findViewById(R.id.confirmButton).performClick();
        assertEquals("100000M", ((TextView) home.findViewById(R.id.flow_warn_value_tv)).getText().toString());
        // The threshold is kept in preferences under a key prefixed with the phone number, so each
        // subscriber keeps their own.
        assertEquals("100000M", PreferenceHelper.of(app).getString("13800000001_mobile_flow_warn"));
        await(() -> shadowOf(notifications).getNotification(2) != null);
    }

    /** The settings tab of a 1.0 client against a stand-in whose data offers version 1.1. */
    private HomeActivity settingsOfferingAnUpgrade() throws Exception {
        File data = File.createTempFile("data", ".json");
        data.deleteOnExit();
        // Copies stubs/server/data.json with the app version raised from 1.0 to 1.1. The replace
        // only works while the file contains that exact text.
        Files.write(data.toPath(), new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8)
                .replace("\"app\": {\"version\": \"1.0\"", "\"app\": {\"version\": \"1.1\"").getBytes(StandardCharsets.UTF_8));
        int port;
        // Binding port 0 lets the system choose a free port. The socket is closed at once so the
        // second server can take that port.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        StandInServer.start(port, data.getPath());
        // The sdcmcc.server property points the client at the new server; the settings tab is
        // built only after that.
        System.setProperty("sdcmcc.server", "http://127.0.0.1:" + port);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // External storage is made mounted, with 1000 blocks in total, free and available, before
        // the download needs it.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
        HomeActivity home = tab(4);
        // version_new_tv becomes visible once the server reports a newer version.
        await(() -> home.findViewById(R.id.version_new_tv).getVisibility() == View.VISIBLE);
        return home;
    }

    private static Intent install(HomeActivity home) {
        // Peeks without removing the intent, so install can be called again later. Only an
        // ACTION_VIEW intent counts as the install.
        Intent next = shadowOf(home).peekNextStartedActivity();
        return next != null && Intent.ACTION_VIEW.equals(next.getAction()) ? next : null;
    }

    @Test
    public void theUpgradeDownloadsInTheNotificationPausesResumesAndInstalls() throws Exception {
        HomeActivity home = settingsOfferingAnUpgrade();
        home.findViewById(R.id.update_layout).performClick();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("新版本: 首页改版", ((TextView) offer.findViewById(R.id.message)).getText().toString());
        // the notification's pause button, pressed as the download starts
        app.sendBroadcast(new Intent("com.sdmcc.receiver.notification"));
        offer.findViewById(R.id.confirmButton).performClick();
        assertNotNull(shadowOf(notifications).getNotification(0));
        // Twenty idle rounds with no install, and the notification still present, show the paused
        // download is waiting.
        idle(20, () -> false);
        assertNull(install(home));
        assertNotNull(shadowOf(notifications).getNotification(0));

        // The same broadcast again resumes the download.
        app.sendBroadcast(new Intent("com.sdmcc.receiver.notification"));
        await(() -> install(home) != null);
        File apk = new File(install(home).getData().getPath());
        assertEquals("sdcmcc-1.1.apk", apk.getName());
        // The file is named after version 1.1 and holds 65536 bytes, and notification 0 is gone
        // once the install starts.
        assertEquals(65536, apk.length());
        assertNull(shadowOf(notifications).getNotification(0));
    }

    @Test
    public void theHelpPageOpensInTheWebViewWithTheLogInCookie() throws Exception {
        logIn();
        HomeActivity home = tab(4);
        home.findViewById(R.id.fre_ask_layout).performClick();
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewAcitivty.class.getName(), page.getComponent().getClassName());
        // The web screen is built from the started intent, so it loads exactly the url in its
        // extra.
        WebViewAcitivty web = Robolectric.buildActivity(WebViewAcitivty.class, page).setup().get();
        String url = page.getStringExtra("url");
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        // The cookie set for the url must carry SmsNoPwdLoginCookie, which comes from the earlier
        // login.
        assertTrue(CookieManager.getInstance().getCookie(url), CookieManager.getInstance().getCookie(url).contains("SmsNoPwdLoginCookie="));
    }

    @Test
    public void myMobileShowsTheSubscribersSummary() throws Exception {
        logIn();
        HomeActivity home = tab(5);
        TextView score = (TextView) home.findViewById(R.id.id_my_mobile_sore);
        await(() -> "1260".equals(score.getText().toString()));
        assertTrue(((TextView) home.findViewById(R.id.id_my_mobile_number)).getText().toString().contains("13800000001"));
        assertTrue(((TextView) home.findViewById(R.id.id_mobile_balance_txt)).getText().toString().contains("58.20"));
        // Years are counted from 2015-03-01 to today, so the expected age stays correct as time
        // passes.
        String years = String.valueOf(Period.between(LocalDate.parse("2015-03-01"), LocalDate.now()).getYears());
        assertTrue(((TextView) home.findViewById(R.id.id_my_mobile_age)).getText().toString().contains(years));
        // The rating must be exactly 3; a delta of 0 allows no rounding.
        assertEquals(3f, ((RatingBar) home.findViewById(R.id.rating_red)).getRating(), 0f);
    }
}
