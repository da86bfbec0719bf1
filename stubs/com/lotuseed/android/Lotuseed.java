package com.lotuseed.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Lotuseed analytics SDK, which is not rebuilt here: each call is only logged.
 */
public class Lotuseed {

	private static final String TAG = "Lotuseed";

	public static void init(Context context) {
		Log.i(TAG, "init " + context.getPackageName());
	}

	public static void onResume(Context context) {
		Log.i(TAG, "onResume " + context.getPackageName());
	}

	public static void onPause(Context context) {
		Log.i(TAG, "onPause " + context.getPackageName());
	}
}
