/*
 * Opens the home screen, finds the check-db service intent it started and runs TaskService on that
 * intent directly. Success is read from the broadcast that reports the SQL run and from the value
 * MessageDbUtils then holds for ecmcc.db.
 */
package com.lanvovia.sd.mobileclient.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lanvovia.sd.mobileclient.ScreenTestSupport;
import com.lanvovia.sd.mobileclient.utils.MessageDbUtils;
import com.lanvovia.sd.mobileclient.ui.activity.HomeActivityTest;
import com.lanvovia.sd.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The database update the home screen triggers: dataUpdate, then the SQL file the server serves. */
@RunWith(RobolectricTestRunner.class)
public class TaskServiceTest {

    @Test
    public void homeStartRunsTheServersSqlUpdate() throws Exception {
        StandInServer.ensureStarted();
        ScreenTestSupport.bindPushService();
        HomeActivityTest.openHome(null);
        Intent check;
        // Drains the started services until one carries the check-db action; if none does,
        // getNextStartedService returns null and the action lookup throws.
        do {
            check = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!"com.lanvovia.sd.mobileclient.checkdb.action".equals(check.getAction()));

        // handleIntent runs the service's work synchronously on the test thread.
        Robolectric.buildIntentService(TaskService.class, check).handleIntent();
        HomeActivityTest.await(() -> sqlResult() != null);
        assertTrue(sqlResult().getBooleanExtra("execute_sql_script_result_key", false));
        assertEquals("2", MessageDbUtils.getSysConfValue("ecmcc.db"));
    }

    /**
     * Returns the first broadcast with the SQL-result action, or null while none has been sent.
     */
    private static Intent sqlResult() {
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("execute_sql_script_result_action".equals(i.getAction())) return i;
        }
        return null;
    }
}
