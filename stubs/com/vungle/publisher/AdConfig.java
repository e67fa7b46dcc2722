// Stand-in for Vungle's ad settings (the Vungle SDK can't be had here): the blank ad plays the same whatever is set.
package com.vungle.publisher;

public class AdConfig
{
	public void setSoundEnabled(boolean soundEnabled) { }

	public void setIncentivized(boolean incentivized) { }

	public void setOrientation(Orientation orientation) { }
}
