// Stand-in for Chartboost's delegate (the Chartboost SDK can't be had here): the callbacks the activity overrides.
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

/**
 * Every callback is abstract, so a subclass must override all, whereas Chartboost's delegate gives
 * them default bodies.
 */
public abstract class ChartboostDelegate
{
	public abstract boolean shouldDisplayInterstitial(String location);

	public abstract boolean shouldDisplayRewardedVideo(String location);

	public abstract boolean shouldRequestInterstitial(String location);

	public abstract void didInitialize();

	public abstract void didCacheInterstitial(String location);

	public abstract void didFailToLoadInterstitial(String location, CBError.CBImpressionError error);

	public abstract void didDismissInterstitial(String location);

	public abstract void didCloseInterstitial(String location);

	public abstract void didClickInterstitial(String location);

	public abstract void didCacheRewardedVideo(String location);

	public abstract void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error);

	public abstract void didDismissRewardedVideo(String location);

	public abstract void didCloseRewardedVideo(String location);

	public abstract void didClickRewardedVideo(String location);

	public abstract void didCompleteRewardedVideo(String location, int reward);

	public abstract void didCacheInPlay(String location);

	public abstract void didFailToLoadInPlay(String location, CBError.CBImpressionError error);

	public abstract void willDisplayVideo(String location);

	public abstract void willDisplayInterstitial(String location);

	public abstract void didFailToRecordClick(String location, CBError.CBClickError error);

	public abstract void didDisplayInterstitial(String location);

	public abstract void didDisplayRewardedVideo(String location);
}
