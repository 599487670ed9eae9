/*
 * Robolectric tests of the summary screen: it shows the walk count and each other count as "n of
 * walk" with a bar, back leads to Feedback4, and new session flips and stores every variant flag
 * before opening Main2.
 */
package com.dramenia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvatro.Main2;
import com.lanvatro.R;
import com.lanvatro.Static;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StadisticsTest {

	@Test
	public void showsEachCountOfWalkWithABar() {
		// Descending counts 5 to 0 make bar i show 4 - i against a maximum of walk, 5.
		Static.walk = 5;
		Static.talk = 4;
		Static.suggest = 3;
		Static.demo = 2;
		Static.ask = 1;
		Static.make = 0;
		Activity summary = Robolectric.setupActivity(Stadistics.class);
		assertEquals("5", ((TextView) summary.findViewById(R.id.total)).getText().toString());
		int[] texts = { R.id.talk, R.id.suggest, R.id.demo, R.id.ask, R.id.make };
		int[] bars = { R.id.talkBar, R.id.suggestBar, R.id.demoBar, R.id.askBar, R.id.makeBar };
		String[] shown = { "Talked to: 4 of 5", "Suggested a product: 3 of 5", "Gave a demo: 2 of 5", "Asked for the sale: 1 of 5",
				"Bought: 0 of 5" };
		for (int i = 0; i < texts.length; i++) {
			assertEquals(shown[i], ((TextView) summary.findViewById(texts[i])).getText().toString());
			ProgressBar bar = (ProgressBar) summary.findViewById(bars[i]);
			assertEquals(5, bar.getMax());
			assertEquals(4 - i, bar.getProgress());
		}
		// Back from the summary returns to the last feedback screen.
		summary.findViewById(R.id.back).performClick();
		assertEquals(Feedback4.class.getName(), shadowOf(summary).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void newSessionFlipsEveryVariantFlagAndOpensTracker() {
		// Only f1a1 and f4a2 start true. After the flip the stored string reads them as 0 and the
		// other seven as 1: "011111110".
		global.f1a1 = true;
		global.f1a2 = global.f1a3 = global.f2a1 = global.f2a2 = global.f3a1 = global.f3a2 = global.f4a1 = false;
		global.f4a2 = true;
		Activity summary = Robolectric.setupActivity(Stadistics.class);
		summary.findViewById(R.id.new_session).performClick();
		SharedPreferences settings = RuntimeEnvironment.getApplication().getSharedPreferences("Lanvatro", Context.MODE_PRIVATE);
		String flags = "";
		// Read back from preferences in a fixed order, with a missing flag counting as false.
		for (String flag : new String[] { "f1a1", "f1a2", "f1a3", "f2a1", "f2a2", "f3a1", "f3a2", "f4a1", "f4a2" }) {
			flags += settings.getBoolean(flag, false) ? "1" : "0";
		}
		assertEquals("011111110", flags);
		assertEquals(Main2.class.getName(), shadowOf(summary).getNextStartedActivity().getComponent().getClassName());
	}
}
