/*
 * Runs FeedItemActivity under Robolectric against a local HTTP server that makes up an RSS feed
 * from each request path, and checks the subtitle, tabs, news list, menu and ad banner. Each test
 * gets its own server on a free port, and the request counter shows how many downloads took place.
 * The no-fill flags on the banner classes and the StartAppAd flags are static and outlive a test,
 * so setup clears the no-fill flags and each test sets the flags it asserts on before starting.
 * The static helpers are shared with Start.
 */
package com.talvito.news.indonesia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.mopub.mobileads.MoPubView;
import com.startapp.android.publish.ads.banner.banner3d.Banner3D;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.sun.net.httpserver.HttpServer;
import com.talvito.news.indonesia.model.FeedDatabase;
import com.talvito.news.indonesia.network.RemoteAdType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class FeedItemActivityTest
{
	private HttpServer server;
	private String feeds;
	/**
	 * Counts every request the server answers during one test; the recreate test reads it to show
	 * the saved list was reused instead of downloaded again.
	 */
	private final AtomicInteger requests = new AtomicInteger();

	// "/Politik" serves an RSS document of two items, "Politik 1" and "Politik 2"; "/missing" answers 404.
	@Before
	public void serveFeeds() throws Exception
	{
		// Port 0 makes the system pick a free port, which is read back below to build the base
		// URL; a backlog of 0 means the system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			requests.incrementAndGet();
			// The path without its leading slash names the feed, so /Politik yields the titles
			// "Politik 1" and "Politik 2".
			String name = exchange.getRequestURI().getPath().substring(1);
			byte[] rss = ("<?xml version=\"1.0\"?><rss version=\"2.0\"><channel><title>Feed</title><item><title>" + name
				+ " 1</title></item><item><title>" + name + " 2</title></item></channel></rss>").getBytes("UTF-8");
			// The body is sent with the 404 too; URL.openStream throws on an error status, so the
			// status alone makes /missing fail.
			exchange.sendResponseHeaders(name.equals("missing") ? 404 : 200, rss.length);
			exchange.getResponseBody().write(rss);
			exchange.close();
		});
		server.start();
		feeds = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		// Every network starts out filling, whatever an earlier test set.
		AdView.noFill = MoPubView.noFill = Banner3D.noFill = false;
	}

	@After
	public void stopServer()
	{
		server.stop(0);
	}

	static Intent intent(String siteName)
	{
		return new Intent(RuntimeEnvironment.getApplication(), FeedItemActivity.class).putExtra(FeedItemActivity.SITE_NAME, siteName);
	}

	static ActivityController<FeedItemActivity> start(Intent intent)
	{
		// setup drives the activity through create, start, resume and visible; idling the main
		// looper then runs the work that was posted, such as loader deliveries and the ad load
		// callbacks.
		ActivityController<FeedItemActivity> controller = Robolectric.buildActivity(FeedItemActivity.class, intent).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	private ActivityController<FeedItemActivity> startSingleCategorySite(String feed)
	{
		// Passes LEAF and the feed URL as extras, so no database row is involved; the tests assert
		// that this case shows no tabs.
		return start(intent("Tempo").putExtra(FeedItemActivity.LEAF, true).putExtra(FeedItemActivity.URL, feeds + feed));
	}

	private FeedItemActivity startSiteWithCategories()
	{
		SQLiteDatabase db = new FeedDatabase(RuntimeEnvironment.getApplication()).getWritableDatabase();
		// Points every child of row 1 at the local server by appending its name to the base URL,
		// so Politik becomes base + "Politik"; this runs before the activity opens the database,
		// so the activity reads the changed rows.
		db.execSQL("UPDATE feed SET url = ? || name WHERE parentid = ?", new Object[]{feeds, 1});
		db.close();
		return start(intent("Antara News").putExtra(FeedItemActivity.PARENT_FEED, 1L)).get();
	}

	static void waitFor(Callable<Boolean> condition) throws Exception
	{
		// Polls up to 100 times with 50 ms sleeps, about five seconds in all, idling the main
		// looper each time so that AsyncTask results posted back get delivered; the final assert
		// fails the test if the condition never held.
		for (int i = 0; i < 100 && !condition.call(); ++i)
		{
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.call());
	}

	/** The page that shows this breadcrumb path, or null. */
	static View page(FeedItemActivity activity, String path)
	{
		// Matches pages by their breadcrumb text because the pager keeps several fragments, and
		// some of them may have no view yet.
		for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
		{
			View view = fragment.getView();
			if (view != null && path.equals(((TextView) view.findViewById(R.id.path)).getText().toString()))
				return view;
		}
		return null;
	}

	static List<String> titles(View page)
	{
		List<String> titles = new ArrayList<>();
		// A null page gives an empty list rather than an exception, so waitFor can poll before the
		// page exists.
		ListAdapter adapter = page == null ? null : ((ListView) page.findViewById(android.R.id.list)).getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); ++i)
			titles.add((String) adapter.getItem(i));
		return titles;
	}

	static View banner(FeedItemActivity activity)
	{
		// The first child of the ad container, or null when no banner is left in it.
		return ((ViewGroup) activity.findViewById(R.id.adContainer)).getChildAt(0);
	}

	private static void setAdOrder(String order)
	{
		// commit writes synchronously, so the activity started next already reads the new order.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
			.putString(RemoteAdType.HOME_SCREEN_KEY, order).commit();
	}

	@Test
	public void singleCategorySiteShowsSiteNameWithoutTabsAndKeepsScreenOn()
	{
		FeedItemActivity activity = startSingleCategorySite("nasional").get();

		assertEquals("Tempo", activity.getSupportActionBar().getSubtitle());
		assertEquals(View.GONE, activity.findViewById(R.id.tabbarContainer).getVisibility());
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
	}

	@Test
	public void optionsMenuHasEditOnlyForSitesWithCategoriesAndShareOnlyForGoogleAppStore()
	{
		Menu single = ((Toolbar) startSingleCategorySite("nasional").get().findViewById(R.id.toolbar)).getMenu();
		Menu withCategories = ((Toolbar) startSiteWithCategories().findViewById(R.id.toolbar)).getMenu();

		assertNull(single.findItem(R.id.menu_edit));
		assertTrue(withCategories.findItem(R.id.menu_edit) != null);
		// The expected menu follows whichever value the build's resource holds, so the test passes
		// for either store setting.
		boolean googleAppStore = NewsApplication.getInstance().isGoogleAppStore();
		assertEquals(googleAppStore, single.findItem(R.id.menu_share_this_app) != null);
		assertEquals(googleAppStore, withCategories.findItem(R.id.menu_share_this_app) != null);
	}

	@Test
	public void singleCategorySiteListsItsFeedAndKeepsItWhenRecreated() throws Exception
	{
		ActivityController<FeedItemActivity> controller = startSingleCategorySite("nasional");
		List<String> expected = Arrays.asList("nasional 1", "nasional 2");
		waitFor(() -> titles(page(controller.get(), "Tempo")).equals(expected));

		// Recreating saves and restores state; the saved titles refill the list, which is why the
		// request count below is still 1.
		controller.recreate();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(expected, titles(page(controller.get(), "Tempo")));
		assertEquals(1, requests.get());
	}

	@Test
	public void feedThatCannotBeFetchedShowsMessageAndNoNews() throws Exception
	{
		FeedItemActivity activity = startSingleCategorySite("missing").get();
		TextView message = activity.findViewById(android.R.id.empty);

		// The message stays empty until the failed download sets it.
		waitFor(() -> message.getText().length() > 0);
		assertEquals(activity.getString(R.string.news_error), message.getText().toString());
		assertEquals(View.VISIBLE, message.getVisibility());
		assertEquals(0, titles(page(activity, "Tempo")).size());
	}

	@Test
	public void siteWithCategoriesShowsVisibleCategoriesAsTabsAndLoadsTheFirst() throws Exception
	{
		FeedItemActivity activity = startSiteWithCategories();
		TabLayout tabs = activity.findViewById(R.id.tabs);

		waitFor(() -> titles(page(activity, "Antara News > Terkini")).equals(Arrays.asList("Terkini 1", "Terkini 2")));
		List<String> tabTitles = new ArrayList<>();
		for (int i = 0; i < tabs.getTabCount(); ++i)
			tabTitles.add(tabs.getTabAt(i).getText().toString());
		// The fifth child row is missing because its invisible column is 1.
		assertEquals(Arrays.asList("Terkini", "Politik", "Ekonomi", "Olahraga"), tabTitles);
	}

	@Test
	public void choosingACategoryInThePopupShowsItsTabAndNews() throws Exception
	{
		FeedItemActivity activity = startSiteWithCategories();
		// Tabs arrive asynchronously, so the popup is opened only after all four tabs exist.
		waitFor(() -> ((TabLayout) activity.findViewById(R.id.tabs)).getTabCount() == 4);

		activity.findViewById(R.id.buttonCategory).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView list = (ListView) popup.getContentView();
		// Position 1 is the second category, so the pager must move to item 1 and the popup must
		// close.
		list.performItemClick(null, 1, 1);

		assertEquals(1, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
		assertFalse(popup.isShowing());
		waitFor(() -> titles(page(activity, "Antara News > Politik")).equals(Arrays.asList("Politik 1", "Politik 2")));
	}

	@Test
	public void defaultAdOrderShowsStartAppWithAutoInterstitialsAndFallsBackToAdMob()
	{
		// Cleared first so that the assert below shows the activity turned auto interstitials on.
		StartAppAd.autoInterstitial = false;
		assertTrue(banner(startSingleCategorySite("nasional").get()) instanceof Banner3D);
		assertTrue(StartAppAd.autoInterstitial);

		// With StartApp failing, the next code in the default order 1,2,4 is 2, so AdMob's banner
		// replaces it.
		Banner3D.noFill = true;
		assertTrue(banner(startSingleCategorySite("nasional").get()) instanceof AdView);
	}

	@Test
	public void adOrderSkipsUnknownNetworksAndStopsWhenTheOnlyNetworkFails()
	{
		StartAppAd.autoInterstitial = true;
		// Code 3 matches no network and is skipped, which leaves MoPub; StartApp is not in the
		// order, so auto interstitials end up off.
		setAdOrder("3,4");
		assertTrue(banner(startSingleCategorySite("nasional").get()) instanceof MoPubView);
		assertFalse(StartAppAd.autoInterstitial);

		// With its only network failing there is nothing to fall back to, so no banner remains.
		MoPubView.noFill = true;
		setAdOrder("4");
		assertNull(banner(startSingleCategorySite("nasional").get()));
	}

	@Test
	public void emptyAdOrderShowsNoBannerAndTurnsAutoInterstitialsAndSplashOff()
	{
		StartAppAd.autoInterstitial = StartAppAd.splash = true;
		// An empty order yields no networks at all.
		setAdOrder("");

		assertNull(banner(startSingleCategorySite("nasional").get()));
		assertFalse(StartAppAd.autoInterstitial);
		assertFalse(StartAppAd.splash);
	}
}
