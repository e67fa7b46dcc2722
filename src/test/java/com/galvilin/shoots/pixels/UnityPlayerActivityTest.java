package com.galvilin.shoots.pixels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest
{
	private static List<String> logs(String tag)
	{
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			messages.add(item.msg);
		return messages;
	}

	@Test
	public void startsWithUnityPlayerAsContentAndHandsItPauseAndResume()
	{
		ActivityController<UnityPlayerActivity> controller = Launcher.start();
		android.view.ViewGroup content = controller.get().findViewById(android.R.id.content);
		assertSame(controller.get().mUnityPlayer, content.getChildAt(0));
		controller.pause().resume();
		List<String> unity = logs("Unity");
		assertEquals("pause", unity.get(unity.size() - 2));
		assertEquals("resume", unity.get(unity.size() - 1));
	}
}
