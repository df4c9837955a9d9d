/*
 * Binds a PushServiceHelper with a fixed number, a 480 by 800 screen, an app key and a channel,
 * then reads table_myapp through DatabaseHelper. With sending on connect switched on, binding
 * leaves one row with those values. Binding again with it off leaves no row.
 */
package com.service.pushservice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.os.Looper;

import com.lanvovia.sd.mobileclient.ScreenTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushServiceHelperTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ScreenTestSupport.bindPushService();
    }

    private Cursor registrations() {
        return new DatabaseHelper(app).query("table_myapp", null, null, null, null);
    }

    private void bind(boolean pushOn) {
        // The 480 and 800 are stored together as the text 480*800 in the screnSize column.
        PushServiceHelper helper = new PushServiceHelper(app, 480, 800, "13800000000", "key1", "channel1", 0, null);
        helper.setSendOnConnect(pushOn);
        helper.bind();
        // Idling the main looper lets the bind's work run before the table is queried.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bindingRegistersTheAppForPush() {
        bind(true);

        Cursor cursor = registrations();
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        assertEquals("13800000000", cursor.getString(cursor.getColumnIndex("userPhoneNumber")));
        assertEquals("480*800", cursor.getString(cursor.getColumnIndex("screnSize")));
        assertEquals("key1", cursor.getString(cursor.getColumnIndex("appKey")));
        assertEquals("channel1", cursor.getString(cursor.getColumnIndex("channel")));
        assertEquals(app.getPackageName(), cursor.getString(cursor.getColumnIndex("packageName")));
        cursor.close();
    }

    @Test
    public void pushSwitchedOffRemovesTheRegistration() {
        bind(true);
        bind(false);

        Cursor cursor = registrations();
        assertEquals(0, cursor.getCount());
        cursor.close();
    }
}
