/*
 * Checks that the app ranking screen refuses a start date after its end date. The test sets the
 * start to today and the end to the 1st of the previous month through the calendar dialog, then
 * presses search. It expects the flow_time_notice toast.
 */
package com.lanvovia.sd.mobileclient.ui.activity.flow;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import com.lanvovia.sd.mobileclient.R;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The app ranking screen's date range. */
@RunWith(RobolectricTestRunner.class)
public class AppFlowSeqActivityTest {

    /**
     * Opens the date dialog of the given button and optionally steps back one month. It then
     * clicks the day cell tagged with the day number as a string; the day cells must carry such
     * tags.
     */
    private static void pick(AppFlowSeqActivity screen, int button, boolean monthBefore, int day) {
        screen.findViewById(button).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        if (monthBefore) picker.findViewById(R.id.previous).performClick();
        picker.findViewById(R.id.days).findViewWithTag(String.valueOf(day)).performClick();
    }

    @Test
    public void aStartAfterTheEndIsRefused() {
        AppFlowSeqActivity screen = Robolectric.buildActivity(AppFlowSeqActivity.class).setup().get();
        // Today as the start and the 1st of the previous month as the end always put the start
        // after the end, whatever today's date.
        pick(screen, R.id.start_time_choose, false, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        pick(screen, R.id.end_time_choose, true, 1);
        screen.findViewById(R.id.search).performClick();
        assertEquals(screen.getString(R.string.flow_time_notice), ShadowToast.getTextOfLatestToast());
    }
}
