package com.talvito.news.indonesia.network;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The ad networks to try, in order, as the ad settings that come from the server are kept in the
 * app's default SharedPreferences: a comma-separated list of codes (1 = StartApp, 2 = AdMob,
 * 4 = MoPub).
 */
public class RemoteAdType
{
	public static final String HOME_SCREEN_KEY = "adTypeForHomeScreen";
	private static final String DEFAULT_ORDER = "1,2,4";

	public static int[] getAdTypeForHomeScreen(Context context)
	{
		String order = PreferenceManager.getDefaultSharedPreferences(context)
			.getString(HOME_SCREEN_KEY, DEFAULT_ORDER).trim();
		if (order.isEmpty())
			return new int[0];
		String[] codes = order.split(",");
		int[] networks = new int[codes.length];
		for (int i = 0; i < codes.length; ++i)
			networks[i] = Integer.parseInt(codes[i].trim());
		return networks;
	}
}
