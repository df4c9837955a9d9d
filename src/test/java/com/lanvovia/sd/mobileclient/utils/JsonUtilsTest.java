/*
 * Feeds RealTimeCallsHandler a reply whose node has a resultCode but no errorCode, with a
 * main-looper Handler that records the message's what. After idling, it expects what 10021 and the
 * balance 12.5 cached in preferences. The cache key is the logged-in mobile followed by hfye, so
 * userBean is set first and cleared after each test.
 */
package com.lanvovia.sd.mobileclient.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.model.LoginInfo;
import com.lanvovia.sd.mobileclient.ui.resolver.RealTimeCallsHandler;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The resolvers read a missing errorCode as "" (no error); the desktop window then shows the cached balance. */
@RunWith(RobolectricTestRunner.class)
public class JsonUtilsTest {

    @After
    public void logout() {
        MainApplication.userBean = null;
    }

    @Test
    public void replyWithoutErrorCodeIsASuccess() throws Exception {
        LoginInfo user = new LoginInfo();
        user.setMobile("13900000001");
        MainApplication.userBean = user;
        final int[] what = new int[1];
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                what[0] = msg.what;
            }
        };
        new RealTimeCallsHandler(handler).handleResponse(new JSONObject(
                "{\"queryRealTimeCalls_node\":{\"resultCode\":\"1\",\"resultObj\":{\"callBalance\":\"12.5\",\"monthExpense\":\"30\"}}}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10021, what[0]);
        // The key is the mobile number plus hfye: 13900000001hfye.
        assertEquals("12.5", PreferenceHelper.getInstance(MainApplication.getInstance()).getString("13900000001hfye"));
    }
}
