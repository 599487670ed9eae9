/*
 * Robolectric tests of the start screen: its greeting with and without a stored user, and the
 * screen each of its four buttons opens.
 */
package com.lanvatro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.profile.Profile1;
import com.tutorial.Tutorial1;
import com.velverex.MenuSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	private static String greeting() {
		return ((TextView) Robolectric.setupActivity(Main.class).findViewById(R.id.texto)).getText().toString();
	}

	@Test
	public void greetsStoredUserByNameAndProducts() {
		// The stored user supplies the first name and products that appear in the greeting.
		TestSupport.storeUser(RuntimeEnvironment.getApplication(), "7");
		assertEquals("So, Ana, you selling speakers today.\nNot correct? Update your profile.", greeting());
	}

	@Test
	public void withoutNameShowsFixedText() {
		// With no stored user the greeting is fixed text.
		assertEquals("You are selling hifi & accessories today. Not correct? Update your profile.", greeting());
	}

	@Test
	public void buttonsOpenTheirScreens() {
		int[] buttons = { R.id.start, R.id.tutorial, R.id.profile, R.id.setinggs };
		Class<?>[] screens = { Main2.class, Tutorial1.class, Profile1.class, MenuSettings.class };
		for (int i = 0; i < buttons.length; i++) {
			// Each button is clicked on its own freshly set-up Main, so exactly one started
			// activity is read per button.
			Activity main = Robolectric.setupActivity(Main.class);
			main.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
