/*
 * Fills in Profile1's form, presses save, and checks both the user that TipServer records and the
 * row DataBase_2 keeps locally. FIELDS gives the order in which fill's values go into the
 * EditTexts. saveAndAwait returns either the class of the started activity or the message of the
 * latest alert dialog, so each test compares one string. A fresh server on the fixed port is
 * started and stopped around every test, so ids start again from "1".
 */
package com.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import DataBase.DataBase_2;

import android.widget.EditText;

import com.lanvatro.Main;
import com.lanvatro.R;
import com.lanvatro.TestSupport;

import java.util.HashMap;

import object.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.TipServer;

@RunWith(RobolectricTestRunner.class)
public class Profile1Test {
	/**
	 * The third value goes to passwordVerify, so fill needs all nine values in this order; fewer
	 * throws ArrayIndexOutOfBoundsException.
	 */
	private static final int[] FIELDS = { R.id.email, R.id.password, R.id.passwordVerify, R.id.firstName, R.id.lastName,
			R.id.storeName, R.id.productSold, R.id.country, R.id.region };
	private TipServer server;
	private Profile1 profile;

	@Before
	public void startServer() throws Exception {
		server = TestSupport.startServer();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private EditText field(int id) {
		return (EditText) profile.findViewById(id);
	}

	private void fill(String... values) {
		for (int i = 0; i < FIELDS.length; i++) {
			field(FIELDS[i]).setText(values[i]);
		}
	}

	/**
	 * If a dialog exists its message wins over any started activity, and ShadowAlertDialog keeps
	 * the latest dialog until it is reset.
	 */
	private String saveAndAwait() throws InterruptedException {
		profile.findViewById(R.id.save).performClick();
		TestSupport.await(() -> shadowOf(profile).peekNextStartedActivity() != null
				|| ShadowAlertDialog.getLatestAlertDialog() != null);
		return ShadowAlertDialog.getLatestAlertDialog() == null ? shadowOf(profile).getNextStartedActivity().getComponent().getClassName()
				: shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void createAddsUserOnServerAndStoresItsId() throws Exception {
		profile = Robolectric.setupActivity(Profile1.class);
		// The plus sign, spaces, percent, hash, quotes and ampersand must survive URL encoding by
		// the app and decoding by TipServer's URLDecoder unchanged.
		fill("ana+tip@shop.example", "pw 1%#", "pw 1%#", "Ana", "Lopez", "Ann's \"Hifi\" & Co", "speakers", "Spain", "Madrid");
		assertEquals(Main.class.getName(), saveAndAwait());
		// A fresh server gives the first added user id "1", and the keys are checked exactly as
		// the app sends them: storeName, Email and Password.
		assertEquals("Ann's \"Hifi\" & Co", server.users.get("1").get("storeName"));
		assertEquals("ana+tip@shop.example", server.users.get("1").get("Email"));
		assertEquals("pw 1%#", server.users.get("1").get("Password"));
		User stored = new DataBase_2(profile).ListaUser();
		assertEquals("1", stored.getIdUser());
		assertEquals("pw 1%#", stored.getPassword());
	}

	@Test
	public void storedUserIsShownAndUpdated() throws Exception {
		// An empty map for "4" makes TipServer treat the user as known, so updateUser answers
		// Status "1".
		server.users.put("4", new HashMap<String, String>());
		TestSupport.storeUser(org.robolectric.RuntimeEnvironment.getApplication(), "4");
		profile = Robolectric.setupActivity(Profile1.class);
		assertEquals("ana@shop.example", field(R.id.email).getText().toString());
		// The stored password must also be shown in the verify field, or saving would fail the
		// match check.
		assertEquals("secret", field(R.id.passwordVerify).getText().toString());
		field(R.id.firstName).setText("Anabel");
		assertEquals(Main.class.getName(), saveAndAwait());
		assertEquals("Anabel", server.users.get("4").get("firstName"));
		assertEquals("Anabel", new DataBase_2(profile).ListaUser().getFirstName());
	}

	@Test
	public void formIsCheckedBeforeAnyRequest() throws Exception {
		profile = Robolectric.setupActivity(Profile1.class);
		fill("ana@shop.example", "pw", "pw", "Ana", "", "Hifi", "speakers", "Spain", "Madrid");
		assertEquals("TIP needs every field of your profile.", saveAndAwait());
		// Without this reset the previous dialog would still count as the latest one and
		// saveAndAwait would return its message again.
		ShadowAlertDialog.reset();
		fill("ana@shop.example", "pw", "pq", "Ana", "Lopez", "Hifi", "speakers", "Spain", "Madrid");
		assertEquals("TIP says your passwords do not match.", saveAndAwait());
		assertNull(shadowOf(profile).getNextStartedActivity());
		// No user on the server shows that neither failed check sent addUser.
		assertEquals(0, server.users.size());
	}

	@Test
	public void refusedEmailShowsAlertAndStoresNothing() throws Exception {
		HashMap<String, String> other = new HashMap<String, String>();
		other.put("Email", "ana@shop.example");
		// A registered user with the same Email makes addUser answer Status "0", so nothing may be
		// stored locally.
		server.users.put("1", other);
		profile = Robolectric.setupActivity(Profile1.class);
		fill("ana@shop.example", "pw", "pw", "Ana", "Lopez", "Hifi", "speakers", "Spain", "Madrid");
		assertEquals("TIP could not save your profile. Please check it and try again.", saveAndAwait());
		assertFalse(new DataBase_2(profile).Exist());
	}
}
