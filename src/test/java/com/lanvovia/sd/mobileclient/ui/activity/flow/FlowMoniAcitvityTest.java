/*
 * One test: pressing the title bar's refresh button on the traffic monitor starts
 * AppFlowSeqActivity. The check reads the class of the next started intent.
 */
package com.lanvovia.sd.mobileclient.ui.activity.flow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.lanvovia.sd.mobileclient.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The live traffic monitor. */
@RunWith(RobolectricTestRunner.class)
public class FlowMoniAcitvityTest {

    @Test
    public void theRankingButtonOpensTheRankingByDate() {
        FlowMoniAcitvity screen = Robolectric.buildActivity(FlowMoniAcitvity.class).setup().get();
        screen.findViewById(R.id.title_btn_refresh).performClick();
        // getNextStartedActivity takes the first queued intent, so the button's start must be the
        // first the screen made.
        assertEquals(AppFlowSeqActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.finish();
    }
}
