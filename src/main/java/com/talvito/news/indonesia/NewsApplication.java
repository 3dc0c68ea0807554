/*
 * Keeps the running Application in a static field for getInstance, reads the store flag from a
 * boolean resource, and gives activities matching slide-and-fade enter and leave transitions.
 */
package com.talvito.news.indonesia;

import android.app.Activity;
import android.app.Application;

public class NewsApplication extends Application
{
	private static NewsApplication instance;

	@Override
	public void onCreate()
	{
		super.onCreate();
		// Set only here, so getInstance returns null until the application's onCreate has run.
		instance = this;
	}

	public static NewsApplication getInstance()
	{
		return instance;
	}

	public boolean isGoogleAppStore()
	{
		return getResources().getBoolean(R.bool.google_app_store);
	}

	public static void setEnterAnimation(Activity activity)
	{
		activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out);
	}

	public static void setLeaveAnimation(Activity activity)
	{
		activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.slide_out_right);
	}
}
