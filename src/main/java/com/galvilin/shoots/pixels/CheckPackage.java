package com.galvilin.shoots.pixels;

import android.content.Context;
import android.content.pm.PackageManager;

// Tells whether an app is already installed on the device, so that it is not promoted.
public class CheckPackage
{
	public boolean isInstall(String packageName, Context context)
	{
		try
		{
			// Throws NameNotFoundException for a package not installed; flags 0 asks for no extra
			// details.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e)
		{
			return false;
		}
	}
}
