// Stand-in for the StartApp SDK, which no registry here serves: it shows no ads, and only keeps
// whether auto interstitials and the splash are on.
package com.startapp.android.publish.adsCommon;

public class StartAppAd
{
	public static boolean autoInterstitial = true, splash = true;

	public static void enableAutoInterstitial()
	{
		autoInterstitial = true;
	}

	public static void disableAutoInterstitial()
	{
		autoInterstitial = false;
	}

	public static void disableSplash()
	{
		splash = false;
	}
}
