// Stand-in for Play Games' leaderboards (Play Games can't be had here): a score submitted is logged,
// and the leaderboard screen is an Intent carrying the leaderboard's id.
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Games
{
	public static final class Leaderboards
	{
		public static void submitScore(GoogleApiClient client, String leaderboardId, long score)
		{
			Log.i("Games", "submitScore " + leaderboardId + " " + score);
		}

		public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId)
		{
			return new Intent("com.google.android.gms.games.SHOW_LEADERBOARD").putExtra("leaderboardId", leaderboardId);
		}
	}
}
