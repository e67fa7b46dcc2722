// Stand-in for Umeng analytics, which can't be had here: it logs the sessions it is told of.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent
{
	private static final String TAG = "Umeng";

	public static void onResume(Context context) { Log.i(TAG, "onResume"); }

	public static void onPause(Context context) { Log.i(TAG, "onPause"); }
}
