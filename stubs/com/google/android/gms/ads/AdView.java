// Stand-in for Google's Mobile Ads SDK, which no registry here serves: the banner shows its
// network's name, and a load answers on the main thread: loaded, or failed while noFill is set.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class AdView extends TextView
{
	public static boolean noFill;
	private AdListener listener;

	public AdView(Context context)
	{
		super(context);
		setText("AdMob");
	}

	public void setAdSize(AdSize size)
	{
	}

	public void setAdUnitId(String adUnitId)
	{
	}

	public void setAdListener(AdListener listener)
	{
		this.listener = listener;
	}

	public void loadAd(AdRequest request)
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				if (noFill)
					listener.onAdFailedToLoad(3);
				else
					listener.onAdLoaded();
			}
		});
	}

	public void pause()
	{
	}

	public void resume()
	{
	}

	public void destroy()
	{
	}
}
