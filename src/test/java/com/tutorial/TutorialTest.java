/*
 * Checks how the five tutorial pages link together, along with the close button's two-step route.
 * click builds a new activity, presses one button, requires the page to finish, and returns the
 * class it starts. The only state shared between clicks within a test is the "perfil" preference:
 * the first close leads to Profile1 and stores false, and the next close leads to Main.
 */
package com.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import com.lanvatro.Main;
import com.lanvatro.R;
import com.profile.Profile1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

	/**
	 * Each call starts from a freshly created page, so every step is checked on its own, whatever
	 * path a user would really take.
	 */
	private static String click(Class<? extends Activity> page, int button) {
		Activity activity = Robolectric.setupActivity(page);
		activity.findViewById(button).performClick();
		assertTrue(activity.isFinishing());
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void pagesLeadToEachOther() {
		assertEquals(Tutorial2.class.getName(), click(Tutorial1.class, R.id.next));
		assertEquals(Tutorial3.class.getName(), click(Tutorial2.class, R.id.next));
		assertEquals(Tutorial1.class.getName(), click(Tutorial2.class, R.id.back));
		assertEquals(Tutorial4.class.getName(), click(Tutorial3.class, R.id.next));
		assertEquals(Tutorial2.class.getName(), click(Tutorial3.class, R.id.back));
		assertEquals(Tutorial5.class.getName(), click(Tutorial4.class, R.id.next));
		assertEquals(Tutorial3.class.getName(), click(Tutorial4.class, R.id.back));
		assertEquals(Tutorial4.class.getName(), click(Tutorial5.class, R.id.back));
	}

	@Test
	public void firstCloseOpensProfileThenMain() {
		assertEquals(Profile1.class.getName(), click(Tutorial3.class, R.id.close));
		// The default true means the test only passes if the key was actually written as false.
		assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("Lanvatro", Context.MODE_PRIVATE)
				.getBoolean("perfil", true));
		assertEquals(Main.class.getName(), click(Tutorial1.class, R.id.close));
	}

	@Test
	public void nextOnLastPageActsAsClose() {
		// next on the last page must follow the same route as close: Profile1 first, then Main.
		assertEquals(Profile1.class.getName(), click(Tutorial5.class, R.id.next));
		assertEquals(Main.class.getName(), click(Tutorial5.class, R.id.next));
	}
}
