/*
 * Runs the app from its launcher intent on a 360x640 dp xhdpi screen with native graphics, after
 * starting StandInServer and binding the push service. If the first-run guide is visible, the test
 * pages to its last page and taps enter. It then polls until the splash starts the next screen,
 * opens that screen and gives it time to load. Finally it prints the screen's visible texts
 * depth-first and draws its decor view into a PNG. The helpers share no state; idle mixes looper
 * time with real sleeps so that background threads can post their results.
 */
package com.lanvovia.sd.mobileclient;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvovia.sd.server.StandInServer;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README, "Start"): starts the server stand-in, then runs the app from the manifest's launcher
 * intent through the splash to the home screen, prints the texts on the screen and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // The server and the push binding are set up before any activity is built, so they are
        // ready when the first screen is created.
        System.out.println("server stand-in: " + StandInServer.ensureStarted());
        ScreenTestSupport.bindPushService();
        Context app = RuntimeEnvironment.getApplication();
        Activity screen = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // The guide layout is visible only on a first run; setCurrentItem(2) moves to the third
        // page, where the enter button is tapped.
        if (screen.findViewById(R.id.guide_layout).isShown()) {
            System.out.println("first run: the guide; to its last page, tap enter");
            ((ViewPager) screen.findViewById(R.id.wel_guide_viewpager)).setCurrentItem(2);
            idle(1);
            screen.findViewById(R.id.enter).performClick();
        }
        System.out.println("splash: the database is copied");
        Intent next = null;
        // Polls for up to 100 rounds of idle(1), about 10 s of looper time and 2 s of sleep, until
        // the splash starts another activity; if none starts, next stays null and open throws on
        // it.
        for (int i = 0; i < 100 && next == null; i++) {
            idle(1);
            next = shadowOf(screen).getNextStartedActivity();
        }
        screen = open(next);
        // Thirty rounds give the new screen 3 s of looper time to load before its texts are read.
        idle(30);
        View root = screen.getWindow().getDecorView();
        System.out.println("texts on " + screen.getClass().getSimpleName() + ":");
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start.png");
    }

    /**
     * Loads the class named in the intent's component and builds it through setup with that
     * intent; an intent without a component throws here.
     */
    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("screen: " + type.getSimpleName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lets the main looper run for n times 100 ms while the background tasks and the stand-in answer. */
    private static void idle(int n) throws InterruptedException {
        for (int i = 0; i < n; i++) {
            // idleFor moves the looper clock on by 100 ms, and the 20 ms real sleep lets worker
            // threads post their answers before the next round.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static void print(View v) {
        // A hidden view is skipped together with its whole subtree; TextViews with empty text are
        // not printed.
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) System.out.println("  " + ((TextView) v).getText());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
        }
    }
}
