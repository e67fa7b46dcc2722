/*
 * Runs the activity in Robolectric as a console. main runs the one JUnit test, run, which starts
 * the activity through start, reads commands from standard input and turns each into a call the
 * game would make or into a tap on the latest dialog's button. After every command, settle lets
 * the promotion fetch and the main looper finish, and show prints only what is new since its last
 * call, using the fields below to remember how far it got. At end of input the activity is
 * finished, taken through pause, stop and destroy, and shown once more.
 */
package com.galvilin.shoots.pixels;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.Signature;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

// Starts UnityPlayerActivity under Robolectric and plays Unity's part: each line of standard input,
// `item N`, `score N`, `text URL` or `tap LABEL`, is one call of the game's, and what came back is printed.
@RunWith(RobolectricTestRunner.class)
public class Launcher
{
	/**
	 * Hex of the certificate bytes that start installs, so the digest item 24 sends in the tests
	 * is computed over these bytes.
	 */
	static final String SIGNATURE = "3082016a30820113a003020102";
	// The log tags of the stand-ins in stubs/.
	static final List<String> STAND_INS = Arrays.asList("Unity", "AdMob", "UnityAds", "Chartboost", "Vungle",
			"Umeng", "IabHelper", "GameHelper", "Games");

	/**
	 * Exit status 0 only when the test passed; each failure's stack trace goes to standard error
	 * first.
	 */
	public static void main(String[] args)
	{
		Result result = JUnitCore.runClasses(Launcher.class);
		for (Failure failure : result.getFailures())
			System.err.println(failure.getTrace());
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	// Gives the installed package the signing certificate that a phone always has, then starts the activity.
	static ActivityController<UnityPlayerActivity> start()
	{
		Application app = RuntimeEnvironment.getApplication();
		// Writes into the package info Robolectric keeps for the app, before the activity is
		// built, so the activity sees this certificate from onCreate on.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
				new Signature[] { new Signature(SIGNATURE) };
		return Robolectric.buildActivity(UnityPlayerActivity.class).setup();
	}

	// Lets queued work run: the promotion list's fetch, then the main looper.
	static void settle() throws InterruptedException
	{
		// Joining the fetch threads first means whatever they posted to the main looper is queued
		// before idle runs it.
		for (Thread thread : Thread.getAllStackTraces().keySet())
			if (thread.getClass().getName().endsWith("$AdsDataLoader"))
				thread.join();
		// Runs only what is due now; delayed posts wait, as the test's four-second sign-in shows
		// with idleFor.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Index of the first ShadowLog entry not yet looked at; it advances over every entry, printed
	 * or not.
	 */
	private int logsShown;
	private Toast toastShown;
	private Dialog dialogShown;
	private boolean finishShown;

	@Test
	public void run() throws Exception
	{
		ActivityController<UnityPlayerActivity> controller = start();
		UnityPlayerActivity activity = controller.get();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		show(activity);
		while ((line = in.readLine()) != null)
		{
			System.out.println("> " + line);
			// Split in at most two so a label with spaces, as in "tap Rate App", stays whole; a
			// missing argument or a non-number after item or score throws and ends the run as a
			// failed test.
			String[] words = line.trim().split(" ", 2);
			if (words[0].equals("item"))
				activity.UnitySendToAndroidWithItemInfo(Integer.parseInt(words[1]));
			else if (words[0].equals("score"))
				activity.UnitySendToAndroidWithStatisticInfo(Integer.parseInt(words[1]), 0, 0);
			else if (words[0].equals("text"))
				activity.UnitySendToAndroidWithStringInfo(words[1]);
			else if (words[0].equals("tap"))
				tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), words[1]);
			settle();
			show(activity);
		}
		// Finishing first makes the lifecycle below the same as when the user leaves, and lets the
		// last show print "activity finishing" if the game had not already.
		if (!activity.isFinishing())
			activity.finish();
		controller.pause().stop().destroy();
		show(activity);
	}

	// Presses the button of the dialog's window that reads label; false when there is none.
	static boolean tap(View window, String label)
	{
		for (Button button : buttons(window, new ArrayList<Button>()))
			if (label.equals(button.getText().toString()))
				return button.performClick();
		return false;
	}

	// The buttons shown in a view and below it.
	private static List<Button> buttons(View view, List<Button> found)
	{
		// isShown also needs every parent visible, so buttons a dialog keeps hidden are neither
		// printed nor tapped.
		if (view instanceof Button && view.isShown())
			found.add((Button) view);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				buttons(((ViewGroup) view).getChildAt(i), found);
		return found;
	}

	private void show(UnityPlayerActivity activity)
	{
		List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		for (; logsShown < logs.size(); logsShown++)
			if (STAND_INS.contains(logs.get(logsShown).tag))
				System.out.println(logs.get(logsShown).tag + ": " + logs.get(logsShown).msg);
		// Compared by identity, so a new toast with the same text is still printed; before any
		// toast both are null and nothing prints.
		if (ShadowToast.getLatestToast() != toastShown)
		{
			toastShown = ShadowToast.getLatestToast();
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Each dialog is printed once, when first seen showing; its title and message only when it
		// has a message, otherwise just its buttons.
		if (dialog != dialogShown && dialog != null && dialog.isShowing())
		{
			dialogShown = dialog;
			if (dialog instanceof AlertDialog && !TextUtils.isEmpty(shadowOf((AlertDialog) dialog).getMessage()))
				System.out.println("dialog: " + shadowOf((AlertDialog) dialog).getTitle() + " / "
						+ shadowOf((AlertDialog) dialog).getMessage());
			for (Button button : buttons(dialog.getWindow().getDecorView(), new ArrayList<Button>()))
				System.out.println("button: " + button.getText());
		}
		ShadowActivity.IntentForResult started;
		// Drains the queue, so each started activity prints once; a plain startActivity is
		// recorded with a negative request code and prints without the suffix.
		while ((started = shadowOf(activity).getNextStartedActivityForResult()) != null)
			System.out.println("started: " + started.intent.toUri(0) + (started.requestCode >= 0 ? " for request " + started.requestCode : ""));
		// Prints only on the change to finishing, not on every later call.
		if (activity.isFinishing() && !finishShown)
			System.out.println("activity finishing");
		finishShown = activity.isFinishing();
	}
}
