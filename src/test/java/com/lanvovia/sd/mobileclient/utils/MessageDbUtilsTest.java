/*
 * Resets the static master and session fields of DatabaseManager and LocalDaoManager and deletes
 * local.db before each test, so every access reopens the databases. One test stores message m1
 * twice behind a messageExists check and counts one unread. The other installs ecmcc.db, reads
 * version 1, and writes a script whose statements each end with a line of ###. It then expects
 * runSqlFile to return 0 and the version to read 2.
 */
package com.lanvovia.sd.mobileclient.utils;

import static org.junit.Assert.assertEquals;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.db.DatabaseManager;
import com.lanvovia.sd.mobileclient.db.dao.local.LocalDaoManager;
import com.lanvovia.sd.mobileclient.install.DbFileInstaller;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Messages in local.db and the data-update script run on ecmcc.db. */
@RunWith(RobolectricTestRunner.class)
public class MessageDbUtilsTest {

    @Before
    public void freshDbs() throws Exception {
        for (String name : new String[]{"master", "session"}) {
            Field f = DatabaseManager.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
        for (String name : new String[]{"daoMaster", "daoSession"}) {
            Field f = LocalDaoManager.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
        MainApplication.getInstance().deleteDatabase("local.db");
    }

    @Test
    public void aMessageStoredTwiceIsKeptOnce() {
        for (int i = 0; i < 2; i++) {
            // On the second pass m1 already exists, so the insert is skipped; the unread count of
            // 1 depends on that check.
            if (!MessageDbUtils.messageExists(null, "m1")) {
                MessageDbUtils.insertMessage("13800000001", "1", "title", "content", "pushN", 0, "m1", "", "1500000000000");
            }
        }
        assertEquals(1, MessageDbUtils.countUnreadMessages("13800000001"));
    }

    @Test
    public void aDataUpdateScriptRunsEveryStatementEndedByHashes() throws Exception {
        DbFileInstaller.installDatabase();
        assertEquals("1", MessageDbUtils.getSysConfValue("ecmcc.db"));
        File script = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ecmccdb.hs");
        FileWriter w = new FileWriter(script);
        // Two statements, each followed by a line of ###; the version reading 2 afterwards shows
        // the first one ran.
        w.write("UPDATE T_SYS_CONF SET VERSION = 2;\n###\nDELETE FROM T_BIS WHERE S_ID = 'TYYW';\n###\n");
        w.close();
        assertEquals(0, MessageDbUtils.runSqlFile(script.getPath()));
        assertEquals("2", MessageDbUtils.getSysConfValue("ecmcc.db"));
    }
}
