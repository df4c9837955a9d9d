/*
 * Robolectric tests drive the recharge flow one screen at a time: ChargeActivity picks an amount
 * and a number and starts RechargeOrderConfirmActivity, whose OK button starts WXPayEntryActivity,
 * which opens ChargeSuccessActivity when it gets a zero error code. Each test takes the intent the
 * current screen started from that screen's shadow and builds the next activity from it, so no two
 * screens run on their own. setUp runs before every test and starts StandInServer, binds the push
 * service and logs out, so every test begins without a subscriber. The same class covers the
 * recharge history, which first asks for a log-in, and the PayActivity sample, whose order
 * endpoint is read from a system property.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import static com.lanvovia.sd.mobileclient.ScreenTestSupport.await;
import static com.lanvovia.sd.mobileclient.ScreenTestSupport.bindPushService;
import static com.lanvovia.sd.mobileclient.ScreenTestSupport.loggedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.wxapi.WXPayEntryActivity;
import com.lanvovia.sd.server.StandInServer;
import com.talvedex.paydemo.PayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Recharge of a number, its confirmation and WeChat payment (stand-in: unpaid), the recharge history, the pay sample. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class RechargeScreensTest {
    /**
     * Base address returned by StandInServer.ensureStarted; the pay sample test appends its order
     * path to it.
     */
    private String server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.ensureStarted();
        // the app's push service, which the log-in binds
        bindPushService();
        // Logging out here means screens that need a subscriber first ask for LoginActivity, as
        // the history test checks before it logs in.
        MainApplication.getInstance().logout();
    }

    /**
     * Casts the view with that id to TextView, so it throws if the id is missing or names a view
     * of another type.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Types the number and clicks next, then returns the toast that click raised.
     */
    private static String toastAfterNext(ChargeActivity screen, String number) throws Exception {
        ((EditText) screen.findViewById(R.id.charge_number_edit)).setText(number);
        // Clears the toast record first, so the wait below can only end on a toast raised by this
        // click and not on one left from an earlier call.
        ShadowToast.reset();
        screen.findViewById(R.id.charge_btn_next).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The confirmation of a recharge of 50 yuan; its OK button hands the payment to WeChat. */
    private static Intent payFromConfirmation() {
        // Builds by hand the order a recharge screen would send: number, face amount 50, type 1
        // and actual amount 49.0; the success test later expects "50元", which matches the 50 given
        // here.
        Intent order = new Intent().putExtra("PARAMS_PHONE", "13800000002").putExtra("PARAMS_MONEY", 50)
                .putExtra("PARAMS_TYPE", 1).putExtra("PARAMS_MONEY_ACTUAL", 49.0);
        RechargeOrderConfirmActivity confirm = Robolectric.buildActivity(RechargeOrderConfirmActivity.class,
                order.setClass(MainApplication.getInstance(), RechargeOrderConfirmActivity.class)).setup().get();
        confirm.findViewById(R.id.order_btn_ok).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue; the caller receives
        // it to add the payment answer.
        Intent wechat = shadowOf(confirm).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), wechat.getComponent().getClassName());
        return wechat;
    }

    @Test
    public void rechargeAnotherNumberConfirmsAmountAndPayTypeAndPaymentIsUnpaid() throws Exception {
        ChargeActivity screen = Robolectric.buildActivity(ChargeActivity.class).setup().get();
        GridView amounts = (GridView) screen.findViewById(R.id.yh_gridview);
        // The amount grid fills after the server answers, so the test waits for the adapter to
        // hold all four entries before it reads or clicks.
        await(() -> amounts.getAdapter().getCount() == 4);
        // Before any choice the price is 49.0; clicking the third cell (position 2) changes it to
        // 95.0, and the confirmation later shows that choice as face value 100 paid at 95.0.
        assertEquals("49.0", text(screen, R.id.money_charge));
        // getView builds a new view for position 2, and clicking its label still updates
        // money_charge, so the click handler acts on the screen and not on the shown cell.
        amounts.getAdapter().getView(2, null, amounts).findViewById(R.id.txt).performClick();
        assertEquals("95.0", text(screen, R.id.money_charge));
        ((ViewGroup) screen.findViewById(R.id.group2)).getChildAt(0).performClick();
        ((EditText) screen.findViewById(R.id.charge_number_edit)).setText("138 0000 0002");
        screen.findViewById(R.id.charge_btn_next).performClick();
        // peekNextStartedActivity waits without removing the intent, so the next line can still
        // take it.
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);

        Intent order = shadowOf(screen).getNextStartedActivity();
        RechargeOrderConfirmActivity confirm = Robolectric.buildActivity(RechargeOrderConfirmActivity.class, order).setup().get();
        // The number reaches the confirmation with the spaces it was typed with.
        assertEquals("138 0000 0002", text(confirm, R.id.order_con_tv_mobile));
        assertEquals(confirm.getString(R.string.charge_item_str, "100"), text(confirm, R.id.order_tv_recharge));
        // The first child of group2, clicked above, is the choice shown here as charge_pay2.
        assertEquals(confirm.getString(R.string.charge_pay2), text(confirm, R.id.order_tv_pay_method));
        assertEquals("95.0", text(confirm, R.id.order_tv_pay));

        confirm.findViewById(R.id.order_btn_ok).performClick();
        Intent wechat = shadowOf(confirm).getNextStartedActivity();
        // This intent carries no error code, so the payment screen toasts "支付失败", finishes, and
        // starts no other screen.
        WXPayEntryActivity result = Robolectric.buildActivity(WXPayEntryActivity.class, wechat).setup().get();
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(result.isFinishing());
        assertNull(shadowOf(result).getNextStartedActivity());
    }

    @Test
    public void anOtherAmountAbove5000IsCappedOnTheFieldAndTheOrder() throws Exception {
        ChargeActivity screen = Robolectric.buildActivity(ChargeActivity.class).setup().get();
        GridView amounts = (GridView) screen.findViewById(R.id.yh_gridview);
        // Waits for laid-out children, not just adapter entries, because the click and the edit
        // field below need the real fourth cell.
        await(() -> amounts.getChildCount() == 4);
        amounts.getChildAt(3).findViewById(R.id.txt).performClick();
        // Clicking the fourth cell's label shows its edit field only after the main looper runs,
        // hence the wait.
        await(() -> amounts.getChildAt(3).findViewById(R.id.txt_edit).isShown());
        EditText other = (EditText) amounts.getChildAt(3).findViewById(R.id.txt_edit);
        other.setText("6000");
        // The field itself rewrites 6000 to 5000 as the text is set, and the order below carries
        // the same 5000.
        assertEquals("5000", other.getText().toString());
        ((EditText) screen.findViewById(R.id.charge_number_edit)).setText("13800000002");
        screen.findViewById(R.id.charge_btn_next).performClick();
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);

        RechargeOrderConfirmActivity confirm = Robolectric.buildActivity(RechargeOrderConfirmActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals(confirm.getString(R.string.charge_item_str, "5000"), text(confirm, R.id.order_tv_recharge));
    }

    @Test
    public void paidAnswerOpensTheSuccessPage() throws Exception {
        // Adds error code 0 to the intent the confirmation started, and with that answer the
        // payment screen starts the success page.
        Intent paid = payFromConfirmation().putExtra("_wxapi_baseresp_errcode", 0);
        WXPayEntryActivity result = Robolectric.buildActivity(WXPayEntryActivity.class, paid).setup().get();
        Intent success = shadowOf(result).getNextStartedActivity();
        ChargeSuccessActivity page = Robolectric.buildActivity(ChargeSuccessActivity.class, success).setup().get();
        assertEquals("50元", text(page, R.id.txt_recharge_success_money));
        // Only checks that an order number is shown, not its value.
        assertTrue(text(page, R.id.txt_recharge_success_order_number).length() > 0);
        page.findViewById(R.id.btn_recharge_success_recharge).performClick();
        // The success page's recharge button starts ChargeActivity again.
        assertEquals(ChargeActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The three inputs give three messages: empty gives charge_input_phone, a 7-digit number gives
     * charge_error_phone, and an 11-digit number the server does not know gives mobile_err; none
     * of them starts a screen.
     */
    @Test
    public void emptyShortOrUnknownNumberIsRefusedWithItsMessage() throws Exception {
        ChargeActivity screen = Robolectric.buildActivity(ChargeActivity.class).setup().get();
        assertEquals(screen.getString(R.string.charge_input_phone), toastAfterNext(screen, ""));
        assertEquals(screen.getString(R.string.charge_error_phone), toastAfterNext(screen, "1380000"));
        assertEquals(screen.getString(R.string.mobile_err), toastAfterNext(screen, "13900000000"));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void historyListsTheSubscribersRecharges() throws Exception {
        RechargeRecordsActivity screen = Robolectric.buildActivity(RechargeRecordsActivity.class).setup().get();
        // Since setUp logged out, the history screen first asks for LoginActivity for a result,
        // and loggedIn then completes that log-in.
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).peekNextStartedActivityForResult().intent.getComponent().getClassName());
        loggedIn(screen, "13800000001", "123456");

        ListView list = (ListView) screen.findViewById(R.id.recharge_record_list);
        // The history for 13800000001 holds two recharges; the first row is a 50 paid by WeChat.
        await(() -> list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("微信支付", ((TextView) row.findViewById(R.id.item_records_tv_name)).getText().toString());
        assertEquals("50", ((TextView) row.findViewById(R.id.item_records_tv_money)).getText().toString());
    }

    @Test
    public void paySampleGetsAPrepayIdAndSendsThePayRequest() throws Exception {
        // PayActivity reads its unified-order endpoint from this system property, so it must be
        // set before the activity is built; the property is not cleared afterwards.
        System.setProperty("paydemo.unifiedorder", server + "/pay/unifiedorder");
        PayActivity sample = Robolectric.buildActivity(PayActivity.class).setup().get();
        // The sample requests a prepay id on start, and the result text shows it once the answer
        // arrives.
        await(() -> text(sample, R.id.tv_result).contains("prepay_id=wx"));
        sample.findViewById(R.id.btn_pay).performClick();
        assertEquals(WXPayEntryActivity.class.getName(), shadowOf(sample).getNextStartedActivity().getComponent().getClassName());
    }
}
