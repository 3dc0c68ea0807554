// Stand-in for Google's Mobile Ads SDK, which no registry here serves: it fetches no ads.
package com.google.android.gms.ads;

public class AdSize
{
	public static final AdSize SMART_BANNER = new AdSize();
}
