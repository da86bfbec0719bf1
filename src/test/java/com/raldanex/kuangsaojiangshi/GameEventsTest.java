/*
 * Checks that each of the game's static statistics methods sends one type "5" record. The record
 * carries its event id in field 8 and its extra in field 10.
 */
package com.raldanex.kuangsaojiangshi;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The game reports its events as type "5" statistics. */
@RunWith(RobolectricTestRunner.class)
public class GameEventsTest {

	@Rule
	public final StatisticsServerRule server = new StatisticsServerRule();

	@Before
	public void startGame() {
		Robolectric.buildActivity(kuangsaojiangshi.class).setup();
		// Startup records are dropped so that only the event calls below are counted.
		server.received().clear();
	}

	/** Each record as "event id:extra"; all must be type "5". */
	private List<String> events() {
		List<String> events = new ArrayList<>();
		for (String[] record : server.received()) {
			assertEquals("5", record[0]);
			// Each record becomes, for example, "2:5" for event 2 with extra 5.
			events.add(record[8] + ":" + record[10]);
		}
		return events;
	}

	@Test
	public void eachEventMethodSendsItsIdAndExtra() {
		kuangsaojiangshi.tongjiguanqiatingliu(5);
		kuangsaojiangshi.tongjipaotashengji(3);
		kuangsaojiangshi.tongjinengliangcaoshengji(4);
		kuangsaojiangshi.tongjijinrushangdian();
		kuangsaojiangshi.tongjiqingqiugoumaizhizunlibao();
		kuangsaojiangshi.tongjigoumaizhadanshu(2);
		kuangsaojiangshi.tongjigoumaidianwangshu(3);
		kuangsaojiangshi.tongjigoumaijiaxueshu(4);
		kuangsaojiangshi.tongjigoumaibingdongshu(5);
		kuangsaojiangshi.tongjigoumaihuojianshu(6);
		kuangsaojiangshi.tongjizhizunlibaotanchucishu();
		kuangsaojiangshi.tongjizhizunlibaoshifougoumai(2);
		kuangsaojiangshi.tongjizhizunlibaoshifougoumai(3);

		// Methods without an argument send extra 1. Thirteen calls give twelve entries because
		// tongjizhizunlibaoshifougoumai(3) sends nothing, while its call with 2 sends "18:2".
		assertEquals(Arrays.asList("2:5", "3:3", "4:4", "5:1", "7:1", "12:2", "13:3", "14:4", "15:5",
				"16:6", "17:1", "18:2"), events());
	}

	@Test
	public void levelEventsNameTheTwoSpecialLevels() {
		kuangsaojiangshi.tongjijinruguan(1);
		kuangsaojiangshi.tongjijinruguan(2);
		kuangsaojiangshi.tongjijinruguan(7);
		kuangsaojiangshi.tongjiguanqiatingliu(1);
		kuangsaojiangshi.tongjiguanqiatingliu(2);

		// Levels 1 and 2 are sent as jiangliguan and wujinguan; other levels, such as 7, send
		// their number.
		assertEquals(Arrays.asList("1:jiangliguan", "1:wujinguan", "1:7", "2:jiangliguan", "2:wujinguan"),
				events());
	}
}
