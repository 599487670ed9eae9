/*
 * Robolectric test of the crash path: a screen started with Static.log installs the reporter, a
 * crash is written to the report file, and the next screen offers it once by mail and deletes it.
 */
package Crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lanvatro.Main;
import com.lanvatro.Static;
import com.velverex.Privacy;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ErrorReporterTest {
	/**
	 * Captured before the test, because Init replaces the default handler. logOff puts this one
	 * back.
	 */
	private final Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();

	@After
	public void logOff() {
		Static.log = false;
		Thread.setDefaultUncaughtExceptionHandler(before);
	}

	@Test
	public void crashIsKeptAndOfferedByMailOnce() {
		Static.log = true;
		Robolectric.setupActivity(Main.class);
		// Calls the installed handler directly rather than crashing a thread. This writes the
		// report file.
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("lost count"));

		Activity next = Robolectric.setupActivity(Privacy.class);
		Intent chooser = shadowOf(next).getNextStartedActivity();
		// The chooser wraps the ACTION_SEND intent in EXTRA_INTENT.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("IllegalStateException: lost count"));

		// The report is deleted after the first offer, so a second start sends nothing.
		assertNull(shadowOf(Robolectric.setupActivity(Privacy.class)).getNextStartedActivity());
	}
}
