/*
 * Checks how SmsPurchaseListener turns SMS billing result codes into pay-callback results and
 * statistics. A BillingPlus.doPay call registers the callback first, and that call by itself
 * yields the first "1:null" result. The listener is then fed one paid result and two unpaid ones.
 * Only the paid result may send a statistics record.
 */
package com.billing.sdkplus.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.billing.sdkplus.plus.BillingPlus;
import com.caltaria.until.OnUntilPurchaseListener;
import com.raldanex.kuangsaojiangshi.StatisticsServerRule;
import com.raldanex.kuangsaojiangshi.kuangsaojiangshi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The SMS billing SDK reports a purchase result. */
@RunWith(RobolectricTestRunner.class)
public class SmsPurchaseListenerTest {

	@Rule
	public final StatisticsServerRule server = new StatisticsServerRule();

	@Test
	public void resultReachesThePayCallbackAndAPaidOneIsReported() {
		Activity game = Robolectric.buildActivity(kuangsaojiangshi.class).setup().get();
		List<String> results = new ArrayList<>();
		BillingPlus.getInstance().doPay(game, "8", "400",
				(code, payCode, tradeid, orderid, ordertype, money, uname) -> results.add(code + ":" + tradeid));
		// received() runs pending tasks before returning the list. Clearing here drops the startup
		// and doPay records, so only the listener's reports are counted.
		server.received().clear();
		SmsPurchaseListener listener = new SmsPurchaseListener(game);

		HashMap<String, String> paid = new HashMap<>();
		paid.put(OnUntilPurchaseListener.PAYCODE, "30000001");
		paid.put(OnUntilPurchaseListener.TRADEID, "T123");
		// Code 1001 with a result map counts as paid and reports the map's TRADEID. Code 1001 with
		// a null map, and code 1201, both report "1" with a null trade id.
		listener.onBillingFinish(1001, paid);
		listener.onBillingFinish(1001, null);
		listener.onBillingFinish(1201, null);

		assertEquals(List.of("1:null", "0:T123", "1:null"), results);
		// Exactly one record, of type "4", carrying game id "10001" in field 1, is what the single
		// paid result sends.
		assertEquals(1, server.received().size());
		String[] record = server.received().get(0);
		assertEquals("4", record[0]);
		assertEquals("10001", record[1]);
		assertTrue(StatisticsServerRule.lastLog("IAPSmsListener").startsWith("result-->订购结果："));
	}
}
