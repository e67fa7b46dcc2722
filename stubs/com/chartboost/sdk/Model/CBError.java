// Stand-in for Chartboost's error kinds (the Chartboost SDK can't be had here).
package com.chartboost.sdk.Model;

public class CBError
{
	public enum CBImpressionError { NO_AD_FOUND }

	public enum CBClickError { URI_INVALID }
}
