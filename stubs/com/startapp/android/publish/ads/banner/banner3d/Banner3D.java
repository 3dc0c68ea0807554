// Stand-in for the StartApp SDK, which no registry here serves: the banner shows its network's
// name and, once attached to a window, answers: received, or failed while noFill is set.
package com.startapp.android.publish.ads.banner.banner3d;

import android.content.Context;
import android.widget.TextView;

import com.startapp.android.publish.ads.banner.BannerListener;

public class Banner3D extends TextView
{
	public static boolean noFill;
	private BannerListener listener;

	public Banner3D(Context context)
	{
		super(context);
		setText("StartApp");
	}

	public void setBannerListener(BannerListener listener)
	{
		this.listener = listener;
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		post(new Runnable()
		{
			@Override
			public void run()
			{
				if (noFill)
					listener.onFailedToReceiveAd(Banner3D.this);
				else
					listener.onReceiveAd(Banner3D.this);
			}
		});
	}
}
