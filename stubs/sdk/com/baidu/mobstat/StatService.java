// Stand-in for Baidu Mobstat (com.baidu.mobstat): analytics calls do nothing.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

    public static void onEvent(Context context, String eventId, String label) {
    }

    public static void onPageStart(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }
}
