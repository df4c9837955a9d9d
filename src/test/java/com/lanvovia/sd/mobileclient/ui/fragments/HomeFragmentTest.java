/*
 * Tests the home page of a user logged in against StandInServer. Setup logs in, opens the home
 * screen through HomeActivityTest.openHome and waits until a floor title has text, so the home
 * answer has been applied. Each test then taps the banner or a floor's "more" arrow and checks the
 * WebViewAcitivty intent that follows, with its "url" extra.
 */
package com.lanvovia.sd.mobileclient.ui.fragments;

import static com.lanvovia.sd.mobileclient.ScreenTestSupport.await;
import static com.lanvovia.sd.mobileclient.ScreenTestSupport.bindPushService;
import static com.lanvovia.sd.mobileclient.ScreenTestSupport.logIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.ui.activity.HomeActivity;
import com.lanvovia.sd.mobileclient.ui.activity.HomeActivityTest;
import com.lanvovia.sd.mobileclient.ui.activity.WebViewAcitivty;
import com.lanvovia.sd.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home page of a logged-in user with the stand-in's home answer: the banner and the "more" arrows. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private HomeActivity home;

    @Before
    public void openHomeLoggedIn() throws Exception {
        StandInServer.ensureStarted();
        bindPushService();
        logIn("13800000001", "123456");
        home = HomeActivityTest.openHome(null);
        // A non-empty g_small_title shows the home answer has been laid out; the banner and arrows
        // are read only after that.
        await(() -> ((TextView) home.findViewById(R.id.g_small_title)).length() > 0);
    }

    private String openedPage() {
        // Takes the next started intent, asserts it targets WebViewAcitivty and returns its "url"
        // extra for comparison.
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewAcitivty.class.getName(), web.getComponent().getClassName());
        return web.getStringExtra("url");
    }

    @Test
    public void bannerTapOpensItsLink() {
        View banner = home.findViewById(R.id.banner_pager);
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point 50 ms apart form a tap on the banner pager, which then
        // opens the current banner's link.
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 20, 20, 0));
        assertEquals("http://wap.portal.example/act/flow", openedPage());
    }

    @Test
    public void moreArrowsOpenTheirFloorsMorePage() {
        // Each arrow's click is followed by its own openedPage call, so the two intents are
        // matched in the order they were started.
        home.findViewById(R.id.image_arrow_broadband).performClick();
        assertEquals("http://wap.portal.example/broadband/more", openedPage());
        home.findViewById(R.id.image_arrow_market).performClick();
        assertEquals("http://wap.portal.example/market/more", openedPage());
    }
}
