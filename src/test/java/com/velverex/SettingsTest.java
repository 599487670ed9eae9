/*
 * Checks the settings screens by the Intent each button click starts: MenuSettings opens Credits
 * and Privacy and closes to Main, and both subpages close back to MenuSettings. click returns the
 * raw Intent, or null when nothing was started, so a test can check its action and data as well as
 * its target.
 */
package com.velverex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lanvatro.Main;
import com.lanvatro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private static Intent click(Class<? extends Activity> screen, int button) {
		Activity activity = Robolectric.setupActivity(screen);
		activity.findViewById(button).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void menuOpensCreditsPrivacyAndClosesToMain() {
		assertEquals(Credits.class.getName(), click(MenuSettings.class, R.id.credits).getComponent().getClassName());
		assertEquals(Privacy.class.getName(), click(MenuSettings.class, R.id.privacy).getComponent().getClassName());
		assertEquals(Main.class.getName(), click(MenuSettings.class, R.id.close).getComponent().getClassName());
	}

	@Test
	public void creditsAndPrivacyReturnToMenu() {
		assertEquals(MenuSettings.class.getName(), click(Credits.class, R.id.close).getComponent().getClassName());
		assertEquals(MenuSettings.class.getName(), click(Privacy.class, R.id.close).getComponent().getClassName());
	}

	@Test
	public void studioButtonOpensItsPageInABrowser() {
		Intent page = click(Credits.class, R.id.appTrain);
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		// Only the view action and an http or https scheme are checked, not the exact address.
		assertTrue(page.getData().toString().startsWith("http"));
	}
}
