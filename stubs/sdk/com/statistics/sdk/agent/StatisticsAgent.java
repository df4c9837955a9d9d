// Stand-in for the statistics agent SDK (com.statistics.sdk.agent): analytics call does nothing.
package com.statistics.sdk.agent;

import android.content.Context;

public class StatisticsAgent {

    public static void onCreate(Context context) {
    }
}
