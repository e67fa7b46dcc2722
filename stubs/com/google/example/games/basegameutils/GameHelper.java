// Stand-in for Play Games' GameHelper (Play Games sign-in can't be had here): a user-initiated
// sign-in succeeds at once and tells the listener.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper
{
	public interface GameHelperListener
	{
		void onSignInFailed();

		void onSignInSucceeded();
	}

	public static class SignInFailureReason
	{
	}

	private static final String TAG = "GameHelper";
	private final GoogleApiClient apiClient = new GoogleApiClient();
	private GameHelperListener listener;

	public GameHelper(Activity activity, int clientsToUse) { }

	public void enableDebugLog(boolean enabled) { }

	public void setup(GameHelperListener gameHelperListener) { listener = gameHelperListener; }

	/**
	 * Succeeds at once on the caller's thread without connecting, where the real GameHelper
	 * connects and reports later.
	 */
	public void beginUserInitiatedSignIn()
	{
		Log.i(TAG, "beginUserInitiatedSignIn");
		listener.onSignInSucceeded();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
	}

	public GoogleApiClient getApiClient() { return apiClient; }

	public String getInvitationId() { return null; }

	public void reconnectClient() { Log.i(TAG, "reconnectClient"); }

	public boolean hasSignInError() { return false; }

	public SignInFailureReason getSignInError() { return null; }
}
