// Stand-in for the Unity engine's player view: the engine can't be had here. It draws nothing
// and logs, under the tag "Unity", what the activity asks of it, each UnitySendMessage above all.
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout
{
	private static final String TAG = "Unity";

	public UnityPlayer(Context context) { super(context); }

	public static void UnitySendMessage(String gameObject, String method, String argument)
	{
		Log.i(TAG, "UnitySendMessage " + gameObject + "." + method + "(" + argument + ")");
	}

	/**
	 * Ignores each event yet returns true; the real player passes it to the engine.
	 */
	public boolean injectEvent(InputEvent event) { return true; }

	public void pause() { Log.i(TAG, "pause"); }

	public void resume() { Log.i(TAG, "resume"); }

	public void quit() { Log.i(TAG, "quit"); }

	public void configurationChanged(Configuration newConfig) { Log.i(TAG, "configurationChanged"); }

	public void windowFocusChanged(boolean hasFocus) { Log.i(TAG, "windowFocusChanged " + hasFocus); }
}
