// Stand-in for Chartboost's logging levels (the Chartboost SDK can't be had here).
package com.chartboost.sdk.Libraries;

public class CBLogging
{
	public enum Level { NONE, ALL }
}
