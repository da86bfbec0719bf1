/*
 * Android runs Application.onCreate once per process before any activity starts, so the library is
 * loaded before other app code needs it.
 */
package com.caltaria.until;

import android.app.Application;

public class CmgameApplication extends Application {
	// 加载 megjb 原生库，加载失败时忽略异常
	@Override
	public void onCreate() {
		super.onCreate();
		try {
			System.loadLibrary("megjb");
		} catch (Throwable t) {
		}
	}
}
