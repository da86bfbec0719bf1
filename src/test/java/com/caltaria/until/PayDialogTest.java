/*
 * Checks JdPayUtil's confirmation dialog. It checks the title and message, and checks that the
 * positive button reports success to the callback given to JdPayUtil.Pay and shows the success
 * toast. It also checks that the negative button closes the dialog without another result.
 */
package com.caltaria.until;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.raldanex.kuangsaojiangshi.StatisticsServerRule;
import com.raldanex.kuangsaojiangshi.kuangsaojiangshi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The pay confirmation dialog. */
@RunWith(RobolectricTestRunner.class)
public class PayDialogTest {

	@Rule
	public final StatisticsServerRule server = new StatisticsServerRule();

	@Test
	public void confirmPaysTheLastCallbackAndExitCloses() {
		Activity game = Robolectric.buildActivity(kuangsaojiangshi.class).setup().get();
		List<String> codes = new ArrayList<>();
		// Pay itself yields code "1", so the callback list holds one entry before any dialog
		// opens.
		JdPayUtil.Pay(game, "8", (code, payCode, tradeid, orderid, ordertype, money, uname) -> codes.add(code));

		JdPayUtil.getInstance().payDlg(game, "购买四十萝卜");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("支付界面", shadowOf(dialog).getTitle());
		assertEquals("购买四十萝卜", shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Button handlers run on the main looper, which must be idled before codes or toasts are
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		// The positive click adds "0" after Pay's own "1".
		assertEquals(Arrays.asList("1", "0"), codes);
		assertEquals("支付成功，感谢您的支持", ShadowToast.getTextOfLatestToast());

		JdPayUtil.getInstance().payDlg(game, "购买四十萝卜");
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		// Still two codes: dismissing with the negative button must not call the callback.
		assertEquals(2, codes.size());
	}
}
