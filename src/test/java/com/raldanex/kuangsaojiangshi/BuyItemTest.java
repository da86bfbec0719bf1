/*
 * Runs each of the game's static purchase methods against GameInterface. It checks the billing
 * index, the result toast, the reward call and the request statistic. RewardShadow replaces the
 * game's reward methods so each reward lands in a list. GameInterface's paid flag, set by one
 * test, is reset after every test so the next one sees unpaid billing. Results arrive
 * asynchronously, so buy waits for the next toast before the assertions run.
 */
package com.raldanex.kuangsaojiangshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.cmgame.billing.api.GameInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The game buys an item through its static purchase methods. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BuyItemTest.RewardShadow.class)
public class BuyItemTest {

	/** Sees the game's native reward methods, which are no-ops here. */
	@Implements(kuangsaojiangshi.class)
	public static class RewardShadow extends ShadowActivity {
		/**
		 * Static, so it is shared across tests; startGame clears it before each one.
		 */
		static final List<String> rewards = new ArrayList<>();

		@Implementation protected static void sishiluobo() { rewards.add("sishiluobo"); }
		@Implementation protected static void yibaierluobo() { rewards.add("yibaierluobo"); }
		@Implementation protected static void sanqianerjinbi() { rewards.add("sanqianerjinbi"); }
		@Implementation protected static void baqianjinbi() { rewards.add("baqianjinbi"); }
		@Implementation protected static void yizhelibao() { rewards.add("yizhelibao"); }
		@Implementation protected static void zhizunlibao() { rewards.add("zhizunlibao"); }
	}

	@Rule
	public final StatisticsServerRule server = new StatisticsServerRule();

	@Before
	public void startGame() {
		RewardShadow.rewards.clear();
		// Starting the game sends startup statistics. They are cleared right after, so record
		// indexes in each test start at zero.
		Robolectric.buildActivity(kuangsaojiangshi.class).setup();
		server.received().clear();
		// Clearing logs makes lastLog see only messages from this test's purchases.
		ShadowLog.clear();
	}

	@After
	public void unpay() {
		// GameInterface's paid flag is static. Without this reset, a paid test would leak into the
		// next one.
		GameInterface.setPaid(false);
	}

	/** Runs a purchase method as the game does, then waits for its pay toast. */
	private static void buy(Runnable purchase) throws InterruptedException {
		// The toast count before the purchase is the baseline; a new toast marks that the result
		// has arrived.
		int toasts = ShadowToast.shownToastCount();
		purchase.run();
		// Polls up to 500 times at 10 ms, roughly five seconds, idling the main looper each round
		// so posted work can run. On timeout it just returns, and the assertions that follow fail.
		for (int i = 0; i < 500 && ShadowToast.shownToastCount() == toasts; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void unpaidPurchaseFailsWithoutReward() throws Exception {
		buy(kuangsaojiangshi::sishiluobofufei);

		assertEquals("doBilling 001 unpaid", StatisticsServerRule.lastLog("GameInterface"));
		assertEquals("很抱歉，支付失败，请检查您的手机和网络是否工作正常", ShadowToast.getTextOfLatestToast());
		assertTrue(RewardShadow.rewards.isEmpty());
		String[] request = server.received().get(0);
		// An unpaid purchase still sends its request event, 8 with extra 1, as a type "5" record.
		assertEquals(Arrays.asList("5", "8", "1"), Arrays.asList(request[0], request[8], request[10]));
	}

	@Test
	public void eachPaidItemSendsItsRequestEventBillsItsIndexAndRewards() throws Exception {
		GameInterface.setPaid(true);
		Runnable[] purchases = {kuangsaojiangshi::sishiluobofufei, kuangsaojiangshi::yibaierluobofufei,
				kuangsaojiangshi::sanqianerjinbifufei, kuangsaojiangshi::baqianjinbifufei,
				kuangsaojiangshi::yizhelibaofufei, kuangsaojiangshi::zhizunlibaofufei};
		// Event ids follow purchase order, not a numeric run: the fifth purchase reports 6 and the
		// sixth reports 18.
		String[] events = {"8", "9", "10", "11", "6", "18"};
		String[] rewards = {"sishiluobo", "yibaierluobo", "sanqianerjinbi", "baqianjinbi", "yizhelibao", "zhizunlibao"};

		for (int i = 0; i < purchases.length; i++) {
			buy(purchases[i]);
			// The billing index is the purchase's position: the first bills 001 and the sixth
			// bills 006.
			assertEquals("doBilling 00" + (i + 1) + " paid", StatisticsServerRule.lastLog("GameInterface"));
			assertEquals("支付成功，感谢您的支持", ShadowToast.getTextOfLatestToast());
			assertEquals(rewards[i], RewardShadow.rewards.get(i));
			// Record i must belong to purchase i, so each purchase is expected to send exactly one
			// record.
			String[] request = server.received().get(i);
			assertEquals(Arrays.asList("5", events[i], "1"), Arrays.asList(request[0], request[8], request[10]));
		}
		assertEquals(6, RewardShadow.rewards.size());
	}
}
