package cn.cmgame.billing.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the carrier's game billing service, which is not rebuilt here. No payment is ever
 * made: doBilling answers unpaid (2), unless a test's own call to setPaid(true) asks for paid (1).
 */
public class GameInterface {

	private static final String TAG = "GameInterface";

	private static boolean paid = false;

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	/** For tests only. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public static void initializeApp(Activity activity) {
		Log.i(TAG, "initializeApp " + activity.getLocalClassName());
	}

	public static void doBilling(Context context, boolean useSms, boolean isRepeated,
			String billingIndex, String cpParam, IPayCallback callback) {
		Log.i(TAG, "doBilling " + billingIndex + (paid ? " paid" : " unpaid"));
		callback.onResult(paid ? 1 : 2, billingIndex, null);
	}

	public static void exit(Context context) {
		Log.i(TAG, "exit");
		((Activity) context).finish();
	}

	public static void viewMoreGames(Context context) {
		Log.i(TAG, "viewMoreGames");
	}
}
