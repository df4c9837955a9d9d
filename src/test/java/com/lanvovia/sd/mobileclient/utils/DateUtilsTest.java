package com.lanvovia.sd.mobileclient.utils;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The itemised bill asks for the records between the first and the last day of the chosen month. */
@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    @Test
    public void monthRangeFollowsTheMonthLength() {
        Calendar feb = Calendar.getInstance();
        feb.set(2024, Calendar.FEBRUARY, 15);
        assertEquals("1", DateUtils.getFirstDay(feb));
        assertEquals("29", DateUtils.getLastDay(feb));
        feb.set(2023, Calendar.FEBRUARY, 15);
        assertEquals("28", DateUtils.getLastDay(feb));
    }

    @Test
    public void emptyTimestampFormatsAsEmptyText() {
        assertEquals("", DateUtils.formatDateString(""));
    }
}
