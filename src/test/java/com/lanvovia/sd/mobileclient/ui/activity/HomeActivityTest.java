/*
 * Exercises HomeActivity: the bottom tabs and their fragments, the back key, deep links, a
 * one-time server notice, a login kept across restarts and the forced upgrade. openHome goes
 * through the launcher via LoadingActivityTest.launch and then builds HomeActivity from the
 * resulting intent. Tree-walking helpers read the screen. collect gathers every TextView's text
 * depth-first, findTab finds a menu item by id, and shown returns a fragment only while it is
 * visible. The upgrade test starts a second server on a free port with edited data and calls
 * StandInServer.ensureStarted in its finally block.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import static com.lanvovia.sd.mobileclient.ScreenTestSupport.bindPushService;
import static com.lanvovia.sd.mobileclient.ScreenTestSupport.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.LoadingActivityTest;
import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.ui.fragments.HomeFragment;
import com.lanvovia.sd.mobileclient.ui.fragments.QueryFragment;
import com.lanvovia.sd.mobileclient.ui.widget.menu.MenuItem;
import com.lanvovia.sd.server.Json;
import com.lanvovia.sd.server.StandInServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** The main shell: tabs from the shipped menus, tab taps, deep links, the kept login and the forced upgrade. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Before
    public void startServer() throws Exception {
        StandInServer.ensureStarted();
        bindPushService();
    }

    /** Starts the launcher with the given intent (entering past the guide) and builds the screen it opens. */
    public static HomeActivity openHome(Intent launch) throws Exception {
        // Public and static so other tests can open the home screen the same way.
        return Robolectric.buildActivity(HomeActivity.class, LoadingActivityTest.launch(launch)).setup().get();
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times; each round moves the main looper clock 50 ms ahead, running due
        // tasks, and then sleeps 10 ms so background threads can post results, which allows about
        // 25 s of looper time.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // Rechecking after the loop fails the test when the condition never held.
        assertTrue(done.getAsBoolean());
    }

    private static List<String> tabTitles(HomeActivity home) {
        List<String> titles = new ArrayList<>();
        collect(home.findViewById(R.id.menubottomlayout), titles);
        return titles;
    }

    private static void collect(View v, List<String> out) {
        // Depth-first: a node's own text is added before its children's, so titles come out in
        // child order.
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static List<String> shownDialogTexts() {
        List<String> texts = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // The shadow's list can hold dialogs that were already dismissed, so only those still
            // showing are read.
            if (d.isShowing()) collect(d.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    private static MenuItem tab(HomeActivity home, int id) {
        return (MenuItem) findTab(home.findViewById(R.id.menubottomlayout), id);
    }

    private static View findTab(View v, int id) {
        // Returns the first menu item in depth-first order whose id matches, or null. Tab ids here
        // are small numbers, such as 2 for the query tab.
        if (v instanceof MenuItem && ((MenuItem) v).getId() == id) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findTab(((ViewGroup) v).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static Fragment shown(HomeActivity home, String tag) {
        Fragment f = home.getSupportFragmentManager().findFragmentByTag(tag);
        // A fragment that is added but hidden counts as not shown, which lets the tests tell the
        // selected tab apart.
        return f != null && f.isVisible() ? f : null;
    }

    @Test
    public void showsTabsFromShippedMenusAndHomePage() throws Exception {
        HomeActivity home = openHome(null);
        assertEquals(List.of("首页", "查询", "办理", "发现", "我的"), tabTitles(home));
        assertTrue(shown(home, "TAB_MAIN") instanceof HomeFragment);
    }

    @Test
    public void tabTapShowsItsFragment() throws Exception {
        HomeActivity home = openHome(null);
        tab(home, 2).performClick();
        // Runs the fragment transaction that the tab click posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(home, "TAB_SERVICE") instanceof QueryFragment);
        assertEquals(null, shown(home, "TAB_MAIN"));
    }

    @Test
    public void queryRowOpensItsScreen() throws Exception {
        HomeActivity home = openHome(null);
        tab(home, 2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // bill_layout lives in the query fragment, so it exists only after the tab switch above.
        home.findViewById(R.id.bill_layout).performClick();
        assertEquals(UserBillActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backReturnsToHomeTabThenTwoBacksLeave() throws Exception {
        HomeActivity home = openHome(null);
        tab(home, 2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // On a tab other than home, the first back press returns to the home tab instead of
        // leaving.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(home, "TAB_MAIN") instanceof HomeFragment);

        // On the home tab, one back press does not finish the screen; a second one finishes it and
        // starts the launcher's home-category intent.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
        assertTrue(shadowOf(home).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void deepLinkSelectsItsTabOnColdStart() throws Exception {
        // The URI host "2" picks tab 2 on a cold start.
        HomeActivity home = openHome(new Intent(Intent.ACTION_VIEW, Uri.parse("sdcmcc://2/X1")));
        assertTrue(shown(home, "TAB_SERVICE") instanceof QueryFragment);
        assertEquals(null, shown(home, "TAB_MAIN"));
    }

    @Test
    public void deepLinkWithoutATabNumberOpensTheHomeTab() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("sdcmcc://abc/X1"));
        // A host that is not a number falls back to the home tab, both through the launcher and
        // when HomeActivity is built directly with the link.
        assertTrue(shown(openHome(link), "TAB_MAIN") instanceof HomeFragment);
        assertTrue(shown(Robolectric.buildActivity(HomeActivity.class, link).setup().get(), "TAB_MAIN") instanceof HomeFragment);
    }

    @Test
    public void serverNoticeShowsOnlyOnce() throws Exception {
        openHome(null);
        await(() -> shownDialogTexts().contains("营业厅系统升级"));
        // Dismissing everything ensures the check after the second start sees only what that start
        // shows.
        for (Dialog d : ShadowDialog.getShownDialogs()) d.dismiss();

        HomeActivity again = openHome(null);
        // Waiting for the home page title proves that the second screen has loaded its server data
        // before the notice is checked as absent.
        await(() -> "新机上市".equals(((TextView) again.findViewById(R.id.g_small_title)).getText().toString()));
        assertFalse(shownDialogTexts().contains("营业厅系统升级"));
    }

    @Test
    public void loggedInUserStaysLoggedInAfterRestart() throws Exception {
        openHome(null);
        logIn("13800000001", "123456");

        // Clearing the in-memory user leaves only what the login stored.
        MainApplication.userBean = null; // a new process has only what the login stored
        HomeActivity home = openHome(null);
        assertEquals("13800000001", MainApplication.getInstance().getUserPhone());
        // The login picture switches to loginout_pic when a user is logged in.
        assertEquals(R.drawable.loginout_pic,
                shadowOf(((ImageView) home.findViewById(R.id.login_pic)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void forcedUpgradeDialogDownloadsAndInstallsTheApk() throws Exception {
        // Loads the shipped server data and raises minVersion to 99.0 so the installed version
        // falls below it and the upgrade becomes forced.
        @SuppressWarnings("unchecked")
        Map<String, Object> data = (Map<String, Object>) Json.parse(
                new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8));
        @SuppressWarnings("unchecked")
        Map<String, Object> app = (Map<String, Object>) data.get("app");
        app.put("minVersion", "99.0");
        java.nio.file.Path file = Files.createTempFile("data", ".json");
        Files.write(file, Json.write(data).getBytes(StandardCharsets.UTF_8));
        int port;
        // Binding port 0 lets the system choose a free port; the socket is closed and its number
        // reused for the second server.
        try (java.net.ServerSocket s = new java.net.ServerSocket(0)) {
            port = s.getLocalPort();
        }
        StandInServer.start(port, file.toString());
        // Directs the app's requests to the server holding the edited data.
        System.setProperty("sdcmcc.server", "http://127.0.0.1:" + port);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a device with a free SD card
        // Registers block counts for the storage directory so the download finds free space.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
        try {
            HomeActivity home = openHome(null);
            await(() -> shownDialogTexts().contains(app.get("updateInfo")));
            // Iterates over a copy because clicking can change the shown-dialog list; only the
            // dialog carrying the update text is confirmed.
            for (Dialog d : new ArrayList<>(ShadowDialog.getShownDialogs())) {
                List<String> texts = new ArrayList<>();
                collect(d.getWindow().getDecorView(), texts);
                if (d.isShowing() && texts.contains(app.get("updateInfo"))) d.findViewById(R.id.confirmButton01).performClick();
            }
            await(() -> shadowOf(home).peekNextStartedActivity() != null);
            Intent install = shadowOf(home).getNextStartedActivity();
            // The install intent uses the APK MIME type, and its data path must point at a
            // non-empty downloaded file.
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertTrue(new File(install.getData().getPath()).length() > 0);
        } finally {
            // Runs even if an assertion above fails.
            StandInServer.ensureStarted();
        }
    }
}
