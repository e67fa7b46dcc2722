// Stand-in for AdMob's reward (the Google Mobile Ads SDK can't be had here): the activity reads nothing of it.
package com.google.android.gms.ads.reward;

public class RewardItem
{
}
