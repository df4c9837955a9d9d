/*
 * Drives push messages from polling to the message centre. Before each test, the sdcmcc.push
 * property is set to the address StandInServer returns, and LocalDaoManager's static session is
 * dropped so the local database is reopened. The active network is reported as WIFI, and the user
 * is logged in with the push service bound. poll fires the push task broadcast and waits for a
 * notification. The other tests reuse it to check storage, the unread counts in the centre's rows,
 * opening from the notification, marking read and deleting. One test runs a second StandInServer
 * on a free port, then points the property back at the shared one.
 */
package com.lanvovia.sd.mobileclient.ui.message;

import static com.lanvovia.sd.mobileclient.ScreenTestSupport.await;
import static com.lanvovia.sd.mobileclient.ScreenTestSupport.logIn;
import static com.lanvovia.sd.mobileclient.ScreenTestSupport.bindPushService;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.db.dao.local.LocalDaoManager;
import com.lanvovia.sd.server.StandInServer;
import com.service.pushservice.PushRequester;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Push messages polled from the server stand-in, the message centre and the messages of one type. */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {
    private Application app;
    private NotificationManager notifications;

    /** Logs 13800000001 in on the log-in screen, which also registers the app with the push service. */
    @Before
    public void logInWithPush() throws Exception {
        // The push code takes its server address from this property; the suffix test swaps it
        // between servers.
        System.setProperty("sdcmcc.push", StandInServer.ensureStarted());
        ReflectionHelpers.setStaticField(LocalDaoManager.class, "daoSession", null);
        // Both statics are cleared so the next getDaoSession opens a new session on this test's
        // application.
        ReflectionHelpers.setStaticField(LocalDaoManager.class, "daoMaster", null);
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Writes the type name directly into the active NetworkInfo, so any code reading it sees
        // WIFI.
        ReflectionHelpers.setField(((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo(), "mTypeName", "WIFI");
        bindPushService();
        logIn("13800000001", "123456");
    }

    /** The push service's alarm fires; the polled message is shown as a notification. */
    private Notification poll() throws Exception {
        app.sendBroadcast(new Intent("com.service.pushservice.task"));
        await(() -> shadowOf(notifications).size() > 0);
        return shadowOf(notifications).getAllNotifications().get(0);
    }

    /**
     * Renders the row afresh with no convertView; a hidden TextView reads as "", so a hidden
     * unread count compares equal to "".
     */
    private static String row(ListView list, int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        TextView text = row.findViewById(id);
        return text.getVisibility() == View.VISIBLE ? text.getText().toString() : "";
    }

    /** The centre's list once the types and their messages from the local database are shown. */
    private static ListView types(MsgCenterActivity centre) throws Exception {
        ListView list = centre.findViewById(R.id.id_message_base_list);
        // Waits for both type rows, and for row 1 to show a message rather than the 暂无消息
        // placeholder, meaning the messages were read from the database.
        await(() -> list.getAdapter().getCount() == 2 && !row(list, 1, R.id.tv_msgContent).equals("暂无消息"));
        return list;
    }

    /** The messages of type 服务, opened from the centre's row, in select mode. */
    private MsgCenterDetailActivity detail() throws Exception {
        poll();
        MsgCenterActivity centre = Robolectric.buildActivity(MsgCenterActivity.class).setup().get();
        // Position 1 is the 服务 row; the Intent it starts is handed to the detail activity built
        // next.
        types(centre).performItemClick(null, 1, 1);
        MsgCenterDetailActivity detail = Robolectric.buildActivity(MsgCenterDetailActivity.class,
                shadowOf(centre).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.title_btn_menu).performClick();
        return detail;
    }

    @Test
    public void polledMessageIsKeptOnceNotifiedAndCountedInTheCentre() throws Exception {
        poll();
        Intent delivered = null;
        // Keeps the last messages broadcast and sends it again; the one notification and one
        // stored message show a repeated delivery is neither notified nor stored twice.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("com.service.pushservice.messages".equals(sent.getAction())) delivered = sent;
        }
        app.sendBroadcast(delivered);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, shadowOf(notifications).size());
        assertEquals(1, LocalDaoManager.getDaoSession().getMessageDao().count());
        ListView list = types(Robolectric.buildActivity(MsgCenterActivity.class).setup().get());
        assertEquals("公告", row(list, 0, R.id.tv_msgTitle));
        // An empty string means the 公告 row's count view is hidden: that type has nothing unread.
        assertEquals("", row(list, 0, R.id.tv_nums));
        assertEquals("服务", row(list, 1, R.id.tv_msgTitle));
        assertEquals("1", row(list, 1, R.id.tv_nums));
        assertEquals("您本月的账单已出，请查收", row(list, 1, R.id.tv_msgContent));
    }

    /** One poll as the alarm's thread runs it (build the request, send it, handle the answer), on the test thread. */
    private void pollNow() {
        PushRequester requester = new PushRequester(app);
        requester.buildRequest();
        requester.sendRequest();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void acknowledgingIdsThatShareASuffixKeepsThePollGoing() throws Exception {
        // a stand-in of its own pushes 17001 and 7001 (the stand-ins keep acknowledged ids for the run: 9001 stays unacknowledged)
        Path data = Files.createTempFile("push", ".json");
        // Copies the shared data with 9001 renamed 7001 and a 17001 message put first, so this
        // server pushes two ids where one ends with the other.
        Files.writeString(data, Files.readString(Paths.get("stubs/server/data.json"))
                .replace("\"contentId\": \"9001\"", "\"contentId\": \"7001\"")
                .replace("\"pushMessages\": [", "\"pushMessages\": [{\"telnumber\": \"13800000001\", \"contentId\": \"17001\", "
                        + "\"msgCategory\": \"2\", \"contenttitle\": \"流量提醒\", \"content\": \"本月流量已用完\"}, "));
        int port;
        // Port 0 asks the OS for a free port; the socket closes before StandInServer binds it.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        StandInServer.start(port, data.toString());
        Files.delete(data);
        System.setProperty("sdcmcc.push", "http://127.0.0.1:" + port);
        pollNow();
        assertEquals(2, shadowOf(notifications).size());
        // The third notification below shows polling still delivers after 7001 and 17001 were
        // acknowledged together.
        pollNow(); // acknowledges 7001 and 17001

        System.setProperty("sdcmcc.push", StandInServer.ensureStarted());
        pollNow();
        assertEquals(3, shadowOf(notifications).size()); // 9001 of the shared stand-in
    }

    @Test
    public void tappingTheNotificationOpensTheCentreAndMarksTheMessageRead() throws Exception {
        // Sending the notification's PendingIntent starts an activity, whose Intent
        // getNextStartedActivity then returns.
        poll().contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(app).getNextStartedActivity();

        assertEquals(MsgCenterActivity.class.getName(), open.getComponent().getClassName());
        ListView list = types(Robolectric.buildActivity(MsgCenterActivity.class, open).setup().get());
        // Opening the centre from the notification hid the 服务 row's count, so the message counts
        // as read.
        assertEquals("", row(list, 1, R.id.tv_nums));
    }

    @Test
    public void markingReadClearsTheUnreadCount() throws Exception {
        MsgCenterDetailActivity detail = detail();
        ListView messages = detail.findViewById(R.id.id_message_base_list);
        // Clicks the select control on a freshly rendered first row; the read-flag button then
        // acts on that selection.
        messages.getAdapter().getView(0, null, messages).findViewById(R.id.id_msg_center_detail_item_select).performClick();
        detail.findViewById(R.id.id_msg_center_detail_read_flag).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The row is rendered again, so GONE reflects the stored read state, not a leftover view.
        assertEquals(View.GONE, messages.getAdapter().getView(0, null, messages).findViewById(R.id.id_msg_center_detail_item_read_flag).getVisibility());
        assertEquals("", row(types(Robolectric.buildActivity(MsgCenterActivity.class).setup().get()), 1, R.id.tv_nums));
    }

    @Test
    public void deletingNeedsASelectionAndEmptiesTheType() throws Exception {
        MsgCenterDetailActivity detail = detail();
        detail.findViewById(R.id.id_msg_center_detail_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With nothing selected, delete only shows this toast; select-all then lets it empty the
        // list.
        assertEquals("必须先选择一条数据", ShadowToast.getTextOfLatestToast());

        detail.findViewById(R.id.id_msg_center_detail_txt_select_all).performClick();
        detail.findViewById(R.id.id_msg_center_detail_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ListView) detail.findViewById(R.id.id_message_base_list)).getAdapter().getCount());
    }
}
