/*
 * Sends the password log-in through ActionRequester to StandInServer and checks what LoginCallback
 * posts to a handler on the main looper. On success it posts the user, on refusal the server's
 * message, and a separate code when no server answers. It also checks that a cached answer is
 * replayed when the same call is made a second time. The handler copies each message into a list,
 * and await removes them one at a time while idling the looper.
 */
package com.lanvovia.sd.mobileclient.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lanvovia.sd.mobileclient.config.AppState;
import com.lanvovia.sd.mobileclient.http.cookie.ApiCookieStore;
import com.lanvovia.sd.mobileclient.model.LoginInfo;
import com.lanvovia.sd.mobileclient.ui.resolver.LoginCallback;
import com.lanvovia.sd.mobileclient.utils.AppUtils;
import com.lanvovia.sd.server.StandInServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Requests go through ActionRequester to the server stand-in and come back to the resolvers. */
@RunWith(RobolectricTestRunner.class)
public class ActionRequesterTest {
    private static final String LOGIN = "jsonParam=[{\"dynamicURI\":\"/smsPwdLogin\",\"dynamicParameter\":{\"method\":\"pwdLogin\",\"m\":\"@1\",\"p\":\"@2\",\"deviceCode\":\"@3\"},\"dynamicDataNodeName\":\"pwdLogin_node\"}]";

    private final List<Message> messages = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Message.obtain copies the message because the looper recycles the original once
            // handleMessage returns.
            messages.add(Message.obtain(msg));
        }
    };
    private String server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.ensureStarted();
    }

    private Message await() throws InterruptedException {
        // Waits up to 1000 rounds of 20 ms, about 20 s of real time, before failing.
        for (int i = 0; i < 1000 && messages.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        if (messages.isEmpty()) fail("no answer");
        return messages.remove(0);
    }

    private Message login(String password) throws InterruptedException {
        ActionRequester.get(RuntimeEnvironment.getApplication(), RequestUtils.formatArgs(LOGIN,
                AppUtils.encryptString("13800000001"), AppUtils.encryptString(password), ""), new LoginCallback(handler));
        return await();
    }

    @Test
    public void loginReachesTheServerAndKeepsItsCookie() throws Exception {
        Message msg = login("123456");
        assertEquals(10005, msg.what);
        assertEquals("全球通", ((LoginInfo) msg.obj).getBrand());
        // A successful log-in also leaves the server's session cookie in ApiCookieStore under the
        // API URL.
        assertTrue(ApiCookieStore.getInstance().getCookie(ActionRequester.apiUrl()).contains("SmsNoPwdLoginCookie="));
    }

    @Test
    public void refusedLoginShowsTheServersMessage() throws Exception {
        assertEquals("手机号码或服务密码错误，请检查后重试！", login("000000").obj);
    }

    @Test
    public void serverDownTakesTheNoAnswerPath() throws Exception {
        // No server listens on port 1 of localhost, so the request gets no answer; the finally
        // block restores the running server's address so that later tests reach it.
        System.setProperty("sdcmcc.server", "http://127.0.0.1:1");
        try {
            Message msg = login("123456");
            assertEquals(88888, msg.what);
        } finally {
            System.setProperty("sdcmcc.server", server);
        }
    }

    @Test
    public void cachedAnswerIsServedWithoutARequest() throws Exception {
        String params = RequestUtils.formatArgs(LOGIN, AppUtils.encryptString("13800000002"), AppUtils.encryptString("654321"), "");
        ActionRequester.getCached(RuntimeEnvironment.getApplication(), params, 60000, false, new LoginCallback(handler), true);
        await();
        String first = AppState.loginCookie;
        // Clearing the cookie makes the replay visible: the second call must restore the first
        // session's cookie, which a fresh log-in at the server would not give.
        AppState.loginCookie = "";
        // every log-in at the server opens a new session cookie; the cached answer carries the first one
        ActionRequester.getCached(RuntimeEnvironment.getApplication(), params, 60000, false, new LoginCallback(handler), true);
        assertTrue(await().obj instanceof LoginInfo);
        assertEquals(first, AppState.loginCookie);
    }
}
