// Stand-in for AdMob's ad listener (the Google Mobile Ads SDK can't be had here).
package com.google.android.gms.ads;

public abstract class AdListener
{
	public void onAdLoaded() { }

	public void onAdFailedToLoad(int errorCode) { }

	public void onAdOpened() { }

	public void onAdClosed() { }
}
