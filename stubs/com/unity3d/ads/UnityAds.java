// Stand-in for the Unity Ads SDK, which can't be had here: an ad is ready once initialized,
// and each show plays it to the end, telling the listener start, then finish with COMPLETED.
package com.unity3d.ads;

import android.app.Activity;
import android.util.Log;

public final class UnityAds
{
	public enum FinishState { ERROR, SKIPPED, COMPLETED }

	public enum UnityAdsError { NOT_INITIALIZED }

	private static final String TAG = "UnityAds";
	private static IUnityAdsListener listener;

	public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener)
	{
		Log.i(TAG, "initialize " + gameId);
		listener = adsListener;
	}

	public static boolean isReady() { return listener != null; }

	public static void show(Activity activity) { show(activity, "video"); }

	public static void show(Activity activity, String placementId)
	{
		Log.i(TAG, "show " + placementId);
		listener.onUnityAdsStart(placementId);
		// Always COMPLETED; real Unity Ads can also end SKIPPED.
		listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
	}
}
