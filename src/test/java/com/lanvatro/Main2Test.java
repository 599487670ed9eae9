/*
 * Robolectric tests of the session tracker: the plus and minus buttons, typed counts that lift the
 * counts before them, the out-of-range and consistency alerts on save, and saving against a stub
 * server. With a user the server knows, save opens Feedback1, which sends the session. With a user
 * it does not know, the local user is deleted and Profile1 opens.
 */
package com.lanvatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import DataBase.DataBase_2;

import android.content.Intent;
import android.view.MotionEvent;
import android.widget.EditText;

import com.dramenia.Feedback1;
import com.profile.Profile1;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.TipServer;

@RunWith(RobolectricTestRunner.class)
public class Main2Test {
	private Main2 tracker;

	@Before
	public void open() {
		// Each test gets a freshly set-up tracker with all counts at zero.
		tracker = Robolectric.setupActivity(Main2.class);
	}

	private void click(int button) {
		tracker.findViewById(button).performClick();
	}

	private void type(int field, String value) {
		((EditText) tracker.findViewById(field)).setText(value);
	}

	// walk talk suggest demo ask make, as the six fields show them
	private String counts() {
		String shown = "";
		for (int field : new int[] { R.id.walk, R.id.talk, R.id.suggest, R.id.demo, R.id.ask, R.id.make }) {
			shown += ((EditText) tracker.findViewById(field)).getText() + " ";
		}
		// Joined with spaces in the order walk, talk, suggest, demo, ask, make, for example "3 2 1
		// 1 1 1".
		return shown.trim();
	}

	private String alert() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void plusAndMinusFollowTheirRules() {
		// Minus at zero leaves the count at zero.
		click(R.id.prevWalk);
		assertEquals("0 0 0 0 0 0", counts());
		// Plus on talk lifts walk too, since talk may not exceed walk: 0 0 becomes 1 1.
		click(R.id.nextTalk);
		assertEquals("1 1 0 0 0 0", counts());
		click(R.id.nextWalk);
		click(R.id.nextWalk);
		click(R.id.nextTalk);
		assertEquals("3 2 0 0 0 0", counts());
		click(R.id.nextSuggest);
		click(R.id.nextDemo);
		click(R.id.nextAsk);
		click(R.id.nextMake);
		assertEquals("3 2 1 1 1 1", counts());
		// Two more plus on make take it to 3 and lift talk to 3. Walk is already 3, and suggest,
		// demo and ask stay at 1.
		click(R.id.nextMake);
		click(R.id.nextMake);
		assertEquals("3 3 1 1 1 3", counts());
		// Each minus lowers only its own count: make 3 to 2, talk 3 to 2, and ask, demo and
		// suggest 1 to 0.
		click(R.id.prevMake);
		click(R.id.prevTalk);
		click(R.id.prevAsk);
		click(R.id.prevDemo);
		click(R.id.prevSuggest);
		assertEquals("3 2 0 0 0 2", counts());
	}

	@Test
	public void typedCountLiftsTalkAndWalk() {
		type(R.id.walk, "5");
		type(R.id.talk, "3");
		// Typing 8 into suggest lifts walk 5 and talk 3 to 8. Typing demo 2 afterwards changes
		// nothing else, since 2 is not above them.
		type(R.id.suggest, "8");
		assertEquals("8 8 8 0 0 0", counts());
		type(R.id.demo, "2");
		assertEquals("8 8 8 2 0 0", counts());
	}

	@Test
	public void typedCountLiftsAWalkClearedByTouch() {
		// A touch down on walk empties it. The typed suggest 3 then fills walk and talk with 3.
		tracker.findViewById(R.id.walk).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertEquals("", ((EditText) tracker.findViewById(R.id.walk)).getText().toString());
		type(R.id.suggest, "3");
		assertEquals("3 3 3 0 0 0", counts());
	}

	@Test
	public void outOfRangeIsResetAndRefused() {
		// Eleven digits exceed the int range. Plus then shows the alert and resets walk to "0",
		// and save with such a suggest or talk shows the same alert.
		type(R.id.walk, "99999999999");
		click(R.id.nextWalk);
		assertEquals("The number is out of range", alert());
		assertEquals("0", ((EditText) tracker.findViewById(R.id.walk)).getText().toString());
		type(R.id.suggest, "99999999999");
		click(R.id.save);
		assertEquals("The number is out of range", alert());
		type(R.id.talk, "99999999999");
		click(R.id.save);
		assertEquals("The number is out of range", alert());
	}

	@Test
	public void cleanZeroesEveryCount() {
		type(R.id.walk, "9");
		type(R.id.make, "4");
		click(R.id.clean);
		assertEquals("0 0 0 0 0 0", counts());
	}

	@Test
	public void saveChecksTheCounts() {
		// Talk 3 above walk 2 is refused. Then make 5 above walk 1 is refused with the sales
		// message.
		type(R.id.walk, "2");
		type(R.id.talk, "3");
		click(R.id.save);
		assertEquals("TIP says you can't talk to more customers than walked into your store.", alert());
		type(R.id.make, "5");
		type(R.id.talk, "1");
		type(R.id.walk, "1");
		click(R.id.save);
		assertEquals("TIP says you can't make sales to more customers than walked into your store.", alert());
		click(R.id.clean);
		// With walk 1 and no stored user one message shows. With a stored user and all counts zero
		// a different one shows.
		type(R.id.walk, "1");
		click(R.id.save);
		assertEquals("TIP needs data before he can give you advice.", alert());
		TestSupport.storeUser(tracker, "7");
		click(R.id.clean);
		click(R.id.save);
		assertEquals("TIP says you can't get Feedback if you don\u2019t input any data.", alert());
	}

	@Test
	public void saveOpensFeedbackWhichRecordsTheSession() throws Exception {
		TipServer server = TestSupport.startServer();
		try {
			// User "7" is known to the stub server, so save goes on to feedback.
			server.users.put("7", new HashMap<String, String>());
			TestSupport.storeUser(tracker, "7");
			// Make 2 lifts talk and walk to 2, then walk is typed as 5. The session therefore
			// records Customers=5, Contacts=2 and Sales=2.
			type(R.id.make, "2");
			type(R.id.walk, "5");
			click(R.id.save);
			TestSupport.await(() -> shadowOf(tracker).peekNextStartedActivity() != null);
			Intent feedback = shadowOf(tracker).getNextStartedActivity();
			assertEquals(Feedback1.class.getName(), feedback.getComponent().getClassName());
			// Builds Feedback1 from the intent save started. Its setup sends the session the stub
			// server records.
			Robolectric.buildActivity(Feedback1.class, feedback).setup();
			TestSupport.await(() -> !server.sessions.isEmpty());
			assertEquals("[{idUser=7, Customers=5, Contacts=2, Products=0, Demos=0, askSale=0, Sales=2, date="
					+ new SimpleDateFormat("dd-MMM-yyyy").format(new Date()) + "}]", server.sessions.toString());
		} finally {
			server.stop();
		}
	}

	@Test
	public void saveForUserUnknownToServerDeletesItAndOpensProfile() throws Exception {
		TipServer server = TestSupport.startServer();
		try {
			// User "9" is not among the stub server's users. The reply makes the tracker delete
			// the local user and open Profile1.
			TestSupport.storeUser(tracker, "9");
			type(R.id.walk, "1");
			click(R.id.save);
			TestSupport.await(() -> shadowOf(tracker).peekNextStartedActivity() != null);
			assertEquals(Profile1.class.getName(), shadowOf(tracker).getNextStartedActivity().getComponent().getClassName());
			assertFalse(new DataBase_2(tracker).Exist());
		} finally {
			server.stop();
		}
	}
}
