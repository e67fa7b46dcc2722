// Stand-in for AdMob's rewarded video (the Google Mobile Ads SDK can't be had here): a network whose
// blank ad always fills. loadAd tells the listener afterwards, through the main looper; show plays
// it to the end and rewards.
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd
{
	private static final String TAG = "AdMob";
	private RewardedVideoAdListener listener;
	private boolean loaded;

	public void setRewardedVideoAdListener(RewardedVideoAdListener listener) { this.listener = listener; }

	public void loadAd(String adUnitId, AdRequest request)
	{
		Log.i(TAG, "rewarded loadAd " + adUnitId);
		// True at once; the real ad is loaded only after fetching.
		loaded = true;
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			public void run()
			{
				listener.onRewardedVideoAdLoaded();
			}
		});
	}

	public boolean isLoaded() { return loaded; }

	public void show()
	{
		Log.i(TAG, "rewarded show");
		loaded = false;
		listener.onRewardedVideoAdOpened();
		listener.onRewardedVideoStarted();
		listener.onRewarded(new RewardItem());
		listener.onRewardedVideoAdClosed();
	}
}
