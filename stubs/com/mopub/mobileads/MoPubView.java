// Stand-in for the MoPub SDK, which no registry here serves: the banner shows its network's
// name, and a load answers on the main thread: loaded, or failed while noFill is set.
package com.mopub.mobileads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class MoPubView extends TextView
{
	public static boolean noFill;
	private BannerAdListener listener;

	public interface BannerAdListener
	{
		void onBannerLoaded(MoPubView banner);
		void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);
		void onBannerClicked(MoPubView banner);
		void onBannerExpanded(MoPubView banner);
		void onBannerCollapsed(MoPubView banner);
	}

	public MoPubView(Context context)
	{
		super(context);
		setText("MoPub");
	}

	public void setAdUnitId(String adUnitId)
	{
	}

	public void setBannerAdListener(BannerAdListener listener)
	{
		this.listener = listener;
	}

	public void loadAd()
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				if (noFill)
					listener.onBannerFailed(MoPubView.this, MoPubErrorCode.NO_FILL);
				else
					listener.onBannerLoaded(MoPubView.this);
			}
		});
	}

	public void destroy()
	{
	}
}
