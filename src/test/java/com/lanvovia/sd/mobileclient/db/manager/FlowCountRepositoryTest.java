/*
 * Tests FlowCountRepository on an emptied local.db. Rows inserted per app and day are summed over
 * a date range into AppFlowInfo entries. A traffic update of one row ends up in its last-seen
 * values and its wifi totals. Before each test, LocalDaoManager's static master and session are
 * cleared and the file is deleted, so the repository works on a new database.
 */
package com.lanvovia.sd.mobileclient.db.manager;

import static org.junit.Assert.assertEquals;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.db.dao.local.LocalDaoManager;
import com.lanvovia.sd.mobileclient.db.dao.model.FlowCountBean;
import com.lanvovia.sd.mobileclient.model.AppFlowInfo;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Per-app traffic rows as the flow count service stores them, summed for the traffic screens. */
@RunWith(RobolectricTestRunner.class)
public class FlowCountRepositoryTest {

    @Before
    public void freshLocalDb() throws Exception {
        // Both statics are cleared before the file is deleted, so the next DAO access opens the
        // new, empty database rather than reusing a kept session.
        for (String name : new String[]{"daoMaster", "daoSession"}) {
            Field f = LocalDaoManager.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
        MainApplication.getInstance().deleteDatabase("local.db");
    }

    /**
     * Builds a row whose key is the date followed by the package name, the same form of key that
     * saveAppFlow is given below; the last-seen counters start at zero.
     */
    private static FlowCountBean row(String pkg, int uid, String date, float mobileDown, float mobileUp, float wifiDown, float wifiUp) {
        FlowCountBean flow = new FlowCountBean();
        flow.setUid(uid);
        flow.setDate(date);
        flow.setPackageName(pkg);
        flow.setAppName(pkg);
        flow.setPackageDateName(date + pkg);
        flow.setLastUpload(0F);
        flow.setLastDownload(0F);
        flow.setMobileDownloadTotal(mobileDown);
        flow.setMobileUploadTotal(mobileUp);
        flow.setWifiDownloadTotal(wifiDown);
        flow.setWifiUploadTotal(wifiUp);
        return flow;
    }

    @Test
    public void rowsAddUpPerApp() {
        FlowCountRepository repo = FlowCountRepository.getInstance(RuntimeEnvironment.getApplication());
        repo.insertFlowCount(row("com.a", 1, "20261201", 1f, 2f, 3f, 4f));
        repo.insertFlowCount(row("com.a", 1, "20261202", 10f, 20f, 30f, 40f));
        repo.insertFlowCount(row("com.b", 2, "20261202", 5f, 0f, 0f, 0f));
        repo.insertFlowCount(row("com.b", 2, "20270101", 7f, 0f, 0f, 0f));

        // Worked sums: com.a has two rows in range, giving mobile down 1+10=11, up 2+20=22, wifi
        // 33 and 44, and a total of 110. For com.b, the row dated after the range's end is left
        // out, so its total is only 5.
        List<AppFlowInfo> apps = repo.queryFlowCounts("20261201", "20261231");
        assertEquals(2, apps.size());
        AppFlowInfo a = apps.get(0);
        assertEquals("com.a", a.getAppName());
        assertEquals(11f, a.getDownloadFlow4G(), 0f);
        assertEquals(22f, a.getUploadFlow4G(), 0f);
        assertEquals(33f, a.getDownloadFlowWiFi(), 0f);
        assertEquals(44f, a.getUploadFlowWiFi(), 0f);
        assertEquals(110f, a.getTotalFlow(), 0f);
        assertEquals(5f, apps.get(1).getTotalFlow(), 0f);
    }

    @Test
    public void aTrafficUpdateOnWifiGoesToTheWifiTotals() {
        FlowCountRepository repo = FlowCountRepository.getInstance(RuntimeEnvironment.getApplication());
        repo.insertFlowCount(row("com.a", 1, "20261201", 0f, 0f, 0f, 0f));
        // As the assertions read it back, the values are last upload 100, wifi upload total 60,
        // last download 300 and wifi download total 250; the mobile totals stay at 0.
        repo.saveAppFlow("20261201com.a", 100f, 60f, 300f, 250f);

        FlowCountBean saved = (FlowCountBean) repo.queryByPackageName("com.a").get(0);
        assertEquals(100f, saved.getLastUpload(), 0f);
        assertEquals(300f, saved.getLastDownload(), 0f);
        assertEquals(60f, saved.getWifiUploadTotal(), 0f);
        assertEquals(250f, saved.getWifiDownloadTotal(), 0f);
        assertEquals(0f, saved.getMobileUploadTotal(), 0f);
    }
}
