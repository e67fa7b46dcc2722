// Stand-in for AdMob's entry point (the Google Mobile Ads SDK can't be had here).
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds
{
	/**
	 * A new one each call; the real method returns a singleton.
	 */
	public static RewardedVideoAd getRewardedVideoAdInstance(Context context) { return new RewardedVideoAd(); }
}
