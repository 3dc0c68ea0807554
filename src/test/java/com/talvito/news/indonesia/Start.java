/*
 * Starts FeedItemActivity from system properties, waits until the page on screen shows either news
 * or a message, and prints the subtitle, tabs, news, message and banner. It reuses the test
 * helpers, so it runs under Robolectric and its waits give up the same way after about five
 * seconds.
 */
package com.talvito.news.indonesia;

import static com.talvito.news.indonesia.FeedItemActivityTest.page;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/**
 * Starts FeedItemActivity as the launcher would, with the extras given as -D options, and prints
 * what the screen shows. Not part of the test run; README.md says how to run it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start
{
	@Test
	public void start() throws Exception
	{
		String site = System.getProperty("SITE_NAME");
		// Boolean.getBoolean is false unless the LEAF property equals "true" ignoring case; a
		// missing URL property puts a null extra.
		Intent intent = FeedItemActivityTest.intent(site)
			.putExtra(FeedItemActivity.LEAF, Boolean.getBoolean("LEAF"))
			.putExtra(FeedItemActivity.URL, System.getProperty("URL"));
		if (System.getProperty("PARENT_FEED") != null)
			intent.putExtra(FeedItemActivity.PARENT_FEED, Long.parseLong(System.getProperty("PARENT_FEED")));
		FeedItemActivity activity = FeedItemActivityTest.start(intent).get();
		TabLayout tabs = activity.findViewById(R.id.tabs);
		// Waits until the activity has settled on a layout: a single-category site, or at least
		// one tab.
		FeedItemActivityTest.waitFor(() -> activity.isSingleCategorySite() || tabs.getTabCount() > 0);
		// The breadcrumb of the page on screen is the site name alone, or the site, " > " and the
		// text of the selected tab.
		Callable<View> shown = () -> page(activity, activity.isSingleCategorySite() ? site
			: site + " > " + tabs.getTabAt(tabs.getSelectedTabPosition()).getText());
		Callable<CharSequence> message = () -> ((TextView) shown.call().findViewById(android.R.id.empty)).getText();
		// Done once the page lists at least one title or shows a message; for example 0 titles and
		// a non-empty message already pass.
		FeedItemActivityTest.waitFor(() -> FeedItemActivityTest.titles(shown.call()).size() + message.call().length() > 0);

		System.out.println("Subtitle: " + activity.getSupportActionBar().getSubtitle());
		for (int i = 0; i < tabs.getTabCount() && !activity.isSingleCategorySite(); ++i)
			System.out.println("Tab: " + tabs.getTabAt(i).getText());
		for (String title : FeedItemActivityTest.titles(shown.call()))
			System.out.println("News: " + title);
		if (message.call().length() > 0)
			System.out.println("Message: " + message.call());
		// Every banner class used here extends TextView, so its text names the network.
		TextView banner = (TextView) FeedItemActivityTest.banner(activity);
		System.out.println("Banner: " + (banner == null ? "none" : banner.getText()));
	}
}
