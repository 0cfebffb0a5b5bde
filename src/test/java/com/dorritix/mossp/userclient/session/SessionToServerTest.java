package com.dorritix.mossp.userclient.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.deal.ice.ComplexRecordHolder;
import app.deal.ice.DetailedRecordHolder;

import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.host.AppHarness;

/** The session layer against the backend stand-in: one round trip per service, and the session rules. */
@RunWith(RobolectricTestRunner.class)
public class SessionToServerTest {

	@Before
	public void setUp() {
		AppHarness.setUp();
	}

	@After
	public void tearDown() {
		AppHarness.tearDown();
	}

	@Test
	public void loggedInSessionReachesExpressMgrAndUserManager() {
		String userId = AppHarness.registerUser("13800000001");
		BusinessSession session = MainApplication.uploadTarget;

		ComplexRecordHolder companies = new ComplexRecordHolder();
		assertTrue(session.getExpressDealInfo(AppHarness.LONGITUDE, AppHarness.LATITUDE, companies));
		assertTrue(companies.value.items.length > 0);
		assertEquals(companies.value.items.length, companies.value.grid.length);

		DetailedRecordHolder courier = new DetailedRecordHolder();
		assertTrue(session.getCourierInfo(userId, "C2021", courier));
		assertEquals("褚明辉", courier.value.name);
	}

	@Test
	public void connectFailsWhereNothingListens() {
		BusinessSession session = new BusinessSession("1", 0, "MosspGlacier2/router:tcp -h 127.0.0.1 -p 9");
		assertFalse(session.connect());
		assertTrue(session.destroyed);
	}
}
