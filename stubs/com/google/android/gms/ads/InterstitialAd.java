// Stand-in for AdMob's interstitial (the Google Mobile Ads SDK can't be had here): a network whose
// blank ad always fills. loadAd tells the listener afterwards, through the main looper; show plays it.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd
{
	private static final String TAG = "AdMob";
	private String adUnitId;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) { }

	public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

	public void setAdListener(AdListener listener) { this.listener = listener; }

	public void loadAd(AdRequest request)
	{
		Log.i(TAG, "interstitial loadAd " + adUnitId);
		// True at once; the real ad is loaded only after fetching.
		loaded = true;
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			public void run()
			{
				if (listener != null)
					listener.onAdLoaded();
			}
		});
	}

	public boolean isLoaded() { return loaded; }

	public void show()
	{
		Log.i(TAG, "interstitial show " + adUnitId);
		loaded = false;
		if (listener != null)
		{
			listener.onAdOpened();
			listener.onAdClosed();
		}
	}
}
