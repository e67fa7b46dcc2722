package com.galvilin.shoots.pixels;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.ViewGroup;

import com.creativedroids.util.IabHelper;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest
{
	private static final String ADMOB_INTERSTITIAL_SHOWN = "interstitial show YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";
	private HttpServer server;

	@After
	public void tearDown()
	{
		IabHelper.setPaid(false);
		if (server != null)
			server.stop(0);
	}

	private static List<String> logs(String tag)
	{
		List<String> messages = new ArrayList<String>();
		// Messages in the order they were logged under that tag.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			messages.add(item.msg);
		return messages;
	}

	// What the activity sent to the game through UnityPlayer.UnitySendMessage.
	private static List<String> sent()
	{
		List<String> messages = new ArrayList<String>();
		for (String message : logs("Unity"))
			if (message.startsWith("UnitySendMessage "))
				messages.add(message.substring("UnitySendMessage ".length()));
		return messages;
	}

	// Serves on loopback a promotion list of four apps, com.example.app0 to app3, the entries' types in order.
	private String serveList(String... types) throws Exception
	{
		StringBuilder json = new StringBuilder("[");
		for (int i = 0; i < types.length; i++)
			json.append(i == 0 ? "" : ",").append("{\"name\":\"App").append(i).append("\",\"img\":\"app").append(i)
					.append(".png\",\"type\":\"").append(types[i]).append("\",\"url\":\"market://details?id=com.example.app")
					.append(i).append("\",\"jifen\":\"").append(10 * i).append("\",\"desc\":\"Game ").append(i).append("\"}");
		final byte[] body = json.append("]").toString().getBytes(UTF_8);
		// Port 0 lets the system pick a free port, read back below.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// The length is the exact byte count, so the client reads the whole array; every path
			// gets the same body, as the context "/" matches all.
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/apps.json";
	}

	private static UnityPlayerActivity startWithList(String url) throws Exception
	{
		UnityPlayerActivity activity = Launcher.start().get();
		// Handing the URL in as string info makes the activity fetch the list; settle then waits
		// for the fetch and what it posts.
		activity.UnitySendToAndroidWithStringInfo(url);
		Launcher.settle();
		return activity;
	}

	private static void tapInDialog(String label) throws Exception
	{
		// The assertion makes a missing button fail the test instead of silently doing nothing.
		assertTrue(Launcher.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label));
		Launcher.settle();
	}

	@Test
	public void startsWithUnityPlayerAsContentAndHandsItPauseAndResume()
	{
		ActivityController<UnityPlayerActivity> controller = Launcher.start();
		ViewGroup content = controller.get().findViewById(android.R.id.content);
		assertSame(controller.get().mUnityPlayer, content.getChildAt(0));
		controller.pause().resume();
		List<String> unity = logs("Unity");
		// Pause and resume must reach the player in that order, as the last two Unity log lines.
		assertEquals("pause", unity.get(unity.size() - 2));
		assertEquals("resume", unity.get(unity.size() - 1));
	}

	// Promotion list and remote settings

	@Test
	public void promotionListSendsTheAppsNotInstalledAndSetsTheGameMode() throws Exception
	{
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.app1";
		// com.example.app1 is installed, so its entry is left out of what is sent.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
		UnityPlayerActivity activity = startWithList(serveList("0", "Admob", "multiple", "true"));
		// Each remaining entry is sent as desc;url;jifen, all joined with ';': entries 0, 2 and 3
		// with rewards 0, 20 and 30.
		assertEquals(List.of("MainPanel.OnSendTheLinkStr(Game 0;market://details?id=com.example.app0;0;"
				+ "Game 2;market://details?id=com.example.app2;20;Game 3;market://details?id=com.example.app3;30)"), sent());
		// Item 101 asks for the game mode, which comes from the third entry's type; it is the
		// second message sent.
		activity.UnitySendToAndroidWithItemInfo(101);
		assertEquals("Main Camera.ReceivedGameModeStr(multiple)", sent().get(1));
	}

	@Test
	public void promotionListWhereNothingAnswersSendsNothingAndKeepsSingleMode() throws Exception
	{
		ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		int port = closed.getLocalPort();
		// The port was free a moment ago and now nothing listens, so the fetch fails: no link
		// message, and the mode stays single.
		closed.close();
		UnityPlayerActivity activity = startWithList("http://127.0.0.1:" + port + "/apps.json");
		activity.UnitySendToAndroidWithItemInfo(101);
		assertEquals(List.of("Main Camera.ReceivedGameModeStr(single)"), sent());
	}

	// Ads

	@Test
	public void item2ShowsAdMobInterstitial()
	{
		Launcher.start().get().UnitySendToAndroidWithItemInfo(2);
		assertTrue(logs("AdMob").contains(ADMOB_INTERSTITIAL_SHOWN));
	}

	@Test
	public void rewardedVideoIsPaidByAdMobThenByUnityAds()
	{
		UnityPlayerActivity activity = Launcher.start().get();
		activity.UnitySendToAndroidWithItemInfo(21);
		activity.UnitySendToAndroidWithItemInfo(21);
		activity.UnitySendToAndroidWithItemInfo(22);
		// AdMob's rewarded video plays for the first item 21 and is not loaded again, so the
		// second item 21 and item 22 fall to Unity Ads; each 21 pays 100 coins and 22 sends both
		// 50-coin messages.
		assertEquals(List.of("rewarded show"), logs("AdMob").subList(2, logs("AdMob").size()));
		assertEquals(List.of("show rewardVideo", "show rewardVideo"), logs("UnityAds").subList(1, 3));
		assertEquals(List.of("GetGoldPanel.MenuGetCoined(100)", "GetGoldPanel.MenuGetCoined(100)",
				"GameController.NetWorkedGetCoined(50)", "GameController_Offline.OfflineGetDouble(50)"), sent());
	}

	@Test
	public void showAdsCountOneHoldsBackControlledInterstitialsButNotItems6And8() throws Exception
	{
		// A first type of "1" is the show-ads count this test is named for.
		UnityPlayerActivity activity = startWithList(serveList("1", "Admob", "single", "false"));
		for (int item : new int[] { 0, 2, 3, 11 })
			activity.UnitySendToAndroidWithItemInfo(item);
		assertFalse(logs("AdMob").contains(ADMOB_INTERSTITIAL_SHOWN));
		// Only the Unity Ads line logged at start, so none of these items showed a Unity ad
		// either.
		assertEquals(1, logs("UnityAds").size());
		// Item 8 shows the interstitial even under that count.
		activity.UnitySendToAndroidWithItemInfo(8);
		assertTrue(logs("AdMob").contains(ADMOB_INTERSTITIAL_SHOWN));
	}

	@Test
	public void priorityUnityAdsShowsUnityFirstAndItsInterstitialPaysNoReward() throws Exception
	{
		startWithList(serveList("0", "UnityAds", "single", "false")).UnitySendToAndroidWithItemInfo(3);
		// Unity's plain video comes first and AdMob is not asked; index 0 is the line logged at
		// start.
		assertEquals("show video", logs("UnityAds").get(1));
		assertFalse(logs("AdMob").contains(ADMOB_INTERSTITIAL_SHOWN));
		assertFalse(sent().contains("GetGoldPanel.MenuGetCoined(100)"));
	}

	@Test
	public void everyThirdResumeShowsAnInterstitial()
	{
		ActivityController<UnityPlayerActivity> controller = Launcher.start();
		for (int i = 0; i < 3; i++)
			controller.pause().resume();
		assertEquals(1, logs("AdMob").stream().filter(m -> m.startsWith("interstitial show")).count());
	}

	// In-app purchases

	@Test
	public void unpaidPurchaseFailsAndSendsNothing() throws Exception
	{
		Launcher.start().get().UnitySendToAndroidWithItemInfo(16);
		// The toast is checked after settle, once the main looper has run what the failed purchase
		// queued.
		Launcher.settle();
		assertEquals("Failed In Purchasing!", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of(), sent());
	}

	@Test
	public void paidPurchasesGiveDiamondsAndSkins() throws Exception
	{
		UnityPlayerActivity activity = Launcher.start().get();
		IabHelper.setPaid(true);
		activity.UnitySendToAndroidWithItemInfo(17);
		Launcher.settle();
		activity.UnitySendToAndroidWithItemInfo(31);
		Launcher.settle();
		assertEquals(List.of("GetDiamondPanel.GotTheDiamonded(8000)", "SkinPanel.GetMyCharacterID(21)"), sent());
	}

	// Sign-in, scores and leaderboard

	@Test
	public void scoreBeforeSignInShowsLoginDialogWhoseButtonSignsInAndSubmits() throws Exception
	{
		UnityPlayerActivity activity = Launcher.start().get();
		activity.UnitySendToAndroidWithStatisticInfo(120, 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.login_btn).performClick();
		assertEquals(List.of("submitScore YOUR_LEADERBOARD_ID 120"), logs("Games"));
		// Sign-in is stored as logined in the "google" preferences, read again by the next test's
		// start.
		assertTrue(activity.getSharedPreferences("google", Context.MODE_PRIVATE).getBoolean("logined", false));
	}

	@Test
	public void scoresWithoutSignInShowTheDialogTwiceThenAToast()
	{
		UnityPlayerActivity activity = Launcher.start().get();
		for (int i = 0; i < 3; i++)
			activity.UnitySendToAndroidWithStatisticInfo(10, 0, 0);
		assertEquals(2, ShadowDialog.getShownDialogs().size());
		assertEquals("Please Login Google", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void item20SignsInFirstThenStartsLeaderboardForResult11()
	{
		UnityPlayerActivity activity = Launcher.start().get();
		// Not signed in, so item 20 only begins sign-in; the second call, now signed in, opens the
		// leaderboard.
		activity.UnitySendToAndroidWithItemInfo(20);
		assertEquals(List.of("beginUserInitiatedSignIn"), logs("GameHelper"));
		activity.UnitySendToAndroidWithItemInfo(20);
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(11, started.requestCode);
		assertEquals("YOUR_LEADERBOARD_ID", started.intent.getStringExtra("leaderboardId"));
	}

	@Test
	public void storedLoginSignsInFourSecondsAfterStart()
	{
		RuntimeEnvironment.getApplication().getSharedPreferences("google", Context.MODE_PRIVATE).edit()
				.putBoolean("logined", true).commit();
		Launcher.start();
		assertEquals(List.of(), logs("GameHelper"));
		// Robolectric's main looper runs delayed posts only when the clock is moved, so sign-in
		// happens at exactly four seconds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(List.of("beginUserInitiatedSignIn"), logs("GameHelper"));
	}

	// Rate and exit dialogs, signature

	@Test
	public void rateDialogOpensTheMarketInThePlayStore() throws Exception
	{
		UnityPlayerActivity activity = Launcher.start().get();
		ComponentName store = new ComponentName("com.android.vending", "com.android.vending.MarketActivity");
		IntentFilter details = new IntentFilter(Intent.ACTION_VIEW);
		details.addCategory(Intent.CATEGORY_DEFAULT);
		details.addDataScheme("market");
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(store);
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(store, details);
		// With activity checks on, starting an intent nothing resolves throws, so the test passes
		// only if the rate intent is a market VIEW the store registered above handles.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		activity.UnitySendToAndroidWithItemInfo(9);
		tapInDialog("Rate");
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals("market://details?id=com.galvilin.shoots.pixels", market.getDataString());
	}

	@Test
	public void exitDialogFinishesTheActivity() throws Exception
	{
		UnityPlayerActivity activity = Launcher.start().get();
		// Item 26 opens the exit dialog.
		activity.UnitySendToAndroidWithItemInfo(26);
		tapInDialog("Exit");
		assertTrue(activity.isFinishing());
	}

	@Test
	public void item24SendsMd5OfTheSigningCertificate()
	{
		Launcher.start().get().UnitySendToAndroidWithItemInfo(24);
		// The digest expected for the certificate bytes Launcher.start installs.
		assertEquals(List.of("ConfirmTool.OnReceiveConfirmMSG(fd9b92aa817af41c54564370f0edc374)"), sent());
	}
}
