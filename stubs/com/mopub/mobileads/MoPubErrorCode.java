// Stand-in for the MoPub SDK, which no registry here serves: it fetches no ads.
package com.mopub.mobileads;

public enum MoPubErrorCode
{
	NO_FILL
}
