/*
 * Robolectric tests check the usage and package screens after a log-in as subscriber 13800000001,
 * reading what the screens show once StandInServer's answers arrive. open builds an activity and
 * completes its log-in through loggedIn; started walks the activity's queue of started intents to
 * the first one aimed at a given screen; drawn renders a chart view and collects the texts it
 * drew. The class runs in LEGACY graphics mode, under which Robolectric's shadow canvas records
 * drawn text, and drawn depends on that. setUp starts the server, binds the push service and logs
 * out before every test. The failed-request test changes the server property and restores it in a
 * finally block.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import static com.lanvovia.sd.mobileclient.ScreenTestSupport.await;
import static com.lanvovia.sd.mobileclient.ScreenTestSupport.bindPushService;
import static com.lanvovia.sd.mobileclient.ScreenTestSupport.logIn;
import static com.lanvovia.sd.mobileclient.ScreenTestSupport.loggedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.server.StandInServer;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The data-usage and package screens, logged in through the log-in screen, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class UsageScreensTest {
    /**
     * Server address kept so the failed-request test can restore the sdcmcc.server property
     * afterwards.
     */
    private String server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.ensureStarted();
        // the app's push service, which the log-in binds
        bindPushService();
        MainApplication.getInstance().logout();
    }

    /** The screen of that type the activity started last. */
    private static Intent started(Activity from, Class<?> type) {
        Intent next;
        // Removes and discards started intents for other screens until one matches; if none
        // matches, getNextStartedActivity returns null and the loop throws a NullPointerException.
        do next = shadowOf(from).getNextStartedActivity(); while (!next.getComponent().getClassName().equals(type.getName()));
        return next;
    }

    private static <T extends Activity> T open(Class<T> type) throws Exception {
        return loggedIn(Robolectric.buildActivity(type).setup().get(), "13800000001", "123456");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        // Searches the whole decor view, so views outside the content layout are found too.
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The texts a chart view draws. */
    private static String drawn(View chart) {
        // The bitmap size does not matter, because the test reads the text calls recorded by the
        // shadow canvas, not pixels.
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        chart.draw(canvas);
        StringBuilder texts = new StringBuilder();
        // Joins each drawn text with a trailing space, in the order it was drawn.
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) texts.append(shadowOf(canvas).getDrawnTextEvent(i).text).append(' ');
        return texts.toString();
    }

    @Test
    public void housekeeperShowsTheSummaryAndTheFirstTwoPackages() throws Exception {
        HousekeeperActivity screen = open(HousekeeperActivity.class);
        // Waits for the second package's name, the last field the assertions below read.
        await(() -> !text(screen, R.id.flow_detial_name_1).isEmpty());
        // The expected figures agree with each other: 750 + 774 = 1524, and 750 / 1524 ≈ 0.492
        // matches the 49% tip.
        assertEquals("750.00M", text(screen, R.id.llsyqk_1));
        assertEquals("1524.00M", text(screen, R.id.llsyqk_2));
        assertEquals("774.00M", text(screen, R.id.llsyqk_3));
        assertEquals("49%", text(screen, R.id.count_tip_txt));
        assertEquals("4G飞享套餐国内流量", text(screen, R.id.flow_detial_name));
        assertEquals("29%", text(screen, R.id.flow_detial_percent));
        assertEquals("剩余:724.0MB", text(screen, R.id.flow_detial_remain));
        assertEquals("省内流量加油包", text(screen, R.id.flow_detial_name_1));
        // The arrow is shown here; the next test opens it and finds three packages, one more than
        // this screen lists.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.image_arrow_flow).getVisibility());
    }

    @Test
    public void theArrowListsEveryDataPackage() throws Exception {
        HousekeeperActivity screen = open(HousekeeperActivity.class);
        await(() -> screen.findViewById(R.id.image_arrow_flow).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.image_arrow_flow).performClick();
        // started skips any other screens the housekeeper opened before the detail list.
        FlowDetialActivity list = Robolectric.buildActivity(FlowDetialActivity.class, started(screen, FlowDetialActivity.class)).setup().get();
        ListView rows = list.findViewById(R.id.flow_listview_online);
        assertEquals(3, rows.getAdapter().getCount());
        View third = rows.getAdapter().getView(2, null, rows);
        assertEquals("闲时流量包", text(third, R.id.flow_detial_name));
        // The third package, 闲时流量包, shows 100.0MB used.
        assertEquals("已用:100.0MB", text(third, R.id.flow_detial_used));
    }

    @Test
    public void reportDrawsTheDaysAndTheSixMonths() throws Exception {
        HouseReportActivity screen = open(HouseReportActivity.class);
        ViewGroup days = screen.findViewById(R.id.day_contaner);
        ViewGroup months = screen.findViewById(R.id.month_container2);
        // Both chart containers fill after the data arrives, and each test below draws their first
        // child.
        await(() -> days.getChildCount() > 0 && months.getChildCount() > 0);
        String bars = drawn(days.getChildAt(0));
        // The day chart draws the label 1日 and the value 150.0; the month line draws both 150.0
        // and 50.0.
        assertTrue(bars, bars.contains("1日") && bars.contains("150.0"));
        String line = drawn(months.getChildAt(0));
        assertTrue(line, line.contains("150.0") && line.contains("50.0"));
    }

    @Test
    public void refreshingTheReportBeforeItLoadedStopsTheSpinners() throws Exception {
        // No log-in here, so both refresh buttons are clicked before any data has loaded.
        HouseReportActivity screen = Robolectric.buildActivity(HouseReportActivity.class).setup().get();
        View days = screen.findViewById(R.id.refresh_rb);
        View months = screen.findViewById(R.id.refresh_yb);
        days.performClick();
        months.performClick();
        // Both spinner animations must be cleared, and the buttons must still be shown afterwards.
        await(() -> days.getAnimation() == null && months.getAnimation() == null);
        assertTrue(days.isShown() && months.isShown());
    }

    @Test
    public void packagesAreShownByCategory() throws Exception {
        HouseTaoCanActivity screen = open(HouseTaoCanActivity.class);
        ViewGroup groups = screen.findViewById(R.id.tc_group_container);
        await(() -> groups.getChildCount() == 3);
        ArrayList<String> titles = new ArrayList<>();
        // The first child of each group is its title, read in order to check the category order.
        for (int i = 0; i < 3; i++) titles.add(((TextView) ((ViewGroup) groups.getChildAt(i)).getChildAt(0)).getText().toString());
        assertEquals(Arrays.asList(screen.getString(R.string.tc_gn), screen.getString(R.string.tc_sn), screen.getString(R.string.tc_xs)), titles);
        // The third child of the second group holds one package row, whose children 1, 4 and 5
        // carry its name and two figures.
        ViewGroup item = (ViewGroup) ((ViewGroup) groups.getChildAt(1)).getChildAt(2);
        assertEquals("省内流量加油包", ((TextView) item.getChildAt(1)).getText().toString());
        assertEquals("500.0", ((TextView) item.getChildAt(4)).getText().toString());
        assertEquals("50.0", ((TextView) item.getChildAt(5)).getText().toString());
    }

    @Test
    public void trafficTipsShowTheRemainingDataAndWhatItBuys() throws Exception {
        // With scheme_path ["V3"], the housekeeper starts TrafficTipsActivity once the log-in
        // completes, which started then finds.
        Intent intent = new Intent().putStringArrayListExtra("scheme_path", new ArrayList<>(Arrays.asList("V3")));
        HousekeeperActivity keeper = Robolectric.buildActivity(HousekeeperActivity.class, intent).setup().get();
        loggedIn(keeper, "13800000001", "123456");
        TrafficTipsActivity screen = Robolectric.buildActivity(TrafficTipsActivity.class, started(keeper, TrafficTipsActivity.class)).setup().get();
        await(() -> text(screen, R.id.id_remain_traffic).contains("2722"));
        assertTrue(text(screen, R.id.id_traffic_music).startsWith("544 "));
        assertTrue(text(screen, R.id.id_traffic_movie).startsWith("9 "));
    }

    @Test
    public void packageRemainingShowsTheGroups() throws Exception {
        PkgRemainActivity screen = open(PkgRemainActivity.class);
        ExpandableListView list = screen.findViewById(R.id.id_plant_balance_listview);
        await(() -> list.getExpandableListAdapter().getGroupCount() == 3);
        // The notice must contain a period starting on the first of a month, written as
        // yyyy.MM.01-.
        assertTrue(text(screen, R.id.id_pkg_balance_notify_txt).matches(".*\\d{4}\\.\\d\\d\\.01-.*"));
        assertEquals("流量", ((TextView) list.getExpandableListAdapter().getGroupView(0, true, null, list)
                .findViewById(R.id.id_pkg_balance_type_txt)).getText().toString());
        // The first group, 流量, has three entries; the first entry of the second group is 国内主叫 with
        // 115分钟.
        assertEquals(3, list.getExpandableListAdapter().getChildrenCount(0));
        View call = list.getExpandableListAdapter().getChildView(1, 0, true, null, list);
        assertEquals("国内主叫", text(call, R.id.id_pkg_balance_type));
        assertTrue(text(call, R.id.id_pkg_balance_consume).contains("115分钟"));
    }

    @Test
    public void keyBackListsEveryPackageItem() throws Exception {
        // The log-in goes through PkgRemainActivity, and MyKeyBackActivity is then built without
        // its own log-in step.
        open(PkgRemainActivity.class);
        MyKeyBackActivity screen = Robolectric.buildActivity(MyKeyBackActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.listkeyback);
        await(() -> list.getAdapter().getCount() == 5);
        View sms = list.getAdapter().getView(4, null, list);
        assertEquals("新入网赠送短信", text(sms, R.id.mykeybackcode));
        // This matches the free-resources test below for the same item: 100 total with 88 left is
        // 12 used, and 12 / 100 gives 12.00%.
        assertEquals("12.00%", text(sms, R.id.bugdate));
    }

    @Test
    public void freeResourcesAreListed() throws Exception {
        FreeResActivity screen = open(FreeResActivity.class);
        ListView list = screen.findViewById(R.id.special_fund_lv);
        await(() -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("新入网赠送短信", text(row, R.id.free_name_tv));
        assertEquals("100", text(row, R.id.total_num_tv));
        assertEquals("88", text(row, R.id.surplus_num_tv));
    }

    @Test
    public void aSubscriberWithoutPackagesSeesNoResult() throws Exception {
        // Subscriber 13800000002 has no packages, so the screen shows loading_no_result instead of
        // a list.
        PkgRemainActivity screen = loggedIn(Robolectric.buildActivity(PkgRemainActivity.class).setup().get(), "13800000002", "654321");
        await(() -> screen.findViewById(R.id.loading_no_result).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aFailedRequestOffersARetry() throws Exception {
        FreeResActivity screen = Robolectric.buildActivity(FreeResActivity.class).setup().get();
        // Without a log-in the screen asks for LoginActivity for a result, and logIn completes
        // that screen with this intent.
        Intent ask = shadowOf(screen).getNextStartedActivityForResult().intent;
        LoginActivity login = logIn(ask, "13800000001", "123456");
        // Points the server at port 1 on the loopback address before the log-in result is
        // delivered, so the request made after the result fails.
        System.setProperty("sdcmcc.server", "http://127.0.0.1:1");
        try {
            // Delivering the log-in result makes the screen start its request, which fails and
            // shows the retry view.
            shadowOf(screen).receiveResult(ask, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
            await(() -> screen.findViewById(R.id.loading_retry).getVisibility() == View.VISIBLE);
        } finally {
            // Restored in finally so later tests, and the retry below, reach the real server
            // address again.
            System.setProperty("sdcmcc.server", server);
        }
        // The retry goes to the restored address, loads the one row and hides the loading layout.
        screen.findViewById(R.id.loading_retry).performClick();
        await(() -> ((ListView) screen.findViewById(R.id.special_fund_lv)).getAdapter().getCount() == 1);
        assertEquals(View.GONE, screen.findViewById(R.id.ll_main_charge_loading).getVisibility());
    }

    @Test
    public void fourGZoneFillsItsGridsFromTheServer() throws Exception {
        // The 4G zone is built without a log-in and still fills its user and package grids from
        // the server.
        FourGHomeActivity screen = Robolectric.buildActivity(FourGHomeActivity.class).setup().get();
        View user = screen.findViewById(R.id.layout_root_user);
        View pkg = screen.findViewById(R.id.layout_root_tc);
        await(() -> text(user, R.id.tv_user_title_4g).equals("4G手机"));
        assertEquals("4G手机专区", text(user, R.id.tv_user_info_4g));
        assertEquals("4G飞享套餐tc", text(pkg, R.id.tv_user_title_4g));
        assertEquals("4G业务", text(screen, R.id.tv_businsee_title_4g));
        // The package grid under layout_root_tc holds exactly one entry.
        assertEquals(1, ((android.widget.GridView) pkg.findViewById(R.id.gv_4g_user)).getAdapter().getCount());
    }
}
