package com.raldanex.kuangsaojiangshi;

import android.app.Activity;

import com.billing.sdkplus.pay.PayDemoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game (or the SDK's test screen) under Robolectric, its host here, from the manifest,
 * with the statistics server stand-in, and prints what the server recorded. Not a test: the README
 * runs it by name.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Rule
	public final StatisticsServerRule server = new StatisticsServerRule();

	@Test
	public void game() {
		run(kuangsaojiangshi.class);
	}

	@Test
	public void payDemo() {
		run(PayDemoActivity.class);
	}

	private void run(Class<? extends Activity> activityClass) {
		// Routes android.util.Log to the console, so the stubs' log lines show when run by hand.
		ShadowLog.stream = System.out;
		Activity activity = Robolectric.buildActivity(activityClass).setup().get();
		System.out.println("started: " + activity.getComponentName().flattenToShortString());
		// received() first runs pending statistics tasks, so startup sends are counted.
		System.out.println("statistics records: " + server.received().size());
	}
}
