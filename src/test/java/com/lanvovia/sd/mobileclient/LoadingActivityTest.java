/*
 * Robolectric tests of LoadingActivity's two start paths: the guide pager on the first run and the
 * splash on later runs, both ending at HomeActivity. launch and awaitStarted are shared helpers.
 * launch drives a fresh launcher through the guide when it shows, and awaitStarted advances the
 * main looper in 100 ms steps until an activity start is recorded. Later launches in a test rely
 * on state left by the earlier launch, such as the first-run state and the copied database.
 * StandInServer.ensureStarted runs before each test to back the network calls.
 */
package com.lanvovia.sd.mobileclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.lanvovia.sd.mobileclient.config.PathConfig;
import com.lanvovia.sd.mobileclient.services.TaskService;
import com.lanvovia.sd.mobileclient.ui.activity.HomeActivity;
import com.lanvovia.sd.mobileclient.ui.activity.HomeActivityTest;
import com.lanvovia.sd.server.StandInServer;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** The launcher: the guide on the first run, the splash with the database copy on later runs. */
@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

    @Before
    public void startServer() throws Exception {
        StandInServer.ensureStarted();
    }

    /** Idles the main looper (the copy runs in the background, the splash waits 2 s) until a screen is started. */
    public static Intent awaitStarted(Activity activity) throws InterruptedException {
        // 300 rounds of 100 ms looper time allow 30 s of simulated time. The 10 ms real sleep lets
        // background threads, such as the database copy, progress between rounds.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(10);
        }
        // fail throws an AssertionError, so the return null that follows is never reached.
        fail("no screen started");
        return null;
    }

    /** Starts the launcher; on the first run turns the guide to its last page and taps enter. Returns the screen it opens. */
    public static Intent launch(Intent intent) throws InterruptedException {
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class, intent).setup().get();
        if (activity.findViewById(R.id.guide_layout).getVisibility() == View.VISIBLE) {
            ((ViewPager) activity.findViewById(R.id.wel_guide_viewpager)).setCurrentItem(2);
            // Idling applies the page change before enter is clicked.
            shadowOf(Looper.getMainLooper()).idle();
            activity.findViewById(R.id.enter).performClick();
        }
        return awaitStarted(activity);
    }

    @Test
    public void firstRunShowsGuideAndEnterOpensHome() throws Exception {
        // Robolectric resets app state between tests, so this launcher sees a first run and shows
        // the guide.
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.guide_layout).getVisibility());
        // enterLayout is clicked directly, without paging, so the guide is left from its first
        // page.
        activity.enterLayout.performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.guide_layout).getVisibility());
        assertEquals(HomeActivity.class.getName(), awaitStarted(activity).getComponent().getClassName());
    }

    @Test
    public void laterRunShowsSplashCopiesDatabaseAndOpensHome() throws Exception {
        // The first launch passes the guide. Deleting the database then forces the later splash to
        // copy it again.
        launch(null);
        new File(PathConfig.databaseDir + "ecmcc.db").delete();

        LoadingActivity later = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        assertEquals(View.GONE, later.findViewById(R.id.guide_layout).getVisibility());
        assertEquals(View.VISIBLE, later.findViewById(R.id.id_wel_img_welLogo).getVisibility());
        Intent next = awaitStarted(later);
        // The non-empty file shows the copy finished before HomeActivity was started.
        assertTrue(new File(PathConfig.databaseDir + "ecmcc.db").length() > 0);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void splashLeftBeforeItsDelayOpensHomeOnlyOnceStartedAgain() throws Exception {
        launch(null);
        ActivityController<LoadingActivity> splash = Robolectric.buildActivity(LoadingActivity.class).setup();
        // the copy is done and the 2 s delay runs
        ScreenTestSupport.await(() -> shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > SystemClock.uptimeMillis());
        // Stopping the splash before its delay ends, then letting 3 s of looper time pass the 2 s
        // delay, must not start any screen.
        splash.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());

        // Restarting the activity opens HomeActivity, and the further 3 s confirm it is started
        // only once.
        splash.restart().resume();
        assertEquals(HomeActivity.class.getName(), awaitStarted(splash.get()).getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as StartApp draws
    public void secondStartShowsTheWelcomeImageFetchedOnTheFirst() throws Exception {
        // Binding the push service and logging in let HomeActivity request the welcome image
        // download.
        ScreenTestSupport.bindPushService();
        ScreenTestSupport.logIn("13800000001", "123456");
        HomeActivityTest.openHome(null);
        Intent[] download = new Intent[1];
        // Polls the started services until one carries the downwelcome action; other services
        // started on the way are skipped.
        ScreenTestSupport.await(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (i != null && "com.lanvovia.sd.mobileclient.downwelcome.action".equals(i.getAction())) download[0] = i;
            return download[0] != null;
        });
        // Runs the download intent by hand, because Robolectric records started services but does
        // not run them.
        Robolectric.buildIntentService(TaskService.class, download[0]).handleIntent();
        ScreenTestSupport.await(() -> new File(PathConfig.sdcardFilesDir, "wel.jpg").length() > 0);

        // A second launch after wel.jpg has data must show that image rather than the default
        // splash.
        LoadingActivity later = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        ImageView logo = later.findViewById(R.id.id_wel_img_welLogo);
        assertEquals(160, ((BitmapDrawable) logo.getDrawable()).getBitmap().getHeight()); // the stand-in's welcome.png
    }
}
