// Stand-in for the in-app billing helper: Google Play billing can't be had here. Setup succeeds;
// a purchase answers unpaid unless a test's own call to setPaid has made it pay; consuming succeeds,
// answered through the caller's looper after consumeAsync has returned, as the real helper is asynchronous.
package com.creativedroids.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

public class IabHelper
{
	public interface OnIabSetupFinishedListener { void onIabSetupFinished(IabResult result); }

	public interface OnIabPurchaseFinishedListener { void onIabPurchaseFinished(IabResult result, Purchase purchase); }

	public interface OnConsumeFinishedListener { void onConsumeFinished(Purchase purchase, IabResult result); }

	private static final String TAG = "IabHelper";
	private static boolean paid;

	public IabHelper(Context context, String base64PublicKey) { }

	// For tests only: whether a purchase flow is paid.
	public static void setPaid(boolean isPaid) { paid = isPaid; }

	public void startSetup(OnIabSetupFinishedListener listener)
	{
		listener.onIabSetupFinished(new IabResult(0, "Setup successful."));
	}

	public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener, String extraData)
	{
		// Answers at once, before returning; the real helper opens Play's purchase screen and
		// answers through handleActivityResult.
		Log.i(TAG, "launchPurchaseFlow " + sku + (paid ? " paid" : " unpaid"));
		if (paid)
			listener.onIabPurchaseFinished(new IabResult(0, "Success"), new Purchase(sku));
		else
			listener.onIabPurchaseFinished(new IabResult(1, "User canceled."), null);
	}

	public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener)
	{
		Log.i(TAG, "consumeAsync " + purchase.getSku());
		new Handler().post(new Runnable()
		{
			public void run()
			{
				listener.onConsumeFinished(purchase, new IabResult(0, "Successful consume of sku " + purchase.getSku()));
			}
		});
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) { return false; }
}
