// Stand-in for Vungle's ad listener (the Vungle SDK can't be had here).
package com.vungle.publisher;

public interface EventListener
{
	void onAdStart();

	void onAdEnd(boolean wasSuccessfulView);

	void onAdUnavailable(String reason);

	void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis);

	void onAdPlayableChanged(boolean isAdPlayable);
}
