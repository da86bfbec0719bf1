/*
 * Checks the game activity's outward behaviour. kaiwangye starts a view intent for its address,
 * and pause and resume reach the Lotuseed analytics. The back key opens an exit dialog whose three
 * buttons show more games, cancel, or finish the activity.
 */
package com.raldanex.kuangsaojiangshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;


import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The web page, pause and resume, and the back key. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	@Rule
	public final StatisticsServerRule server = new StatisticsServerRule();

	private ActivityController<kuangsaojiangshi> game;

	@Before
	public void startGame() {
		game = Robolectric.buildActivity(kuangsaojiangshi.class).setup();
	}

	@Test
	public void webPageOpensAViewIntentForTheAddress() {
		// The static call must reach the activity started in startGame, since the intent is read
		// from that activity.
		kuangsaojiangshi.kaiwangye("http://www.example.com/more");

		Intent intent = shadowOf(game.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://www.example.com/more", intent.getDataString());
	}

	@Test
	public void pauseAndResumeReachAnalytics() {
		game.pause();
		assertEquals("onPause com.raldanex.kuangsaojiangshi", StatisticsServerRule.lastLog("Lotuseed"));
		game.resume();
		assertEquals("onResume com.raldanex.kuangsaojiangshi", StatisticsServerRule.lastLog("Lotuseed"));
	}

	private AlertDialog pressBack() {
		// Back must return false and open the confirmation dialog rather than close the activity.
		assertFalse(game.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定退出游戏吗？", shadowOf(dialog).getTitle());
		return dialog;
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Button handlers run through the main looper, so it is idled before the dialog's state is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void backKeyAsksBeforeTheGameEnds() {
		// The neutral button leads to GameInterface.viewMoreGames.
		click(pressBack(), DialogInterface.BUTTON_NEUTRAL);
		assertEquals("viewMoreGames", StatisticsServerRule.lastLog("GameInterface"));
		click(pressBack(), DialogInterface.BUTTON_NEGATIVE);
		assertFalse(game.get().isFinishing());
		// Only the positive button ends the activity.
		click(pressBack(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(game.get().isFinishing());

		// A key other than back must not open another dialog.
		int dialogs = ShadowDialog.getShownDialogs().size();
		game.get().onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
	}
}
