/*
 * Sets the window's keep-screen-on flag so the display stays lit while the activity is visible.
 */
package com.talvito.news.indonesia;

import android.app.Activity;
import android.view.WindowManager;

public class UIUtils
{
	public static void setKeepScreenOn(Activity activity)
	{
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
}
