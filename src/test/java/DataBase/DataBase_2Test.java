/*
 * Checks that on a fresh database exit(1) returns true, since no record exists for 1.
 */
package DataBase;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBase_2Test {

	@Test
	public void exitWithNoRecordForTheNumberIsTrue() {
		assertTrue(new DataBase_2(RuntimeEnvironment.getApplication()).exit(1));
	}
}
