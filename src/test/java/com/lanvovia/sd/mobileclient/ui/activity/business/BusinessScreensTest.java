/*
 * Robolectric tests that drive the business screens against StandInServer. Each test opens a
 * screen, usually logged in as one fixed subscriber. It then waits for asynchronous answers by
 * idling the main looper in a polling loop, and reads texts back out of views, lists and dialogs.
 * Order tests chain screens by taking the last intent a screen started and building the next
 * activity from it. They then confirm the order dialog and check the result on a freshly opened
 * services list or the history. setUp runs before every test, so each one starts logged out with
 * the push service bound and the shipped database installed.
 */
package com.lanvovia.sd.mobileclient.ui.activity.business;

import static com.lanvovia.sd.mobileclient.ScreenTestSupport.bindPushService;
import static com.lanvovia.sd.mobileclient.ScreenTestSupport.logIn;
import static com.lanvovia.sd.mobileclient.ScreenTestSupport.loggedIn;
import static com.lanvovia.sd.mobileclient.ScreenTestSupport.installShippedDb;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.ui.activity.CustomerManagerActivity;
import com.lanvovia.sd.mobileclient.ui.activity.DoBusinessHistoryActivity;
import com.lanvovia.sd.mobileclient.ui.activity.FamilyGroupNumbersActivity;
import com.lanvovia.sd.mobileclient.ui.activity.HasBusinessActivity;
import com.lanvovia.sd.mobileclient.ui.activity.HasOpenedAddedValueActivity;
import com.lanvovia.sd.mobileclient.ui.activity.HasOpenedBaseServiceActivity;
import com.lanvovia.sd.mobileclient.ui.activity.HomeActivity;
import com.lanvovia.sd.mobileclient.ui.activity.MealChangeActivity;
import com.lanvovia.sd.server.StandInServer;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The business hall, the order screens, my plan, opened services and the other business screens, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class BusinessScreensTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.ensureStarted();
        MainApplication.getInstance().logout();
        bindPushService();
        installShippedDb();
    }

    /**
     * Polls up to 500 rounds. Each round advances the main looper's clock by 100 ms, then sleeps
     * 20 ms of real time so background work can post its answer. That allows about 50 s of looper
     * time and at least 10 s of wall time before the test fails.
     */
    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.call()) return;
            Thread.sleep(20);
        }
        fail("no answer shown");
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        // Every screen opened here goes through loggedIn with the same number and password, so the
        // orders and the opened-services checks all refer to one subscriber.
        return loggedIn(Robolectric.buildActivity(type, intent).setup().get(), "13800000001", "123456");
    }

    private static <T extends Activity> T open(Class<T> type) throws Exception {
        return open(type, null);
    }

    private static Intent bid(String bid) {
        // The single-business and list screens read the business id from the "bid" string extra.
        // Ids are passed as text, which lets one test pass a non-numeric id.
        return new Intent().putExtra("bid", bid);
    }

    /** The screen of that type the activity started last. */
    private static Intent started(Activity from, Class<?> type) {
        Intent next;
        // Drains the shadow's queue of started intents, discarding any whose component class
        // differs. Intents that are skipped are gone for later calls, and the loop expects a match
        // to exist in the queue.
        do next = shadowOf(from).getNextStartedActivity(); while (!next.getComponent().getClassName().equals(type.getName()));
        return next;
    }

    /** All texts a view shows, joined. */
    private static String texts(View v) {
        // Recursion stops at a TextView and adds a trailing space after each text. Exact-match
        // assertions rely on that space: the hall's four tabs join to one string ending in a
        // space.
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** The texts of each row of a list or grid. */
    private static String rows(AdapterView<?> list) {
        StringBuilder b = new StringBuilder();
        // Builds each row fresh from the adapter with no recycled view and appends '|' after its
        // texts. So rows "a " and "b " give "a |b |", the shape the plan-list assertions compare
        // against.
        for (int i = 0; i < list.getAdapter().getCount(); i++) b.append(texts(list.getAdapter().getView(i, null, list))).append('|');
        return b.toString();
    }

    private static int rowOf(AdapterView<?> list, String text) {
        // Returns the first row whose joined texts contain the given substring, or -1 when none
        // does. The unsubscribe test waits on that -1.
        for (int i = 0; i < list.getAdapter().getCount(); i++) if (texts(list.getAdapter().getView(i, null, list)).contains(text)) return i;
        return -1;
    }

    private static void click(AdapterView<?> list, int position) {
        // Passes the position as the item id as well. The clicked view is a newly built row, not
        // the one on screen.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static String second(Activity screen, int row) {
        // The row argument is the id of a row layout. Its layout_second_tv child is read, so rows
        // that share that inner id are told apart by their container.
        return ((TextView) screen.findViewById(row).findViewById(R.id.layout_second_tv)).getText().toString();
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Presses the order button, confirms, and waits for the result dialog; returns its text. */
    private static String order(Activity screen) throws Exception {
        screen.findViewById(R.id.btn_business_todo).performClick();
        // The confirm dialog is captured before its button is pressed. The wait can then tell a
        // newer dialog apart from it, and it only accepts a newer one that has a message01 view.
        Dialog confirm = dialog();
        confirm.findViewById(R.id.confirmButton).performClick();
        await(() -> dialog() != confirm && dialog().findViewById(R.id.message01) != null);
        return ((TextView) dialog().findViewById(R.id.message01)).getText().toString();
    }

    private static String opened(Class<? extends Activity> type) throws Exception {
        // Builds the opened-services screen without passing it through loggedIn. The test's
        // earlier login is what it runs under.
        Activity list = Robolectric.buildActivity(type).setup().get();
        View loading = list.findViewById(R.id.ll_main_charge_loading);
        // The list is read only once the loading panel's progress view stops being visible.
        // Reading earlier could see an empty adapter.
        await(() -> loading.findViewById(R.id.loading_progress).getVisibility() != View.VISIBLE);
        return rows((AdapterView<?>) list.findViewById(R.id.has_opened_busi_list));
    }

    @Test
    public void hallShowsHotBusinessesAndTypePagesAndOpensOneOfSeveral() throws Exception {
        HomeActivity host = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Item 3 of the home screen is the hall. Idling lets its tabs and pager finish laying out
        // before they are read.
        host.onItemClick(3);
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = (ViewPager) host.findViewById(R.id.service_view_page);
        RadioGroup tabs = (RadioGroup) host.findViewById(R.id.service_tab_group);
        assertEquals("热门业务 套餐 流量 增值业务 ", texts(tabs));
        AdapterView<?> hot = (AdapterView<?>) pager.getChildAt(0).findViewById(R.id.service_list);
        // The hot list fills asynchronously, so the wait is for more than one row rather than for
        // any adapter at all.
        await(() -> hot.getAdapter().getCount() > 1);
        assertTrue(rows(hot), rows(hot).contains("流量加油包") && rows(hot).contains("上网套餐20元"));
        // Page 1 holds plans only; the assertion checks that a hot-only row is absent from it.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        String plans = rows((AdapterView<?>) pager.getChildAt(1).findViewById(R.id.service_list));
        assertTrue(plans, plans.contains("4G上网套餐") && plans.contains("4G飞享套餐") && !plans.contains("流量加油包"));

        // Tapping a hot row that belongs to a plan with several choices starts
        // ChoosedMultiBusinessActivity. The intent carries the plan title and choosed_index 1, the
        // row's position among that plan's choices.
        click(hot, rowOf(hot, "上网套餐20元"));
        Intent next = started(host, ChoosedMultiBusinessActivity.class);
        assertEquals("上网套餐", next.getStringExtra("title"));
        assertEquals(1, next.getIntExtra("choosed_index", -1));
    }

    @Test
    public void orderingOneBusinessShowsItAmongTheBasicServices() throws Exception {
        SimpleOneBusinessActivity screen = open(SimpleOneBusinessActivity.class, bid("3"));
        // Business 3 is accepted, and the fresh basic-services list then contains it.
        assertEquals("办理成功！", order(screen));
        assertTrue(opened(HasOpenedBaseServiceActivity.class).contains("流量加油包"));
    }

    @Test
    public void aRefusedOrderShowsTheFailureDialog() throws Exception {
        SimpleOneBusinessActivity screen = open(SimpleOneBusinessActivity.class, bid("6"));
        // Business 6 is refused by the server, and the failure text is read from the result
        // dialog.
        assertEquals("您本次办理失败！您已开通该业务", order(screen));
    }

    @Test
    public void aListOffersOnlyThePayModesChoicesAndOrdersOne() throws Exception {
        SimpleListBusinessActivity list = open(SimpleListBusinessActivity.class, bid("1"));
        AdapterView<?> grid = (AdapterView<?>) list.findViewById(R.id.gridv_list_business_optional);
        // Business 1's grid holds exactly two choices, one per pay mode.
        assertEquals(2, grid.getAdapter().getCount());
        click(grid, rowOf(grid, "38元"));
        ChoosedMultiBusinessActivity choice = Robolectric.buildActivity(ChoosedMultiBusinessActivity.class,
                started(list, ChoosedMultiBusinessActivity.class)).setup().get();
        assertEquals("办理成功！", order(choice));
        assertTrue(opened(HasOpenedBaseServiceActivity.class).contains("4G套餐38元"));
    }

    @Test
    public void aCityPackageIsOrderedForTheChosenCity() throws Exception {
        // The two_house extra makes the list screen start TwoHouseBusinessActivity instead of the
        // multi-choice screen.
        SimpleListBusinessActivity list = open(SimpleListBusinessActivity.class, bid("7").putExtra("two_house", true));
        AdapterView<?> grid = (AdapterView<?>) list.findViewById(R.id.gridv_list_business_optional);
        click(grid, rowOf(grid, "城际"));
        TwoHouseBusinessActivity house = Robolectric.buildActivity(TwoHouseBusinessActivity.class,
                started(list, TwoHouseBusinessActivity.class)).setup().get();
        assertEquals("办理成功！", order(house));
        assertTrue(opened(HasOpenedAddedValueActivity.class).contains("亲情网城际版"));
    }

    @Test
    public void pagingFromTheLastProvinceToTheCityPackagePicksItsFirstCity() throws Exception {
        SimpleListBusinessActivity list = open(SimpleListBusinessActivity.class, bid("7").putExtra("two_house", true));
        AdapterView<?> grid = (AdapterView<?>) list.findViewById(R.id.gridv_list_business_optional);
        click(grid, rowOf(grid, "省际"));
        TwoHouseBusinessActivity house = Robolectric.buildActivity(TwoHouseBusinessActivity.class,
                started(list, TwoHouseBusinessActivity.class)).setup().get();
        house.findViewById(R.id.ll_city_btn).performClick();
        // Row 29 of the city popup is picked. The right-arrow button then moves on to the city
        // package, whose first city must show.
        click((AdapterView<?>) house.cityPopup.getContentView(), 29);
        house.findViewById(R.id.cMulti_business_btn_right).performClick();
        assertEquals("菏 泽", ((TextView) house.findViewById(R.id.tv_business_house_city)).getText().toString());
        // The order button is pressed but not confirmed. Only the confirm dialog's message is
        // checked for the chosen city.
        house.findViewById(R.id.btn_business_todo).performClick();
        assertTrue(((TextView) dialog().findViewById(R.id.message)).getText().toString().contains("亲情城市：菏 泽"));
    }

    @Test
    public void unsubscribingRemovesTheService() throws Exception {
        HasOpenedAddedValueActivity screen = open(HasOpenedAddedValueActivity.class);
        AdapterView<?> list = (AdapterView<?>) screen.findViewById(R.id.has_opened_busi_list);
        // The list loads asynchronously, so the row is awaited before it is clicked. After the
        // unsubscribe is confirmed, the wait is for the row to vanish.
        await(() -> rowOf(list, "手机报") >= 0);
        click(list, rowOf(list, "手机报"));
        dialog().findViewById(R.id.confirmButton).performClick();
        await(() -> rowOf(list, "手机报") < 0);
        assertEquals("退订成功!", ((TextView) dialog().findViewById(R.id.message01)).getText().toString());
        // A newly opened screen must also lack the service, so the removal reached the server, not
        // just this list.
        assertFalse(opened(HasOpenedAddedValueActivity.class).contains("手机报"));
    }

    @Test
    public void myPlanShowsThePlanOpened() throws Exception {
        MealChangeActivity screen = open(MealChangeActivity.class);
        TextView name = (TextView) screen.findViewById(R.id.my_meal_name_tv);
        await(() -> "飞享套餐58元".equals(name.getText().toString()));
        assertTrue(((TextView) screen.findViewById(R.id.tv_meal_mine_detail)).getText().toString().contains("58元+1G"));
    }

    @Test
    public void thePlanChangeLinkListsEachFamilysPlansAndOrdersOne() throws Exception {
        HomeActivity host = Robolectric.buildActivity(HomeActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("sdcmcc://1/G1/T0/B123/B124"))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        DoBusinessActivity hall = Robolectric.buildActivity(DoBusinessActivity.class, started(host, DoBusinessActivity.class)).setup().get();
        // The plan screen is passed through loggedIn only after it is built, as the hall started
        // it.
        MealChangeActivity meal = loggedIn(Robolectric.buildActivity(MealChangeActivity.class, started(hall, MealChangeActivity.class)).setup().get(), "13800000001", "123456");
        AdapterView<?> plans = (AdapterView<?>) meal.findViewById(R.id.bis_4g_list);
        // The plan list stays hidden until a family radio button is chosen.
        assertFalse(plans.isShown());
        ((RadioGroup) meal.findViewById(R.id.id_meal_list_radio_group)).getChildAt(1).performClick();
        assertTrue(plans.isShown());
        assertEquals("飞享套餐128元 |飞享套餐188元 |", rows(plans));
        click(plans, 1);
        ChoosedMultiBusinessActivity choice = Robolectric.buildActivity(ChoosedMultiBusinessActivity.class,
                started(meal, ChoosedMultiBusinessActivity.class)).setup().get();
        assertEquals("办理成功！", order(choice));
        AdapterView<?> history = (AdapterView<?>) Robolectric.buildActivity(DoBusinessHistoryActivity.class).setup().get()
                .findViewById(R.id.recharge_record_list);
        // A new history screen fetches from the server, so it shows the order only if the server
        // recorded it.
        await(() -> rows(history).contains("办理飞享套餐188元"));

        // Choosing the other family reuses the same list view and replaces its rows.
        meal.findViewById(R.id.meal_rb01).performClick();
        assertEquals("商旅套餐158元 |商旅套餐238元 |", rows(plans));
        click(plans, 0);
        choice = Robolectric.buildActivity(ChoosedMultiBusinessActivity.class,
                started(meal, ChoosedMultiBusinessActivity.class)).setup().get();
        assertEquals("办理成功！", order(choice));
    }

    @Test
    public void aLinkToAnUnknownBusinessOpensTheHallOnItsCatalogue() throws Exception {
        HomeActivity host = Robolectric.buildActivity(HomeActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("sdcmcc://1/G1/T0/B999"))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        DoBusinessActivity hall = Robolectric.buildActivity(DoBusinessActivity.class, started(host, DoBusinessActivity.class)).setup().get();
        // An unknown business id leaves the hall on its catalogue groups. Nothing further is
        // started.
        assertEquals("套餐 |流量 |增值业务 |", rows((AdapterView<?>) hall.findViewById(R.id.service_expandable_list)));
        assertEquals(null, shadowOf(hall).getNextStartedActivity());
    }

    @Test
    public void aSingleBusinessWithAnUnreadableIdClosesItsScreen() throws Exception {
        logIn("13800000001", "123456");
        // A bid that is not a number finishes the screen during setup.
        assertTrue(Robolectric.buildActivity(SimpleOneBusinessActivity.class, bid("abc")).setup().get().isFinishing());
    }

    @Test
    public void promotionsListTheActivitiesJoined() throws Exception {
        HasBusinessActivity screen = open(HasBusinessActivity.class);
        AdapterView<?> list = (AdapterView<?>) screen.findViewById(R.id.recharge_record_list);
        await(() -> rows(list).contains("存话费送流量"));
    }

    @Test
    public void historyListsWhatWasOrdered() throws Exception {
        DoBusinessHistoryActivity screen = open(DoBusinessHistoryActivity.class);
        AdapterView<?> list = (AdapterView<?>) screen.findViewById(R.id.recharge_record_list);
        await(() -> rows(list).contains("办理飞享套餐58元"));
    }

    @Test
    public void familyNumbersShowEachKind() throws Exception {
        FamilyGroupNumbersActivity screen = open(FamilyGroupNumbersActivity.class);
        View family = screen.findViewById(R.id.family_M_group_llayout01);
        await(() -> texts(family).contains("13800000002"));
        assertTrue(texts(family).contains("亲情号码: 13800000003"));
        assertEquals(screen.getString(R.string.family_M_group_tv04), second(screen, R.id.family_M_group_tv00));
    }

    @Test
    public void customerManagerShowsNamePhoneAndGroup() throws Exception {
        CustomerManagerActivity screen = open(CustomerManagerActivity.class);
        await(() -> "刘经理".equals(second(screen, R.id.user_info_00)));
        assertEquals("13800000009", second(screen, R.id.user_info_01));
        assertEquals("济南历下营业部", second(screen, R.id.user_info_02));
        screen.findViewById(R.id.iv_call).performClick();
        assertEquals("tel:13800000009", shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void theCustomerManagerOpenedOfflineLeavesNoLoadingDialog() throws Exception {
        logIn("13800000001", "123456");
        // Clearing the active network info makes the device look offline before the screen is
        // built.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(CustomerManagerActivity.class).setup();
        // Passes when there is no dialog at all, or when the latest dialog is no longer showing.
        assertFalse(dialog() != null && dialog().isShowing());
    }
}
