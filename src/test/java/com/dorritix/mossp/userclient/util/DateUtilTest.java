package com.dorritix.mossp.userclient.util;

import static org.junit.Assert.assertEquals;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The day count that decides the tracking screen's app-store rating prompt. */
@RunWith(RobolectricTestRunner.class)
public class DateUtilTest {

	@Test
	public void daysSinceCountsWholeDaysAndIsZeroForUnparsableInput() {
		long eightDaysAgo = System.currentTimeMillis() - 8L * 24 * 3600 * 1000;
		int days = DateUtil.daysSince(DateUtil.formatDateTime(new Date(eightDaysAgo)));
		// UTC day numbers: 8 whole days, or 7/9 across a UTC midnight in local time
		assertEquals(8, days, 1);
		assertEquals(0, DateUtil.daysSince(DateUtil.formatDateTime(new Date())), 1);
		assertEquals(0, DateUtil.daysSince("not a date"));
	}
}
