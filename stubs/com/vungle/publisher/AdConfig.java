// Stand-in for Vungle's ad settings (the Vungle SDK can't be had here): it keeps what it is given.
package com.vungle.publisher;

public class AdConfig
{
	private boolean soundEnabled, incentivized;
	private Orientation orientation;

	public void setSoundEnabled(boolean soundEnabled) { this.soundEnabled = soundEnabled; }

	public void setIncentivized(boolean incentivized) { this.incentivized = incentivized; }

	public void setOrientation(Orientation orientation) { this.orientation = orientation; }
}
