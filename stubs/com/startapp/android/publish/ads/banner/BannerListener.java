// Stand-in for the StartApp SDK, which no registry here serves: it fetches no ads.
package com.startapp.android.publish.ads.banner;

import android.view.View;

public interface BannerListener
{
	void onReceiveAd(View banner);
	void onFailedToReceiveAd(View banner);
	void onClick(View banner);
}
