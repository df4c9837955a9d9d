/*
 * Checks the query screens: customer info, points, PUK, the home location of a number with the
 * contact picker, and three deposit lists. setUp logs out, so each screen that needs a user goes
 * through loggedIn and the log-in screen. The nested Contacts provider, registered under the
 * contacts authority, answers the picker's queries with fixed rows. depositList waits until the
 * loading panel either hides or shows its no-result view, then hands the list back for checking.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import static com.lanvovia.sd.mobileclient.ScreenTestSupport.await;
import static com.lanvovia.sd.mobileclient.ScreenTestSupport.bindPushService;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.ScreenTestSupport;
import com.lanvovia.sd.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Customer info, points, PUK, a number's home location and the three deposit lists. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class QueryScreensTest {

    /** The phone's contacts: contact 1 has one number, contact 2 two; contacts 3 and 4 store the first with dashes. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // With no selection args the query is the contact lookup, answered with one row whose
            // id is the URI's last segment, such as "3" for .../contacts/3.
            if (args == null) {
                MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.Contacts._ID});
                c.addRow(new Object[]{uri.getLastPathSegment()});
                return c;
            }
            // Otherwise args[0] is the contact id and the rows are that contact's numbers: id 1
            // gives one plain number, and id 4 gives the dashed number plus the +86 one.
            MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME});
            // Contacts 3 and 4 store the first number with dashes, while 1 and 2 store it with
            // spaces.
            boolean dashed = "3".equals(args[0]) || "4".equals(args[0]);
            c.addRow(new Object[]{dashed ? "138-0000-0001" : "138 0000 0001", "张明"});
            // Contacts 2 and 4 get a second number, which makes the screen offer a choice.
            if ("2".equals(args[0]) || "4".equals(args[0])) c.addRow(new Object[]{"+8613900000000", "张明"});
            return c;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        StandInServer.ensureStarted();
        // the app's push service, which the log-in binds
        bindPushService();
        // Logging out makes each screen ask for a log-in, which loggedIn expects.
        MainApplication.getInstance().logout();
    }

    /** Builds the screen, which asks for a log-in; logs the number in through the log-in screen. */
    private static <T extends Activity> T loggedIn(Class<T> type, String number, String password) throws Exception {
        // setup creates, starts and resumes the activity before the log-in is handed over.
        return ScreenTestSupport.loggedIn(Robolectric.buildActivity(type).setup().get(), number, password);
    }

    private static String row(Activity screen, int rowId) {
        // Each info row is an included layout; its value sits in layout_second_tv.
        return ((TextView) screen.findViewById(rowId).findViewById(R.id.layout_second_tv)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    @Test
    public void customerInfoShowsTheRecordAndTheStars() throws Exception {
        UserInfoActivity screen = loggedIn(UserInfoActivity.class, "13800000001", "123456");
        await(() -> "张明".equals(row(screen, R.id.user_info_00)));
        assertEquals("13800000001", row(screen, R.id.user_info_01));
        assertEquals("济南", row(screen, R.id.user_info_02));
        assertEquals("2015-03-01", row(screen, R.id.user_info_03));
        assertEquals("全球通", row(screen, R.id.user_info_06));
        RatingBar stars = (RatingBar) screen.findViewById(R.id.rating_red);
        assertEquals(View.VISIBLE, stars.getVisibility());
        // A delta of zero requires the rating to be exactly three stars.
        assertEquals(3f, stars.getRating(), 0f);
    }

    @Test
    public void pointsShowTheServersValueAndOpenTheHelp() throws Exception {
        ScoreMActivity screen = loggedIn(ScoreMActivity.class, "13800000001", "123456");
        await(() -> "1260".equals(text(screen, R.id.score_m_tv_value)));
        screen.findViewById(R.id.score_m_tv_help).performClick();
        assertEquals(ScoreHelpActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pukShowsTheNumberAndItsPuk() throws Exception {
        PUKActivity screen = loggedIn(PUKActivity.class, "13800000001", "123456");
        await(() -> "12345678".equals(row(screen, R.id.user_info_02)));
        assertEquals("13800000001", row(screen, R.id.user_info_00));
    }

    @Test
    public void numberLookupShowsTheHomeLocationAndChecksTheNumber() throws Exception {
        // The number lookup needs no log-in.
        PhoneNumQueryActivity screen = Robolectric.buildActivity(PhoneNumQueryActivity.class).setup().get();
        screen.phoneInput.setText("12345");
        screen.findViewById(R.id.secondButton).performClick();
        // A five-digit number is rejected with a toast at once, before any request, so no await is
        // needed.
        assertEquals("请输入正确的手机号码！", ShadowToast.getTextOfLatestToast());
        screen.phoneInput.setText("13800000001");
        screen.findViewById(R.id.secondButton).performClick();
        // A valid number is sent to the server and the result arrives asynchronously.
        await(() -> "山东济南".equals(text(screen, R.id.queryResultView)));
    }

    @Test
    public void aPickedContactIsLabelledByTheShandongSegments() throws Exception {
        // Registering under the contacts authority makes the picked content URI resolve to the
        // Contacts provider.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        PhoneNumQueryActivity screen = Robolectric.buildActivity(PhoneNumQueryActivity.class).setup().get();
        // Tapping image_clear starts the contact pick for a result.
        screen.findViewById(R.id.image_clear).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Contact 1 has a single number, so it is labelled at once without a dialog.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "1")));
        assertEquals("张明【山东移动】", text(screen, R.id.attributionView));

        // Contact 2 has two numbers, so the screen shows a list; position 1 picks the +86 number,
        // which gets the other label.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "2")));
        ListView numbers = (ListView) screen.dialog.findViewById(R.id.queries_number_list);
        numbers.performItemClick(null, 1, 1);
        assertEquals("张明【非山东移动】", text(screen, R.id.attributionView));
        assertEquals("+8613900000000", screen.phoneInput.getText().toString());
    }

    @Test
    public void aContactNumberWithDashesIsLabelledLikeThePlainOne() throws Exception {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        PhoneNumQueryActivity screen = Robolectric.buildActivity(PhoneNumQueryActivity.class).setup().get();
        screen.findViewById(R.id.image_clear).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Contact 3's dashed number must get the same label as the plain one.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "3")));
        assertEquals("张明【山东移动】", text(screen, R.id.attributionView));

        screen.findViewById(R.id.image_clear).performClick();
        pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "4")));
        ((ListView) screen.dialog.findViewById(R.id.queries_number_list)).performItemClick(null, 0, 0);
        assertEquals("张明【山东移动】", text(screen, R.id.attributionView));
        assertEquals("138-0000-0001", screen.phoneInput.getText().toString());
    }

    private static ListView depositList(Class<? extends Activity> type, String number, String password) throws Exception {
        Activity screen = loggedIn(type, number, password);
        View loading = screen.findViewById(R.id.ll_main_charge_loading);
        // Done either when data arrived and the panel hid, or when an empty answer showed the
        // no-result view.
        await(() -> loading.getVisibility() == View.GONE || loading.findViewById(R.id.loading_no_result).getVisibility() == View.VISIBLE);
        return (ListView) screen.findViewById(R.id.special_fund_lv);
    }

    @Test
    public void sharedDepositListsTheSubscribersDeposits() throws Exception {
        ListView list = depositList(PartStallActivity.class, "13800000001", "123456");
        // The server answers one shared deposit for this subscriber.
        assertEquals(1, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("预存话费送手机", text(first, R.id.name_tv));
        assertEquals("300元", text(first, R.id.total_money_tv));
    }

    @Test
    public void specialRentListsTheSubscribersRents() throws Exception {
        ListView list = depositList(SpeMonRentActivity.class, "13800000001", "123456");
        // One special rent is expected, whose length shows as a month count.
        assertEquals(1, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("来电显示", text(first, R.id.spe_name_tv));
        assertEquals("12个月", text(first, R.id.subtra_time_tv));
    }

    @Test
    public void specialDepositListsTheSubscribersDeposits() throws Exception {
        ListView list = depositList(SpecialFundActivity.class, "13800000001", "123456");
        // One special deposit is expected, with its remaining amount shown to two decimals.
        assertEquals(1, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("话费专款", text(first, R.id.type_name_tv));
        assertEquals("80.00", text(first, R.id.use_surplus_tv));
    }

    @Test
    public void anEmptyAnswerShowsTheNoResultState() throws Exception {
        // This second subscriber has no special deposits.
        ListView list = depositList(SpecialFundActivity.class, "13800000002", "654321");
        assertEquals(0, list.getAdapter().getCount());
        // isShown is true only if the view and all its ancestors are visible.
        assertTrue(((View) list.getParent()).findViewById(R.id.loading_no_result).isShown());
    }
}
