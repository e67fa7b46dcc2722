// Stand-in for AdMob's ad request (the Google Mobile Ads SDK can't be had here): it carries nothing.
package com.google.android.gms.ads;

public class AdRequest
{
	public static class Builder
	{
		public AdRequest build() { return new AdRequest(); }
	}
}
