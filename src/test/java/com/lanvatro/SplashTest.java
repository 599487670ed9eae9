/*
 * Runs the Splash activity under Robolectric against a TipServer started on the port that
 * QBQueries' add-user address names, and checks which activity Splash starts next for each mix of
 * tutorial flag, stored user, server reply and connectivity. Before each test the "tutorial"
 * preference in "Lanvatro" is set to false, so only the test that clears it takes the tutorial
 * path. The server is stopped after each test. launch() pumps the main looper until Splash has
 * queued a start, because Query's replies are posted back from its own thread.
 */
package com.lanvatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import DataBase.DataBase_2;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.profile.Profile1;
import com.tutorial.Tutorial1;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.TipServer;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
	private TipServer server;
	private Context app = RuntimeEnvironment.getApplication();

	@Before
	public void tutorialSeen() throws Exception {
		server = TestSupport.startServer();
		// commit() writes synchronously, so Splash already sees the flag when it is created;
		// without this line the tests below would land on Tutorial1, as the first test shows when
		// the key is removed.
		app.getSharedPreferences("Lanvatro", Context.MODE_PRIVATE).edit().putBoolean("tutorial", false).commit();
	}

	@After
	public void stopServer() {
		// The next test binds the same fixed port again, so the server has to be released here.
		server.stop();
	}

	/**
	 * peekNextStartedActivity leaves the intent queued, so getNextStartedActivity still returns
	 * it; if nothing starts within await's ten seconds, the test fails on the null intent.
	 */
	private String launch() throws InterruptedException {
		final Activity splash = Robolectric.setupActivity(Splash.class);
		TestSupport.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
		return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void firstLaunchShowsTutorialOnce() throws Exception {
		// clear() removes the key outright; Splash must treat the missing key as a first launch
		// and then store false, which the check with default true proves was really written.
		app.getSharedPreferences("Lanvatro", Context.MODE_PRIVATE).edit().clear().commit();
		assertEquals(Tutorial1.class.getName(), launch());
		assertFalse(app.getSharedPreferences("Lanvatro", Context.MODE_PRIVATE).getBoolean("tutorial", true));
	}

	@Test
	public void withoutStoredUserOpensProfile() throws Exception {
		// The server is empty and no local user exists, so Splash is expected to go straight to
		// Profile1.
		assertEquals(Profile1.class.getName(), launch());
	}

	@Test
	public void userKnownToServerOpensMain() throws Exception {
		// An empty attribute map is enough for findUser to answer Status "1" for id "7".
		server.users.put("7", new java.util.HashMap<String, String>());
		TestSupport.storeUser(app, "7");
		assertEquals(Main.class.getName(), launch());
	}

	@Test
	public void userUnknownToServerIsDeletedAndProfileOpens() throws Exception {
		TestSupport.storeUser(app, "7");
		// The server has no "7", so findUser answers Status "0" and Splash must drop the local row
		// as well.
		assertEquals(Profile1.class.getName(), launch());
		assertFalse(new DataBase_2(app).Exist());
	}

	@Test
	public void noReplyShowsServerError() throws Exception {
		// With the server stopped the request gets no reply, and Splash must show the same message
		// as when there is no network.
		server.stop();
		TestSupport.storeUser(app, "7");
		Robolectric.setupActivity(Splash.class);
		TestSupport.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals("TIP says you need Internet Access or Mobile Data enabled. Please try again.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void noNetworkShowsAlertAndStays() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Null NetworkInfo for both Wi-Fi and mobile makes the device look offline, and the dialog
		// is checked right after setup, with no waiting.
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		Activity splash = Robolectric.setupActivity(Splash.class);
		assertEquals("TIP says you need Internet Access or Mobile Data enabled. Please try again.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		Thread.sleep(3500);
		assertEquals(null, shadowOf(splash).getNextStartedActivity());
	}
}
