/*
 * Runs SdcmccFlowCountService against two installed packages whose per-uid byte counters come from
 * the Counters shadow, then opens AppFlowSeqActivity to check the ranking. The first start command
 * stores a zero count for today's row of each app. After the counters grow, the second start
 * command stores the increase. The ranking then lists the app with more traffic first.
 * Counters.BYTES is static and both shadowed methods read it, so one value stands for both the
 * sent and the received bytes of a uid.
 */
package com.lanvovia.sd.mobileclient.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.TrafficStats;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.db.dao.model.FlowCountBean;
import com.lanvovia.sd.mobileclient.db.manager.FlowCountRepository;
import com.lanvovia.sd.mobileclient.ui.activity.flow.AppFlowSeqActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The per-app traffic counting service and the ranking screen that reads what it stores. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SdcmccFlowCountServiceTest.Counters.class)
public class SdcmccFlowCountServiceTest {

    /** Per-app traffic counters the test sets (the framework's shadow has none). */
    @Implements(TrafficStats.class)
    public static class Counters {
        /**
         * Keyed by uid; a uid that was never put returns -1, the value TrafficStats uses for
         * unsupported counters.
         */
        static final Map<Integer, Long> BYTES = new HashMap<>();

        @Implementation
        protected static long getUidTxBytes(int uid) {
            return BYTES.getOrDefault(uid, -1L);
        }

        @Implementation
        protected static long getUidRxBytes(int uid) {
            return BYTES.getOrDefault(uid, -1L);
        }
    }

    /**
     * Installs a package that requests INTERNET, with the given uid and label; the ranking later
     * shows the label as the app name.
     */
    private static void install(String pkg, String label, int uid) {
        PackageInfo p = new PackageInfo();
        p.packageName = pkg;
        p.requestedPermissions = new String[]{Manifest.permission.INTERNET};
        p.applicationInfo = new ApplicationInfo();
        p.applicationInfo.packageName = pkg;
        p.applicationInfo.uid = uid;
        p.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
    }

    /**
     * Up to 250 rounds with 20 ms sleeps, about 5 s of real time.
     */
    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) return;
            Thread.sleep(20);
        }
        fail("not done");
    }

    /** Sum of the counted increments of the app's row of today. */
    private static float counted(String day, String pkg) {
        // Rows are looked up by today's date followed by the package name; -1 means no row exists
        // yet, which no wait condition below accepts.
        List<?> rows = FlowCountRepository.getInstance(null).queryByPackageName(day + pkg);
        if (rows.isEmpty()) return -1;
        FlowCountBean b = (FlowCountBean) rows.get(0);
        return b.getMobileUploadTotal() + b.getMobileDownloadTotal() + b.getWifiUploadTotal() + b.getWifiDownloadTotal();
    }

    @Test
    public void theServiceStoresEachAppsTrafficOfTheDayAndTheRankingShowsTheAppsInOrder() throws Exception {
        install("com.example.video", "视频", 20001);
        install("com.example.mail", "邮件", 20002);
        // Starting counters: 10 KB for the video app and 40 KB for the mail app.
        Counters.BYTES.put(20001, 10 * 1024L);
        Counters.BYTES.put(20002, 40 * 1024L);
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        ServiceController<SdcmccFlowCountService> service =
                Robolectric.buildService(SdcmccFlowCountService.class).create().startCommand(0, 1);
        await(() -> counted(today, "com.example.video") == 0 && counted(today, "com.example.mail") == 0);

        // The video app grows by 300 KB and the mail app by 100 KB. Because each value counts as
        // both upload and download, the stored sums are 2×300=600 and 2×100=200, so the totals are
        // in KB.
        Counters.BYTES.put(20001, 310 * 1024L);
        Counters.BYTES.put(20002, 140 * 1024L);
        // A second start command, with a new start id, makes the service read the counters again.
        service.startCommand(0, 2);
        await(() -> counted(today, "com.example.video") == 600 && counted(today, "com.example.mail") == 200);
        // The service is stopped before the ranking screen reads the stored rows.
        service.destroy();

        AppFlowSeqActivity ranking = Robolectric.buildActivity(AppFlowSeqActivity.class).setup().get();
        ListView list = ranking.findViewById(R.id.app_flow_lv);
        // Waits until the adapter holds both apps; video (600) must come before mail (200).
        await(() -> list.getAdapter().getCount() == 2);
        assertEquals("视频", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.appName)).getText().toString());
        assertEquals("邮件", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.appName)).getText().toString());
    }
}
