package com.lanvovia.sd.mobileclient;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.lanvovia.sd.mobileclient.db.DatabaseManager;
import com.lanvovia.sd.mobileclient.ui.activity.LoginActivity;
import com.service.pushservice.SdcmccPushService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Setup shared by the screen tests. */
public final class ScreenTestSupport {
    private ScreenTestSupport() {
    }

    /** As the system would: binding the push action reaches the declared SdcmccPushService. */
    public static void bindPushService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("com.sdcmcc.pushService").setPackage(app.getPackageName());
        SdcmccPushService service = Robolectric.setupService(SdcmccPushService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, SdcmccPushService.class), service.onBind(intent));
    }

    /** Idles the main looper until done (20 ms apart, for up to a minute of real time); fails with the latest toast otherwise. */
    public static void await(Callable<Boolean> done) throws Exception {
        for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) return;
        }
        fail("no answer shown; latest toast: " + ShadowToast.getTextOfLatestToast());
    }

    /** Logs in on the login screen with the number and service password; the stand-in checks them. */
    public static void logIn(String number, String password) throws Exception {
        logIn(null, number, password);
    }

    /** The log-in screen a screen asked for (ask, or none), with the number logged in. */
    public static LoginActivity logIn(Intent ask, String number, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, ask).setup().get();
        ((EditText) login.findViewById(R.id.user_et)).setText(number);
        ((EditText) login.findViewById(R.id.pwd_et)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        await(login::isFinishing);
        return login;
    }

    /** Clicks the view that asks for an SMS code; returns the code the stand-in sends to the number. */
    public static String sentCode(View send, String number) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        String mark = "SMS code for " + number + ": ";
        System.setOut(new PrintStream(log, true, "UTF-8"));
        try {
            send.performClick();
            await(() -> log.toString("UTF-8").contains(mark));
        } finally {
            System.setOut(out);
        }
        String s = log.toString("UTF-8");
        return s.substring(s.indexOf(mark) + mark.length()).substring(0, 6);
    }

    /** The screen asks for a log-in; the log-in screen logs the number in and hands the result back. */
    public static <T extends Activity> T loggedIn(T screen, String number, String password) throws Exception {
        Intent ask = shadowOf(screen).getNextStartedActivityForResult().intent;
        LoginActivity login = logIn(ask, number, password);
        shadowOf(screen).receiveResult(ask, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        return screen;
    }

    /**
     * The shipped ecmcc.db in this test's data directory, opened afresh (the app keeps its session in statics;
     * a test's data directory is new, while PathConfig keeps the first test's: copy where the helper opens it).
     */
    public static void installShippedDb() throws Exception {
        for (String name : new String[] {"master", "session"}) {
            Field f = DatabaseManager.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
        Application app = RuntimeEnvironment.getApplication();
        File db = app.getDatabasePath("ecmcc.db");
        db.getParentFile().mkdirs();
        try (InputStream in = app.getResources().openRawResource(R.raw.ecmccdb)) {
            Files.copy(in, db.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
