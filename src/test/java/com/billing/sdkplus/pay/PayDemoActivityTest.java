/*
 * Drives the SDK's test screen. The order button bills an index taken from the number field, and
 * the events button sends an event statistic built from the id and event fields.
 */
package com.billing.sdkplus.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.raldanex.kuangsaojiangshi.StatisticsServerRule;
import com.valrerel.msjsdz.R;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The SDK's test screen. */
@RunWith(RobolectricTestRunner.class)
public class PayDemoActivityTest {

	@Rule
	public final StatisticsServerRule server = new StatisticsServerRule();

	@Test
	public void orderButtonPaysTheCodeAndEventsButtonSendsTheEvent() {
		PayDemoActivity screen = Robolectric.buildActivity(PayDemoActivity.class).setup().get();
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// System.out is captured because the pay result code is printed there. The finally block
		// restores it even when an assertion fails.
		System.setOut(new PrintStream(printed, true));
		try {
			((EditText) screen.findViewById(R.id.edit_number)).setText("13");
			((EditText) screen.findViewById(R.id.edit)).setText("8");
			// The number "13" must bill index "006". GameInterface answers unpaid here.
			screen.findViewById(R.id.buttonOrder).performClick();
			assertEquals("doBilling 006 unpaid", StatisticsServerRule.lastLog("GameInterface"));

			((EditText) screen.findViewById(R.id.edit_number)).setText("");
			// An empty number field falls back to index "001".
			screen.findViewById(R.id.buttonOrder).performClick();
			assertEquals("doBilling 001 unpaid", StatisticsServerRule.lastLog("GameInterface"));
		} finally {
			System.setOut(out);
		}
		// At least one unpaid result must have been printed as code=1.
		assertTrue(printed.toString().contains("code=1"));

		((EditText) screen.findViewById(R.id.edit_id)).setText("7");
		((EditText) screen.findViewById(R.id.edit_event)).setText("abc");
		screen.findViewById(R.id.buttonEvents).performClick();
		List<String[]> records = server.received();
		// The list was never cleared, so its first record must be the type "1" one. The event is
		// the second record, with id 7 in field 8 and extra "abc" in field 10.
		assertEquals("1", records.get(0)[0]);
		String[] event = records.get(1);
		assertEquals(Arrays.asList("5", "7", "abc"), Arrays.asList(event[0], event[8], event[10]));
	}
}
