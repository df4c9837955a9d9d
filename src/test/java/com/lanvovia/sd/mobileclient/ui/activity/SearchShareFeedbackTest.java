/*
 * Robolectric tests cover keyword search with its history, sharing to WeChat, sending feedback,
 * and the about screen's version and QR code, each run against StandInServer. Waits go through a
 * private await that advances the main looper in 100 ms steps and sleeps briefly between steps, so
 * background requests can finish and post their results. setUp starts the server, logs out and
 * clears the cached database session in LocalDaoManager before every test, so no test reuses a
 * session opened under an earlier test's application. Feedback tests log in first through logIn,
 * and search tests go through the search helper, which waits for the initial list before it types
 * a keyword.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import static com.lanvovia.sd.mobileclient.ScreenTestSupport.bindPushService;
import static com.lanvovia.sd.mobileclient.ScreenTestSupport.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.db.dao.local.LocalDaoManager;
import com.lanvovia.sd.server.StandInServer;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Search, share, feedback and the about screen's QR code, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SearchShareFeedbackTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.ensureStarted();
        MainApplication.getInstance().logout();
        // Robolectric creates a new application for each test, and these static fields would
        // otherwise keep the session opened under the previous one.
        ReflectionHelpers.setStaticField(LocalDaoManager.class, "daoSession", null);
        ReflectionHelpers.setStaticField(LocalDaoManager.class, "daoMaster", null);
        bindPushService();
    }

    /**
     * Tries at most 300 times, which is about 30 s of looper time, with a 20 ms real sleep each
     * time so other threads can run; a final check after the loop fails the test with "not shown".
     */
    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        if (!done.call()) fail("not shown");
    }

    /** The rows a list shows, each row's text, joined by "|". */
    private static String rows(ListView list) {
        // A row without a name view still adds "|", so the count of separators always equals the
        // adapter count, e.g. two rows named A and B give "A|B|".
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView name = (TextView) row.findViewById(R.id.id_home_search_item_name);
            if (name != null) b.append(name.getText());
            b.append('|');
        }
        return b.toString();
    }

    private static HomeSearchActivity search(String keyword) throws Exception {
        HomeSearchActivity screen = Robolectric.buildActivity(HomeSearchActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.search_listview);
        // The screen first loads a list containing 流量加油包 by itself; waiting for it keeps that load
        // from replacing the search results that follow.
        await(() -> rows(list).contains("流量加油包"));
        EditText edit = (EditText) screen.findViewById(R.id.id_home_search_edit);
        edit.requestFocus();
        // Makes the activity report the edit field as its current focus, the way a real tap would.
        shadowOf(screen).setCurrentFocus(edit);
        edit.setText(keyword);
        screen.findViewById(R.id.id_search_txt).performClick();
        return screen;
    }

    @Test
    public void aSearchShowsTheMatchingBusinessesAndIsKeptInTheHistory() throws Exception {
        HomeSearchActivity screen = search("流量");
        ListView list = (ListView) screen.findViewById(R.id.search_listview);
        // The search for 流量 lists both data packs and leaves out 手机报.
        await(() -> rows(list).contains("流量叠加包"));
        assertTrue(rows(list), rows(list).contains("流量加油包") && !rows(list).contains("手机报"));
        // Clicking search a second time returns to a list that again contains 流量加油包.
        screen.findViewById(R.id.id_search_txt).performClick();
        await(() -> rows(list).contains("流量加油包"));
        screen.findViewById(R.id.id_home_search_history).performClick();
        // startsWith "流量|" means the first history row is exactly the keyword just searched.
        await(() -> rows(list).startsWith("流量|"));
    }

    @Test
    public void aSearchWithoutAHitSaysSo() throws Exception {
        HomeSearchActivity screen = search("无此业务");
        TextView none = (TextView) screen.findViewById(R.id.tv_response_null);
        // The message is no_search_result filled in with the keyword itself.
        String expected = screen.getString(R.string.no_search_result, "无此业务");
        await(() -> expected.equals(none.getText().toString()));
    }

    @Test
    public void sharingToWechatCompletesThroughTheSdk() throws Exception {
        ShareActivity screen = Robolectric.buildActivity(ShareActivity.class).setup().get();
        screen.findViewById(R.id.weixin_layout).performClick();
        // Sharing to WeChat ends with the toast 分享成功.
        await(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static FeedBackActivity feedback() throws Exception {
        // Logs in before the screen is built, so the phone field is already filled with the
        // subscriber's number.
        logIn("13800000001", "123456");
        return Robolectric.buildActivity(FeedBackActivity.class).setup().get();
    }

    @Test
    public void feedbackIsSentWithTheNumber() throws Exception {
        FeedBackActivity screen = feedback();
        assertEquals("13800000001", ((EditText) screen.findViewById(R.id.phonenumber)).getText().toString());
        ((EditText) screen.findViewById(R.id.feed_back_et)).setText("查询很方便");
        screen.findViewById(R.id.submit_btn).performClick();
        // Other dialogs may appear first, so the wait only ends on a dialog that has the message01
        // view.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.message01) != null);
        assertEquals("您已反馈成功，我们会尽快处理。感谢您的关注和支持。",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message01)).getText().toString());
    }

    @Test
    public void emptyFeedbackOrAShortNumberIsNotSent() throws Exception {
        FeedBackActivity screen = feedback();
        View submit = screen.findViewById(R.id.submit_btn);
        // Submit stays disabled for empty feedback and for feedback that is only spaces.
        assertFalse(submit.isEnabled());
        ((EditText) screen.findViewById(R.id.feed_back_et)).setText("   ");
        assertFalse(submit.isEnabled());
        ((EditText) screen.findViewById(R.id.feed_back_et)).setText("好");
        ((EditText) screen.findViewById(R.id.phonenumber)).setText("1380000");
        // With feedback but a 7-digit number, the click only shows the toast and sends nothing.
        submit.performClick();
        assertEquals("请输入11位手机号码", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, submit.getVisibility());
        Dialog shown = ShadowDialog.getLatestDialog();
        // Passes both when no dialog was shown and when the latest dialog has no message01 view.
        assertNull(shown == null ? null : shown.findViewById(R.id.message01));
    }

    @Test
    public void theAboutScreenShowsTheVersionAndTheDownloadQrCode() throws Exception {
        ProdIntrActivtiy screen = Robolectric.buildActivity(ProdIntrActivtiy.class).setup().get();
        assertEquals("V1.0", ((TextView) screen.findViewById(R.id.ver_num_btn)).getText().toString());
        // Reads the QR code from the qr_show background, copies its pixels and decodes them with
        // ZXing to compare the encoded text.
        Bitmap code = ((BitmapDrawable) screen.findViewById(R.id.qr_show).getBackground()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        assertEquals("http://m.operator.example/sd_mobile_service/ZTXZ.thtml", text);
    }
}
