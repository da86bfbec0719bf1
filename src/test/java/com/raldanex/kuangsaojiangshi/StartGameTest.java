/*
 * Checks what a game start sends. The first start records type "1" and a second start records type
 * "2", and both use game id "10001", sdk id "20001" and "0" in fields 6 to 8. It also checks that
 * Lotuseed and GameInterface are initialised first under their tags.
 */
package com.raldanex.kuangsaojiangshi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartGameTest {

	@Rule
	public final StatisticsServerRule server = new StatisticsServerRule();

	@Test
	public void firstStartSendsActivationType1AndLaterStartsType2() {
		Robolectric.buildActivity(kuangsaojiangshi.class).setup();
		List<String[]> records = server.received();
		assertEquals(1, records.size());
		// A second start in the same test is what turns the record type from 1 to 2.
		Robolectric.buildActivity(kuangsaojiangshi.class).setup();
		assertEquals(2, server.received().size());

		// type, then game_id, channel, device, operator, fixed id, 0, 0, 0, sdk_id, 0
		assertEquals("1", records.get(0)[0]);
		// records is the same list that received() returns, so it now also holds the second
		// start's record.
		assertEquals("2", records.get(1)[0]);
		for (String[] record : records) {
			assertEquals("10001", record[1]);
			assertEquals("20001", record[9]);
			assertArrayEquals(new String[] {"0", "0", "0"}, new String[] {record[6], record[7], record[8]});
		}
		// Each of these must be the first message logged under its tag.
		assertEquals("init com.raldanex.kuangsaojiangshi", ShadowLog.getLogsForTag("Lotuseed").get(0).msg);
		assertEquals("initializeApp kuangsaojiangshi", ShadowLog.getLogsForTag("GameInterface").get(0).msg);
	}
}
