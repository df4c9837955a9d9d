/*
 * Drives the log-in, SMS log-in, password reset, password change and log-out screens against
 * StandInServer. The tests assert the toasts, dialogs and results handed back, and the stored
 * session state. Each test starts logged out, with the push service bound. SMS codes are taken
 * from the server's printed output through sentCode. Screens that need a user start LoginActivity
 * for a result; the test runs that log-in and passes the result back with receiveResult.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import static com.lanvovia.sd.mobileclient.ScreenTestSupport.await;
import static com.lanvovia.sd.mobileclient.ScreenTestSupport.bindPushService;
import static com.lanvovia.sd.mobileclient.ScreenTestSupport.logIn;
import static com.lanvovia.sd.mobileclient.ScreenTestSupport.sentCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.config.AppState;
import com.lanvovia.sd.mobileclient.http.ActionRequester;
import com.lanvovia.sd.mobileclient.http.cookie.ApiCookieStore;
import com.lanvovia.sd.mobileclient.model.LoginInfo;
import com.lanvovia.sd.mobileclient.utils.PreferenceHelper;
import com.lanvovia.sd.server.StandInServer;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Log-in, SMS log-in, forgotten password, password change and log-out against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() throws Exception {
        // Logging out first keeps a session from an earlier test from carrying over into this one.
        StandInServer.ensureStarted();
        MainApplication.getInstance().logout();
        bindPushService();
    }

    private static String toastAfter(View button) throws Exception {
        // The reset ensures the wait only sees a toast from this click, not one left over from
        // earlier.
        ShadowToast.reset();
        button.performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Fills both fields without clicking, for tests that check refusals or switch to SMS mode
     * first.
     */
    private static LoginActivity loginScreen(Intent ask, String number, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, ask).setup().get();
        type(login, R.id.user_et, number);
        type(login, R.id.pwd_et, password);
        return login;
    }

    /**
     * Result code 100 must be set before the extra is read; if there is no result intent, this
     * throws instead of returning null.
     */
    private static LoginInfo handedBack(LoginActivity login) {
        assertEquals(100, shadowOf(login).getResultCode());
        return (LoginInfo) shadowOf(login).getResultIntent().getSerializableExtra("loginUserBean");
    }

    private static void clickDialog(String message) throws Exception {
        // The wait also requires the message view, so a dialog without that layout is not taken
        // for the expected one.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.message01) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(R.id.message01)).getText().toString());
        dialog.findViewById(R.id.confirmButton01).performClick();
    }

    @Test
    public void passwordLogInHandsTheUserBackAndIsRemembered() throws Exception {
        // The password log-in is remembered: a fresh log-in screen comes up with both the number
        // and the password filled in.
        LoginInfo user = handedBack(logIn(null, "13800000001", "123456"));
        assertEquals("13800000001", user.getPhoneNumber());
        assertEquals("张明", user.getUserName());
        assertEquals("13800000001", MainApplication.getInstance().getUserPhone());

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("13800000001", text(again, R.id.user_et));
        assertEquals("123456", text(again, R.id.pwd_et));
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        LoginActivity login = loginScreen(null, "13800000001", "000000");
        assertEquals("手机号码或服务密码错误，请检查后重试！", toastAfter(login.findViewById(R.id.login_btn)));
        assertFalse(login.isFinishing());
        assertFalse(MainApplication.getInstance().isLoggedIn());
    }

    @Test
    public void logInChecksTheNumberAndPassword() throws Exception {
        // The checks run in order: empty number, a 7-digit number, empty password, a 3-digit
        // password; each field is corrected before the next toast is checked.
        LoginActivity login = loginScreen(null, "", "");
        View button = login.findViewById(R.id.login_btn);
        assertEquals("手机号码为空，请重新输入！", toastAfter(button));
        type(login, R.id.user_et, "1380000");
        assertEquals("您输入的手机号码不足11位，请重新输入！", toastAfter(button));
        type(login, R.id.user_et, "13800000001");
        type(login, R.id.pwd_et, "");
        assertEquals("服务密码为空，请重新输入！", toastAfter(button));
        type(login, R.id.pwd_et, "123");
        assertEquals("您输入的服务密码不足6位，请重新输入！", toastAfter(button));
    }

    /**
     * Looks up the id inside the given container, because the bill screen has more than one
     * loading layout that can hold the same ids.
     */
    private static boolean shown(Activity screen, int layout, int id) {
        return screen.findViewById(layout).findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Opens My bill; once its logged-out answer is in (no bill shown), logs the number in on its request. */
    private static UserBillActivity myBill(String number, String password) throws Exception {
        UserBillActivity bill = Robolectric.buildActivity(UserBillActivity.class).setup().get();
        // The bill screen asks for a log-in while it is created, so that request is taken before
        // the wait.
        Intent ask = shadowOf(bill).getNextStartedActivityForResult().intent;
        // Waits for the spinner to hide, then checks that no total is shown before the log-in.
        await(() -> !shown(bill, R.id.ll_main_bill_loading, R.id.loading_progress));
        assertEquals("", text(bill, R.id.totalFee));
        LoginActivity login = logIn(ask, number, password);
        shadowOf(bill).receiveResult(ask, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        return bill;
    }

    @Test
    public void smsLogInLastsPastTheHomeScreen() throws Exception {
        LoginActivity login = loginScreen(null, "13800000002", "");
        // login_rb01 switches to SMS mode, in which pwd_et takes the code.
        login.findViewById(R.id.login_rb01).performClick();
        type(login, R.id.pwd_et, sentCode(login.findViewById(R.id.afresh_pwd), "13800000002"));
        // After a code is sent, the button shows its resend text.
        assertEquals("重新获取", text(login, R.id.afresh_pwd));
        login.findViewById(R.id.login_btn).performClick();
        await(login::isFinishing);
        assertEquals("13800000002", handedBack(login).getPhoneNumber());
        // Opening the home screen must keep the SMS session: the user is still logged in, and the
        // bill screen reaches the no-result state of its charge layout.
        HomeActivityTest.openHome(null);
        assertTrue(MainApplication.getInstance().isLoggedIn());
        UserBillActivity bill = Robolectric.buildActivity(UserBillActivity.class).setup().get();
        await(() -> shown(bill, R.id.ll_main_charge_loading, R.id.loading_no_result));
    }

    @Test
    public void aWrongSmsCodeIsRefused() throws Exception {
        LoginActivity login = loginScreen(null, "13800000002", "");
        login.findViewById(R.id.login_rb01).performClick();
        type(login, R.id.pwd_et, "000000");
        assertEquals("登录失败，请检查后重试！", toastAfter(login.findViewById(R.id.login_btn)));
        assertFalse(login.isFinishing());
    }

    @Test
    public void theFourthSmsRequestIsLockedFor15Minutes() throws Exception {
        LoginActivity login = loginScreen(null, "13800000002", "");
        login.findViewById(R.id.login_rb01).performClick();
        // Three sends, each followed by 31 s of looper time so that the countdown ends and the
        // button returns to its idle text; the fourth click is then refused with a 15-minute wait.
        for (int i = 0; i < 3; i++) {
            sentCode(login.findViewById(R.id.afresh_pwd), "13800000002");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
            assertEquals("点击获取", text(login, R.id.afresh_pwd));
        }
        login.findViewById(R.id.afresh_pwd).performClick();
        assertEquals("由于您获取验证码次数太频繁，请15分钟0秒后再获取", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forgottenPasswordIsResetInThreeSteps() throws Exception {
        // The three steps reuse the same two fields: number and ID number first, then the SMS
        // code, then the new password twice. The hint of edit_fir shows which step is active.
        ForgetPwdActivity screen = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        type(screen, R.id.edit_fir, "13800000003");
        type(screen, R.id.edit_sec, "37010219800101003X");
        screen.findViewById(R.id.confirm_btn).performClick();
        await(() -> "请输入短信验证码".equals(((EditText) screen.findViewById(R.id.edit_fir)).getHint()));

        type(screen, R.id.edit_fir, sentCode(screen.findViewById(R.id.afresh_ver_num), "13800000003"));
        screen.findViewById(R.id.confirm_btn).performClick();
        await(() -> "请输入新的6位服务密码".equals(((EditText) screen.findViewById(R.id.edit_fir)).getHint()));

        type(screen, R.id.edit_fir, "333333");
        type(screen, R.id.edit_sec, "333333");
        screen.findViewById(R.id.confirm_btn).performClick();
        clickDialog("密码重置成功,请使用新的密码登录!");
        // After the success dialog, the screen starts the log-in screen and finishes; the new
        // password must then log in.
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertEquals("13800000003", handedBack(logIn(null, "13800000003", "333333")).getPhoneNumber());
    }

    @Test
    public void forgottenPasswordChecksTheIdNumber() throws Exception {
        ForgetPwdActivity screen = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        type(screen, R.id.edit_fir, "13800000003");
        // A missing ID number is refused first; an ID number that does not match the number is
        // refused with a different message.
        assertEquals("证件号码为空，请重新输入！", toastAfter(screen.findViewById(R.id.confirm_btn)));
        type(screen, R.id.edit_sec, "370102000000000000");
        assertEquals("手机号码或证件号码不符，请检查后重新输入！", toastAfter(screen.findViewById(R.id.confirm_btn)));
    }

    @Test
    public void passwordChangeNeedsTheOldPasswordAndAnSmsCode() throws Exception {
        PwdModiAcitvity screen = Robolectric.buildActivity(PwdModiAcitvity.class).setup().get();
        // The change screen asks for a log-in while it is created; the test logs in and feeds the
        // result back before filling the form.
        Intent ask = shadowOf(screen).getNextStartedActivityForResult().intent;
        LoginActivity login = logIn(ask, "13800000004", "222222");
        shadowOf(screen).receiveResult(ask, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());

        type(screen, R.id.old_pwd_et, "222222");
        type(screen, R.id.new_pwd_et, "444444");
        type(screen, R.id.sec_new_pwd_et, "444444");
        screen.findViewById(R.id.next_btn).performClick();
        // The next button leads to the second screen only through startActivityForResult, which
        // the wait watches for.
        await(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        Intent next = shadowOf(screen).getNextStartedActivityForResult().intent;

        PwdModiSecActivity second = Robolectric.buildActivity(PwdModiSecActivity.class, next).setup().get();
        type(second, R.id.msg_code_et, sentCode(second.findViewById(R.id.get_ver_btn), "13800000004"));
        second.findViewById(R.id.pwd_confirm_btn).performClick();
        clickDialog("密码修改成功,请使用新的密码登录!");
        // The second screen returns 301; that result, passed to the first screen, makes it start
        // the log-in screen and remove the password stored under the number's secretPwd key.
        assertEquals(301, shadowOf(second).getResultCode());

        shadowOf(screen).receiveResult(next, 301, null);
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertNull(PreferenceHelper.getInstance(screen).getString("13800000004_secretPwd"));
        assertEquals("13800000004", handedBack(logIn(null, "13800000004", "444444")).getPhoneNumber());
    }

    @Test
    public void passwordChangeRefusesAWrongOldPassword() throws Exception {
        PwdModiAcitvity screen = Robolectric.buildActivity(PwdModiAcitvity.class).setup().get();
        Intent ask = shadowOf(screen).getNextStartedActivityForResult().intent;
        LoginActivity login = logIn(ask, "13800000001", "123456");
        shadowOf(screen).receiveResult(ask, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());

        type(screen, R.id.old_pwd_et, "123456");
        type(screen, R.id.new_pwd_et, "123456");
        type(screen, R.id.sec_new_pwd_et, "123456");
        // A new password equal to the old one is refused; after the old password field is changed,
        // the wrong old password gets its own refusal.
        assertEquals("输入的新密码与原密码一致，请重新输入", toastAfter(screen.findViewById(R.id.next_btn)));
        type(screen, R.id.old_pwd_et, "999999");
        assertEquals("原服务密码错误", toastAfter(screen.findViewById(R.id.next_btn)));
    }

    @Test
    public void logOutFromTheHomePageClearsTheSession() throws Exception {
        logIn(null, "13800000001", "123456");
        // A cookie must exist after the log-in, so that its removal below shows the log-out
        // cleared it.
        assertNotNull(ApiCookieStore.getInstance().getCookie(ActionRequester.apiUrl()));
        HomeActivity home = HomeActivityTest.openHome(null);
        home.findViewById(R.id.login_pic).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmButton).performClick();
        // Idling lets the work posted by the log-out confirmation finish before the state is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(MainApplication.getInstance().isLoggedIn());
        assertNull(PreferenceHelper.getInstance(home).getObject("mainUserBean"));
        assertEquals("", AppState.loginCookie);
        assertNull(ApiCookieStore.getInstance().getCookie(ActionRequester.apiUrl()));
        // The login picture returns to its default drawable.
        assertEquals(R.drawable.login_pic, shadowOf(((ImageView) home.findViewById(R.id.login_pic)).getDrawable()).getCreatedFromResId());
        PwdModiAcitvity screen = Robolectric.buildActivity(PwdModiAcitvity.class).setup().get();
        // A screen that needs a user asks for a log-in again.
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void afterALogOutTheNextUserSeesOnlyTheirOwnBill() throws Exception {
        // The first user's bill total is 39.80; after the log-out, the second user's bill shows
        // 0.00 and the no-result state, so none of the first user's figures remain.
        UserBillActivity first = myBill("13800000001", "123456");
        await(() -> "39.80".equals(text(first, R.id.totalFee)));
        HomeActivity home = HomeActivityTest.openHome(null);
        home.findViewById(R.id.login_pic).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmButton).performClick();
        UserBillActivity bill = myBill("13800000002", "654321");
        await(() -> shown(bill, R.id.ll_main_charge_loading, R.id.loading_no_result));
        assertEquals("0.00", text(bill, R.id.totalFee));
    }
}
