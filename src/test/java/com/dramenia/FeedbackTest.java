/*
 * Robolectric tests of the four feedback screens. Static counts and a stored flag pick each
 * screen's image, next and back follow a fixed chain, and every screen's header buttons open the
 * same three screens. The counts, open, image and next helpers set the inputs, start a fresh
 * screen and read back either the drawable resource or the class of the screen started.
 */
package com.dramenia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ImageView;

import com.lanvatro.R;
import com.lanvatro.Static;
import com.lanvatro.TestSupport;
import com.profile.Profile1;
import com.tutorial.Tutorial1;
import com.velverex.MenuSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
	/**
	 * The same preferences file the screens read their variant flags from.
	 */
	private final SharedPreferences settings = RuntimeEnvironment.getApplication().getSharedPreferences("Lanvatro", Context.MODE_PRIVATE);

	/**
	 * The six counts are static and shared between tests, so each test sets all of them before
	 * opening a screen.
	 */
	private static void counts(int walk, int talk, int suggest, int demo, int ask, int make) {
		Static.walk = walk;
		Static.talk = talk;
		Static.suggest = suggest;
		Static.demo = demo;
		Static.ask = ask;
		Static.make = make;
	}

	// Feedback1 records the session as it opens; with no server here, that ends in an alert
	private static Activity open(Class<? extends Activity> screen) throws InterruptedException {
		// Cleared first so the await below sees only the alert raised by this screen.
		ShadowAlertDialog.reset();
		Activity activity = Robolectric.setupActivity(screen);
		if (screen == Feedback1.class) {
			// Blocks until that alert shows, so the request has ended before the test reads the
			// screen.
			TestSupport.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		}
		return activity;
	}

	private int image(Class<? extends Activity> screen, int view, String flag, boolean on) throws InterruptedException {
		// commit writes synchronously, so the flag is in place before the screen reads it during
		// setup.
		settings.edit().putBoolean(flag, on).commit();
		ImageView change = (ImageView) open(screen).findViewById(view);
		// The resource id the drawable was made from, compared with the expected R.drawable.
		return shadowOf(change.getDrawable()).getCreatedFromResId();
	}

	private String next(Class<? extends Activity> screen, int button) throws InterruptedException {
		Activity activity = open(screen);
		activity.findViewById(button).performClick();
		// The class name of the activity the click started.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void feedback1PicksImageFromCounts() throws Exception {
		// With all six counts equal the perfect image shows. The flag is set but only the later
		// cases show it changing the image.
		counts(3, 3, 3, 3, 3, 3);
		assertEquals(R.drawable.feedback_01_suggest_perfect, image(Feedback1.class, R.id.feedchange1, "f1a1", true));
		// Each later pair holds the counts and swaps the flag: true gives the first image of the
		// tier, false the second.
		counts(3, 3, 3, 1, 1, 0);
		assertEquals(R.drawable.feedback_02_suggest_great, image(Feedback1.class, R.id.feedchange1, "f1a1", true));
		assertEquals(R.drawable.feedback_03_suggest_great, image(Feedback1.class, R.id.feedchange1, "f1a1", false));
		counts(5, 3, 2, 1, 1, 0);
		assertEquals(R.drawable.feedback_04_suggest_good, image(Feedback1.class, R.id.feedchange1, "f1a2", true));
		assertEquals(R.drawable.feedback_05_suggest_good, image(Feedback1.class, R.id.feedchange1, "f1a2", false));
		counts(5, 4, 1, 1, 1, 0);
		assertEquals(R.drawable.feedback_06_suggest_bad, image(Feedback1.class, R.id.feedchange1, "f1a3", true));
		assertEquals(R.drawable.feedback_07_suggest_bad, image(Feedback1.class, R.id.feedchange1, "f1a3", false));
	}

	@Test
	public void feedback1NextSkipsToSummaryOnlyWhenAllCountsMatch() throws Exception {
		// Next jumps straight to Stadistics only when all six counts are equal. Lowering make to 1
		// sends it to Feedback2.
		counts(2, 2, 2, 2, 2, 2);
		assertEquals(Stadistics.class.getName(), next(Feedback1.class, R.id.next));
		counts(2, 2, 2, 2, 2, 1);
		assertEquals(Feedback2.class.getName(), next(Feedback1.class, R.id.next));
	}

	@Test
	public void laterScreensPickImageFromTheirRatio() throws Exception {
		// demo/talk 0.4, ask/suggest 0.75 and make/ask 0.5: each on or above its bar
		counts(10, 10, 8, 4, 6, 3);
		assertEquals(R.drawable.feedback_08_demos_good, image(Feedback2.class, R.id.feedchange2, "f2a1", true));
		assertEquals(R.drawable.feedback_09_demos_good, image(Feedback2.class, R.id.feedchange2, "f2a1", false));
		assertEquals(R.drawable.feedback_12_ask_good, image(Feedback3.class, R.id.feedchange3, "f3a1", true));
		assertEquals(R.drawable.feedback_13_ask_good, image(Feedback3.class, R.id.feedchange3, "f3a1", false));
		assertEquals(R.drawable.feedback_16_sale_good, image(Feedback4.class, R.id.feedchange4, "f4a1", true));
		assertEquals(R.drawable.feedback_17_sale_good, image(Feedback4.class, R.id.feedchange4, "f4a1", false));
		// Each ratio drops below its bar: demo/talk 3/10 = 0.3, ask/suggest 5/8 = 0.625 and
		// make/ask 2/5 = 0.4, so all three screens show their bad tier.
		counts(10, 10, 8, 3, 5, 2);
		assertEquals(R.drawable.feedback_10_demos_bad, image(Feedback2.class, R.id.feedchange2, "f2a2", true));
		assertEquals(R.drawable.feedback_11_demos_bad, image(Feedback2.class, R.id.feedchange2, "f2a2", false));
		assertEquals(R.drawable.feedback_14_ask_bad, image(Feedback3.class, R.id.feedchange3, "f3a2", true));
		assertEquals(R.drawable.feedback_15_ask_bad, image(Feedback3.class, R.id.feedchange3, "f3a2", false));
		assertEquals(R.drawable.feedback_18_sale_bad, image(Feedback4.class, R.id.feedchange4, "f4a2", true));
		assertEquals(R.drawable.feedback_19_sale_bad, image(Feedback4.class, R.id.feedchange4, "f4a2", false));
		// 0 of 0 is bad, a count of 0 asks good
		counts(1, 1, 0, 0, 0, 1);
		// demo 0 of talk 1 gives demos bad. make 1 with ask 0 gives sale good.
		assertEquals(R.drawable.feedback_11_demos_bad, image(Feedback2.class, R.id.feedchange2, "f2a2", false));
		assertEquals(R.drawable.feedback_17_sale_good, image(Feedback4.class, R.id.feedchange4, "f4a1", false));
	}

	@Test
	public void nextAndBackFollowTheChain() throws Exception {
		// The counts are not all equal, so no screen takes the Feedback1 shortcut.
		counts(5, 4, 3, 2, 2, 1);
		assertEquals(Feedback3.class.getName(), next(Feedback2.class, R.id.next));
		assertEquals(Feedback1.class.getName(), next(Feedback2.class, R.id.back));
		assertEquals(Feedback4.class.getName(), next(Feedback3.class, R.id.next));
		assertEquals(Feedback2.class.getName(), next(Feedback3.class, R.id.back));
		assertEquals(Stadistics.class.getName(), next(Feedback4.class, R.id.next));
		assertEquals(Feedback3.class.getName(), next(Feedback4.class, R.id.back));
	}

	@Test
	public void everyFeedbackScreenOpensTutorialProfileAndSettings() throws Exception {
		counts(5, 4, 3, 2, 2, 1);
		// next opens a fresh screen for every click, so the three buttons are checked on separate
		// instances.
		for (Class<? extends Activity> screen : new Class[] { Feedback1.class, Feedback2.class, Feedback3.class, Feedback4.class }) {
			assertEquals(Tutorial1.class.getName(), next(screen, R.id.tutorial));
			assertEquals(Profile1.class.getName(), next(screen, R.id.profile));
			assertEquals(MenuSettings.class.getName(), next(screen, R.id.setinggs));
		}
	}
}
