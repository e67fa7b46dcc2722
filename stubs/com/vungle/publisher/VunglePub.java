// Stand-in for the Vungle SDK, which can't be had here: an ad is playable once init is done,
// and playAd plays it to the end, telling the listeners start, a completed view, end.
package com.vungle.publisher;

import android.content.Context;
import android.util.Log;

public class VunglePub
{
	private static final String TAG = "Vungle";
	private static final VunglePub instance = new VunglePub();
	private final AdConfig globalAdConfig = new AdConfig();
	private EventListener[] listeners = {};
	private boolean initialized;

	public static VunglePub getInstance() { return instance; }

	public boolean init(Context context, String appId)
	{
		Log.i(TAG, "init " + appId);
		initialized = true;
		return true;
	}

	public void setEventListeners(EventListener... eventListeners) { listeners = eventListeners; }

	public AdConfig getGlobalAdConfig() { return globalAdConfig; }

	public boolean isAdPlayable() { return initialized; }

	public void playAd()
	{
		Log.i(TAG, "playAd");
		for (EventListener listener : listeners)
		{
			listener.onAdStart();
			// Fixed 15-second full view; the real values come from the played video.
			listener.onVideoView(true, 15000, 15000);
			listener.onAdEnd(true);
		}
	}

	public void onPause() { Log.i(TAG, "onPause"); }

	public void onResume() { Log.i(TAG, "onResume"); }
}
