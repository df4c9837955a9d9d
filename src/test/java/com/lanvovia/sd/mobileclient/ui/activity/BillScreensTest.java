/*
 * Drives the bill screens in Robolectric against the server whose address
 * StandInServer.ensureStarted returns, and each screen is first logged in through the log-in
 * screen. Each test builds an activity, then uses await to wait until the server's answers reach
 * the views, then checks texts, list counts and the intents the screen starts. The itemised-bill
 * test chains three screens by hand. It builds the SMS check from the intent the bill screen asked
 * for, feeds its result code back, and builds the record table from the intent that follows. The
 * retry test swaps the sdcmcc.server system property and restores it in a finally block.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import static com.lanvovia.sd.mobileclient.ScreenTestSupport.await;
import static com.lanvovia.sd.mobileclient.ScreenTestSupport.bindPushService;
import static com.lanvovia.sd.mobileclient.ScreenTestSupport.sentCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.ScreenTestSupport;
import com.lanvovia.sd.server.StandInServer;

import java.time.YearMonth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** My bill, the itemised bill, its SMS check and the record table, logged in through the log-in screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class BillScreensTest {
    /**
     * Address returned at setup, kept so the retry test can put the sdcmcc.server property back
     * after pointing it elsewhere.
     */
    private String server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.ensureStarted();
        // Logging out first makes every screen start logged out, which is what loggedIn relies on
        // when it expects a log-in request.
        MainApplication.getInstance().logout();
        bindPushService();
    }

    /** The screen asks for a log-in; the log-in screen logs the number in and hands the result back. */
    private static <T extends Activity> T loggedIn(T screen) throws Exception {
        // The screen must already have asked for LoginActivity for a result; peek reads that
        // request without taking it off the queue.
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).peekNextStartedActivityForResult().intent.getComponent().getClassName());
        return ScreenTestSupport.loggedIn(screen, "13800000001", "123456");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String month(int ago) {
        // Two-digit month number of the month lying `ago` months before now; in March, month(5) is
        // "10" (October of the year before) and month(0) is "03".
        return String.format("%02d", YearMonth.now().minusMonths(ago).getMonthValue());
    }

    private static String confirmToast(SMSChkCodeActivity check, String code) throws Exception {
        ((EditText) check.findViewById(R.id.sms_chk_code_code_et)).setText(code);
        // Clearing old toasts lets the await below see only the toast this click produces.
        ShadowToast.reset();
        check.findViewById(R.id.sms_check_pwd_confirm_btn).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The bill-type list of a page of the itemised bill (every month page lists the same types). */
    private static ListView billTypes(BillDetailActivity screen) throws Exception {
        ViewPager pager = (ViewPager) screen.findViewById(R.id.id_service_bill_detail_view_page);
        // The pager adds its pages asynchronously, so the first page's list can only be read once
        // a child exists.
        await(() -> pager.getChildCount() > 0);
        return (ListView) pager.getChildAt(0).findViewById(R.id.id_detail_list_view);
    }

    @Test
    public void myBillShowsTheMonthsTotalAndItemsOfTheChosenMonth() throws Exception {
        UserBillActivity screen = loggedIn(Robolectric.buildActivity(UserBillActivity.class).setup().get());
        // The balance comes from the server; once it shows, the current month's figures have been
        // bound.
        await(() -> text(screen, R.id.id_service_bill_detail_balance_txt).contains("58.20"));
        assertEquals("39.80", text(screen, R.id.totalFee));
        // The six month labels run oldest to newest: label 01 is five months back and label 06 is
        // the current month.
        assertEquals(month(5), text(screen, R.id.id_radio_bill_text_01));
        assertEquals(month(0), text(screen, R.id.id_radio_bill_text_06));
        ExpandableListView items = (ExpandableListView) screen.findViewById(R.id.list_consume_expandableListView);
        assertEquals(2, items.getExpandableListAdapter().getGroupCount());

        // Button 05 is the previous month; its total differs from the current one, so the await
        // proves the tap reloaded the data.
        screen.findViewById(R.id.id_radio_bill_btn_05).performClick();
        await(() -> "43.00".equals(text(screen, R.id.totalFee)));
        assertEquals("上网费", ((com.lanvovia.sd.mobileclient.model.BillConsumeItem) items.getExpandableListAdapter().getGroup(1)).getName());
        assertEquals("套餐外流量", ((com.lanvovia.sd.mobileclient.model.BillConsumeItem) items.getExpandableListAdapter().getChild(1, 0)).getName());

        screen.findViewById(R.id.id_radio_bill_btn_01).performClick();
        // Five months back yields no items, so the loading panel shows its no-result view and the
        // total falls back to 0.00.
        await(() -> screen.findViewById(R.id.ll_main_charge_loading).findViewById(R.id.loading_no_result).getVisibility() == View.VISIBLE);
        assertEquals("0.00", text(screen, R.id.totalFee));
    }

    @Test
    public void itemisedBillGoesThroughTheSmsCheckToTheRecordTable() throws Exception {
        BillDetailActivity screen = loggedIn(Robolectric.buildActivity(BillDetailActivity.class).setup().get());
        // Waits until the month labels are filled before reading the pager.
        await(() -> month(0).equals(text(screen, R.id.id_radio_bill_detail_text_06)));
        ListView types = billTypes(screen);
        assertEquals("通话详单", text(types.getAdapter().getView(0, null, types), R.id.id_detail_bill_type_name));
        // Tapping the first bill type asks for the SMS check for a result instead of opening the
        // records directly.
        types.performItemClick(null, 0, 0);
        Intent ask = shadowOf(screen).getNextStartedActivityForResult().intent;

        SMSChkCodeActivity check = Robolectric.buildActivity(SMSChkCodeActivity.class, ask).setup().get();
        // sentCode taps the get-code button for this number and returns the code that the last
        // confirm uses as the right one.
        String code = sentCode(check.findViewById(R.id.sms_check_get_ver_btn), "13800000001");
        assertEquals("验证码不能为空！", confirmToast(check, ""));
        assertEquals("短信验证码错误", confirmToast(check, "000000"));
        // A wrong code leaves the check screen open; only the right code makes it finish.
        assertFalse(check.isFinishing());
        assertEquals("验证成功！", confirmToast(check, code));
        assertTrue(check.isFinishing());

        // Handing the check's result code back to the bill screen is what makes it go on to start
        // the record table.
        shadowOf(screen).receiveResult(ask, shadowOf(check).getResultCode(), null);
        Intent open = shadowOf(screen).getNextStartedActivity();
        // The month extra is the year followed by the two-digit month, and the range covers the
        // whole month, so end_date is the month's length, such as "29" for a leap February.
        assertEquals(YearMonth.now().getYear() + month(0), open.getStringExtra("month"));
        assertEquals("01", open.getStringExtra("start_date"));
        assertEquals(String.valueOf(YearMonth.now().lengthOfMonth()), open.getStringExtra("end_date"));

        CommonDetailActivity table = Robolectric.buildActivity(CommonDetailActivity.class, open).setup().get();
        ListView rows = (ListView) table.findViewById(R.id.listView1);
        // Rows load asynchronously; the two records are awaited before the columns are read.
        await(() -> rows.getAdapter().getCount() == 2);
        // Column 1 holds the other party's number, both in the header and in each row.
        ViewGroup head = (ViewGroup) table.findViewById(R.id.head).findViewById(R.id.data_container);
        assertEquals("对方号码", ((TextView) head.getChildAt(1)).getText().toString());
        ViewGroup row = (ViewGroup) rows.getAdapter().getView(1, null, rows).findViewById(R.id.data_container);
        assertEquals("01012345678", ((TextView) row.getChildAt(1)).getText().toString());
    }

    @Test
    public void aFailedRequestShowsTheRetryStateAndRetryLoads() throws Exception {
        UserBillActivity screen = loggedIn(Robolectric.buildActivity(UserBillActivity.class).setup().get());
        await(() -> text(screen, R.id.id_service_bill_detail_balance_txt).contains("58.20"));
        View retry = screen.findViewById(R.id.ll_main_charge_loading).findViewById(R.id.loading_retry);
        // Points the app at port 1 on the loopback address so that the next load fails and the
        // retry view appears.
        System.setProperty("sdcmcc.server", "http://127.0.0.1:1");
        try {
            screen.findViewById(R.id.id_radio_bill_btn_05).performClick();
            await(() -> retry.getVisibility() == View.VISIBLE);
        } finally {
            // Restoring in finally keeps later requests on the working server even if the await
            // above fails.
            System.setProperty("sdcmcc.server", server);
        }
        // With the address back, retry reloads the previously chosen month.
        retry.performClick();
        await(() -> "43.00".equals(text(screen, R.id.totalFee)));
        // A successful load hides the whole loading panel.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_main_charge_loading).getVisibility());
    }
}
