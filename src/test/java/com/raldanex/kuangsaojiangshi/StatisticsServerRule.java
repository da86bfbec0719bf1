package com.raldanex.kuangsaojiangshi;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.List;

import org.junit.rules.ExternalResource;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import server.StatisticsServer;

/** Runs the statistics server stand-in and lets the SDK's AsyncTasks run when asked; reads logs. */
public class StatisticsServerRule extends ExternalResource {

	private final PausedExecutorService executor = new PausedExecutorService();
	private List<String[]> records;

	@Override
	protected void before() throws Throwable {
		// AsyncTasks queue on this paused executor and run only when received() calls runAll, so
		// tests decide when records are sent.
		ShadowPausedAsyncTask.overrideExecutor(executor);
		// start also clears records left by an earlier test; the returned list is shared and live.
		records = StatisticsServer.start(80);
	}

	@Override
	protected void after() {
		StatisticsServer.stop();
	}

	/** Runs the pending statistics tasks; returns all that the server has recorded. */
	public List<String[]> received() {
		executor.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		return records;
	}

	/** The message last logged under the tag. */
	public static String lastLog(String tag) {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
		// Throws if nothing was logged under the tag.
		return logs.get(logs.size() - 1).msg;
	}
}
