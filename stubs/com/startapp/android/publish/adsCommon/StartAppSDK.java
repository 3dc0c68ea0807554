// Stand-in for the StartApp SDK, which no registry here serves: it fetches no ads.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK
{
	public static void init(Context context, String appId, boolean returnAds)
	{
	}

	public static void enableReturnAds(boolean enabled)
	{
	}
}
