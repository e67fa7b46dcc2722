// Stand-in for the Chartboost SDK, which can't be had here: what is cached is there at once,
// and showing a rewarded video plays it to the end, telling the delegate display, complete, close.
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

import com.chartboost.sdk.Libraries.CBLogging;

import java.util.HashSet;
import java.util.Set;

public class Chartboost
{
	private static final String TAG = "Chartboost";
	private static final Set<String> rewardedVideos = new HashSet<String>();
	private static ChartboostDelegate delegate;

	public static void startWithAppId(Activity activity, String appId, String appSignature) { Log.i(TAG, "startWithAppId " + appId); }

	public static void setLoggingLevel(CBLogging.Level level) { }

	public static void setDelegate(ChartboostDelegate chartboostDelegate) { delegate = chartboostDelegate; }

	public static void onCreate(Activity activity) { Log.i(TAG, "onCreate"); }

	public static void onStart(Activity activity) { Log.i(TAG, "onStart"); }

	public static void onResume(Activity activity) { Log.i(TAG, "onResume"); }

	public static void onPause(Activity activity) { Log.i(TAG, "onPause"); }

	public static void onStop(Activity activity) { Log.i(TAG, "onStop"); }

	public static void onDestroy(Activity activity) { Log.i(TAG, "onDestroy"); }

	public static void cacheInterstitial(String location) { Log.i(TAG, "cacheInterstitial " + location); }

	public static void cacheRewardedVideo(String location)
	{
		Log.i(TAG, "cacheRewardedVideo " + location);
		rewardedVideos.add(location);
	}

	public static boolean hasRewardedVideo(String location) { return rewardedVideos.contains(location); }

	/**
	 * Calls the delegate's display, complete and close at once on the caller's thread, where
	 * Chartboost shows the video and calls them later as it plays.
	 */
	public static void showRewardedVideo(String location)
	{
		Log.i(TAG, "showRewardedVideo " + location);
		rewardedVideos.remove(location);
		delegate.didDisplayRewardedVideo(location);
		delegate.didCompleteRewardedVideo(location, 1);
		delegate.didCloseRewardedVideo(location);
	}
}
