/*
 * Runs the session layer's calls against the harness server without the UI. A logged-in
 * BusinessSession reaches the company, courier, message and resource calls; the pre-service
 * AltUploadTarget keeps the auth-code rules; and connects to an address where nothing listens
 * fail. The first two tests use MainApplication.userSession after registerUser. The auth-code test
 * starts the services itself and builds its own BusinessSession from the account it creates.
 */
package com.dorritix.mossp.userclient.session;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import Ice.StringHolder;

import app.deal.ice.AccountInitHolder;
import app.deal.ice.ChatMessage;
import app.deal.ice.ComplexRecordHolder;
import app.deal.ice.NewPhoneAuthCodeHolder;
import app.deal.ice.ResourceEntryHolder;
import app.deal.ice.ResourceKind;
import app.deal.ice.ResourceRef;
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
		BusinessSession session = MainApplication.userSession;

		ComplexRecordHolder companies = new ComplexRecordHolder();
		assertTrue(session.getCompanyListByPosition(AppHarness.LONGITUDE, AppHarness.LATITUDE, companies));
		assertTrue(companies.value.items.length > 0);
		// items and grid are parallel arrays, with one grid entry for each company.
		assertEquals(companies.value.items.length, companies.value.grid.length);

		DetailedRecordHolder courier = new DetailedRecordHolder();
		assertTrue(session.getCourierInfo(userId, "C2021", courier));
		assertEquals("褚明辉", courier.value.name);
	}

	@Test
	public void loggedInSessionReachesMessageManagerAndResourceTransfer() throws Exception {
		String userId = AppHarness.registerUser("13800000002");
		BusinessSession session = MainApplication.userSession;

		ResourceRef message = new ResourceRef();
		message.name = userId;
		message.code = "20002021";
		message.key = new ChatMessage();
		// The text of the message travels in key.receiver.
		message.key.receiver = "请下午三点来取件";
		ResourceEntryHolder sent = new ResourceEntryHolder();
		assertTrue(session.sendUserMessage(message, sent));
		assertNotNull(sent.value.summary);

		// 120 KB go up in three chunks of at most 50 KB and come back by ranges
		byte[] voice = new byte[120 * 1024];
		// The fixed seed makes the same bytes on every run.
		new Random(7).nextBytes(voice);
		File up = new File(AppHarness.app().getCacheDir(), "up.amr");
		Files.write(up.toPath(), voice);
		StringHolder resourceId = new StringHolder();
		assertTrue(session.uploadResource(userId, ResourceKind.values()[0], up.getPath(), resourceId));
		File down = new File(AppHarness.app().getCacheDir(), "down.amr");
		assertTrue(session.downloadResource(userId, resourceId.value, down.getPath()));
		// The file comes back byte for byte across the chunk borders: 120 KB is 50 + 50 + 20 KB.
		assertArrayEquals(voice, Files.readAllBytes(down.toPath()));
	}

	@Test
	public void authCodeIsCheckedAndAnExpiredSessionIsTornDown() {
		AppHarness.startServices();
		// Waits up to 15 seconds until the pre-service session exists and its createSession call
		// succeeds.
		AppHarness.pump(() -> MainApplication.preServiceSession != null && MainApplication.preServiceSession.createSession(), 15000);
		AltUploadTarget preService = MainApplication.preServiceSession;
		NewPhoneAuthCodeHolder code = new NewPhoneAuthCodeHolder();
		AccountInitHolder account = new AccountInitHolder();
		// With a zero lifetime, the code has lapsed by the time it is checked, and account init
		// fails with 509.
		AppHarness.server.authCodeLifetimeMillis = 0;
		AppHarness.server.authCodeWaitSeconds = 0;
		assertTrue(preService.applyPhoneNumAuthCode("13800000003", code));
		assertFalse(preService.userAccountInitV1("13800000003", null, AppHarness.smsCode("13800000003"), account));
		assertEquals(509, account.value.retCode);

		// A new code with a one-minute lifetime is applied for.
		AppHarness.server.authCodeLifetimeMillis = 60000;
		assertTrue(preService.applyPhoneNumAuthCode("13800000003", code));
		String right = AppHarness.smsCode("13800000003");
		// A code that surely differs from the right one is used: if the right code is 000000, the
		// test sends 111111.
		assertFalse(preService.userAccountInitV1("13800000003", null, right.equals("000000") ? "111111" : "000000", account));
		assertEquals(508, account.value.retCode);
		// The right code succeeds and fills account.value.userId, which the session below logs in
		// with.
		assertTrue(preService.userAccountInitV1("13800000003", null, right, account));

		// a session the router no longer knows: the refresh fails and the session is torn down
		BusinessSession session = new BusinessSession(account.value.userId, 0, MainApplication.sessionRouterAddress);
		assertTrue(session.connect());
		assertTrue(session.pingServer());
		// A zero timeout and a 20 ms pump let the router drop the session before the next ping.
		AppHarness.server.sessionTimeoutSeconds = 0;
		AppHarness.pump(() -> false, 20);
		assertFalse(session.pingServer());
		assertTrue(session.destroyed);
	}

	@Test
	public void connectFailsWhereNothingListens() {
		// Nothing listens on port 9 of the loopback address, so connect fails and still marks the
		// session destroyed.
		BusinessSession session = new BusinessSession("1", 0, "MosspGlacier2/router:tcp -h 127.0.0.1 -p 9");
		assertFalse(session.connect());
		assertTrue(session.destroyed);
		AltUploadTarget preService = new AltUploadTarget("MosspGlacier2/router:tcp -h 127.0.0.1 -p 9");
		assertFalse(preService.createSession());
		// cleanup runs after the failed createSession as well.
		preService.cleanup();
	}
}
