/*
 * Shows the feeds under one parent feed, either as a single fragment when the intent marks it as a
 * leaf or as a swipeable tab pager whose pages come from a cursor of child feeds. In pager mode,
 * onCreate builds the pager and the category popup and then starts a loader. onLoadFinished hands
 * the cursor to CursorPagerAdapter and, for the first non-empty result only, fills the popup with
 * page titles and asks the first page's fragment to fetch news. Selecting a page asks that page's
 * fragment to fetch too. Separately, a banner is shown by trying ad networks in a remotely
 * supplied order and moving to the next one whenever a network reports a failure.
 */
package com.talvito.news.indonesia;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.talvito.news.indonesia.model.FeedCursorLoader;
import com.talvito.news.indonesia.network.RemoteAdType;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;
import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.ads.banner.banner3d.Banner3D;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;
import java.util.List;

public class FeedItemActivity extends AppCompatActivity
	implements LoaderManager.LoaderCallbacks<Cursor>
{
	public static final String
		WEB_BROWSER_ACTIVITY_RETURN_KEY = "WEB_BROWSER_ACTIVITY_RETURN_KEY";
	public static final boolean
		WEB_BROWSER_ACTIVITY_RETURN_VALUE = true;
	/**
	 * Keys for the intent extras and fragment arguments; CursorPagerAdapter.getItem writes the
	 * same keys into each page's Bundle.
	 */
	public static final String
			FEED_NAME = "com.talvito.news.indonesia.FeedItemActivity.FeedName",
			URL = "com.talvito.news.indonesia.FeedItemActivity.URL",
			PARENT_FEED = "com.talvito.news.indonesia.FeedItemActivity.ParentFeed",
			LEAF = "com.talvito.news.indonesia.FeedItemActivity.Leaf",
			SITE_NAME = "com.talvito.news.indonesia.FeedItemActivity.SiteName",
			PATH = "com.talvito.news.indonesia.FeedItemActivity.FeedPath";
	/**
	 * Set false in onResume and true in onPause, so it is true whenever the activity is not in the
	 * foreground.
	 */
	public boolean closed;
	/**
	 * Loader id passed to initLoader and checked in onCreateLoader; any other id yields a null
	 * loader.
	 */
	private static final int PAGER_LOADER_ID = 2000000001;
	/**
	 * Taken from the intent, and -1 when the extra is absent; used as the parentid filter for the
	 * child-feed query.
	 */
	private long parentFeedId;
	/**
	 * Makes onLoadFinished do the first-page fetch and the popup fill once only, for the first
	 * non-empty cursor, and not on later reloads.
	 */
	private boolean needToLoadFirstFragment = true;
	/**
	 * Created only in initTabBarFragments, so this and pager stay null in leaf mode.
	 */
	private CursorPagerAdapter pagerAdapter;
	private ViewPager pager;
	private ListPopupWindow categoryPopup;
	private boolean isLeaf;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		parentFeedId = intent.getLongExtra(PARENT_FEED, -1);
		isLeaf = intent.getBooleanExtra(LEAF, false);

		setContentView(R.layout.feed_item_activity);
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		ActionBar actionbar = getSupportActionBar();
		actionbar.setDisplayUseLogoEnabled(true);
		actionbar.setIcon(R.drawable.icon);
		Drawable overflowIcon = ContextCompat.getDrawable(this, R.drawable.ic_action_menu_moreoverflow);
		toolbar.setOverflowIcon(overflowIcon);

		// Must run after setSupportActionBar, because createContent sets the subtitle on the
		// support action bar.
		createContent();
		loadBannerAd();
	}

	private void createContent()
	{
		Intent intent = getIntent();
		String siteName = intent.getStringExtra(FeedItemActivity.SITE_NAME);
		ActionBar actionbar = getSupportActionBar();
		actionbar.setSubtitle(siteName);

		if(isLeaf)
		{
			initSingleFragment();
		}
		else
		{
			initTabBarFragments();
		}
	}

	public boolean isSingleCategorySite()
	{
		return isLeaf;
	}

	public void showListDialog()
	{

	}

	private void initSingleFragment()
	{
		// A leaf has no child feeds, so the tab bar is hidden and the content container holds one
		// fragment.
		findViewById(R.id.tabbarContainer).setVisibility(View.GONE);
		FragmentManager fragMan = getSupportFragmentManager();
		Fragment fragment = fragMan.findFragmentById(R.id.contentContainer);
		// A fragment already in the container, such as one restored after recreation, is kept, so
		// a second one is not added.
		if(fragment == null)
		{
			final FeedItemFragment f = new FeedItemFragment();
			// Set before the fragment is committed so it fetches news as soon as its activity is
			// created, since no page-selection event will trigger a fetch here.
			f.needToLoadNewsFromNetworkOnActivityCreated = true;
			// The intent extras become the fragment's arguments, with PATH set to the site name
			// because a leaf has no child feed name to append.
			Bundle args = getIntent().getExtras();
			String path = args.getString(SITE_NAME);
			args.putString(PATH, path);
			f.setArguments(args);
			fragMan.beginTransaction()
				.replace(R.id.contentContainer, f)
				.commit();
		}
	}

	@Override
	public Loader<Cursor> onCreateLoader(int i, Bundle bundle)
	{
		Loader<Cursor> loader = null;
		if (i == PAGER_LOADER_ID)
		{
			// Only visible children of the parent; for example, parentFeedId 42 gives the
			// arguments {"42", "0"}.
			String selection = "parentid=? AND invisible=?";
			String selectionArgs[] = new String[]{""+parentFeedId, "0"};
			String sortDirection = "ASC";
			loader = new FeedCursorLoader(this, selection, selectionArgs, sortDirection);
		}
		return loader;
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor)
	{
		// Swapped before the check so that setCategoryPopupContent and the first-page lookup see
		// the new rows.
		pagerAdapter.swapCursor(cursor);

		if (cursor != null
			&& cursor.getCount() > 0
			&& needToLoadFirstFragment)
		{
			needToLoadFirstFragment = false;
			tryToLoadFirstFragment();
			setCategoryPopupContent();
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader)
	{
		// After this, getCount returns 0, so the pager no longer reads from the released cursor.
		pagerAdapter.swapCursor(null);
	}

	private void initTabBarFragments()
	{
		LayoutInflater inflater = getLayoutInflater();
		// Inflated without a parent and then added to the container by hand.
		pager = (ViewPager) inflater.inflate(R.layout.feed_item_paper, null);
		TabLayout tabs = findViewById(R.id.tabs);
		tabs.setupWithViewPager(pager);
		ViewGroup container = findViewById(R.id.contentContainer);
		container.addView(pager);
		Intent intent = getIntent();
		String siteName = intent.getStringExtra(FeedItemActivity.SITE_NAME);
		pagerAdapter = new CursorPagerAdapter(getSupportFragmentManager(), this, parentFeedId, siteName);
		pager.setAdapter(pagerAdapter);
		pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
			{

			}

			@Override
			public void onPageSelected(int position)
			{
				// instantiateItem returns the fragment the adapter already holds for this
				// position, or creates one through getItem.
				FeedItemFragment fragment = (FeedItemFragment) pagerAdapter.instantiateItem(pager, position);
				if (fragment != null)
					fragment.loadNewsFromNetworkWithoutSwipeRefreshLayout();
			}

			@Override
			public void onPageScrollStateChanged(int state)
			{

			}
		});

		// The popup must exist before the loader starts, because onLoadFinished fills it.
		createCategoryList();
		getSupportLoaderManager().initLoader(PAGER_LOADER_ID, null, this);
	}

	private void createCategoryList()
	{
		final ImageButton categoryButton = findViewById(R.id.buttonCategory);

		categoryPopup = new ListPopupWindow(this);
		categoryPopup.setAnchorView(categoryButton);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Two thirds of the screen width, capped at 250dp; for example, a 1080 px screen at
		// density 3 gives 720 px against 750 px, so 720 px is used.
		int width = metrics.widthPixels / 3 * 2;
		int requestedWidth = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, metrics);
		width = width > requestedWidth ? requestedWidth : width;
		categoryPopup.setWidth(width);
		categoryPopup.setModal(true);
		categoryPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Popup rows are built from getPageTitle in page order, so row i selects page i.
				pager.setCurrentItem(position);
				categoryPopup.dismiss();
			}
		});
		categoryButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				categoryPopup.show();
			}
		});
	}

	private void setCategoryPopupContent()
	{
		int count = pagerAdapter.getCount();
		List<String> categoryTitles = new ArrayList<>();
		// Titles are listed in pager order, which keeps popup positions aligned with pager
		// positions.
		for(int i = 0; i < count; ++i)
			categoryTitles.add(pagerAdapter.getPageTitle(i).toString());
		ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.category_item, R.id.categoryText, categoryTitles);
		categoryPopup.setAdapter(adapter);
	}

	/**
	 * True only when the adapter exists and page 0's fragment can be obtained and is attached to
	 * an activity; any exception from instantiateItem counts as not ready.
	 */
	private boolean canLoadFirstFragment()
	{
		boolean canLoad = true;
		if (pagerAdapter == null) canLoad = false;
		if (canLoad)
		{
			FeedItemFragment fragment = null;
			try
			{
				fragment = (FeedItemFragment) pagerAdapter.instantiateItem(pager, 0);
			} catch(Exception ex)
			{

			}
			if (fragment == null)
				canLoad = false;
			else
			{
				if (fragment.getActivity() == null)
					canLoad = false;
			}
		}

		return canLoad;
	}

	/**
	 * Fetches news for page 0 at once if its fragment is ready; otherwise it retries from a
	 * background poll, because the pager may not have attached that fragment yet when the first
	 * cursor arrives.
	 */
	private void tryToLoadFirstFragment()
	{
		if (canLoadFirstFragment())
		{
			FeedItemFragment fragment = (FeedItemFragment) pagerAdapter.instantiateItem(pager, 0);
			fragment.loadNewsFromNetworkWithoutSwipeRefreshLayout();
		}
		else
		{
			// Poll for up to 3 seconds until the first tab's fragment is attached
			AsyncTask<Void, Void, Boolean> task = new AsyncTask<Void, Void, Boolean>()
			{
				private boolean tabLoaded = false;
				@Override
				protected Boolean doInBackground(Void... params)
				{
					// Sleeps in 100 ms steps, up to 30 times, and publishes progress after each
					// step, so the readiness check itself runs on the UI thread.
					for(int i = 0; i < 3000 && !tabLoaded; i += 100)
					{
						try
						{
							Thread.sleep(100);
						} catch(Exception e)
						{
						}
						publishProgress();
					}
					return false;
				}

				@Override
				protected void onProgressUpdate(Void... values)
				{
					super.onProgressUpdate(values);
					// Once the fetch has started, later ticks do nothing and the loop ends at its
					// next check of tabLoaded.
					if ( ! tabLoaded)
					{
						if (canLoadFirstFragment())
						{
							tabLoaded = true;
							FeedItemFragment fragment = (FeedItemFragment) pagerAdapter.instantiateItem(pager, 0);
							fragment.loadNewsFromNetworkWithoutSwipeRefreshLayout();
						}
					}
				}
			};

			task.execute();
		}
	}

	/**
	 * Each cursor row is one page: the position is the row index, the title is the feed name, and
	 * getItem builds a FeedItemFragment whose arguments describe that child feed.
	 */
	class CursorPagerAdapter extends FragmentStatePagerAdapter
	{
		private Cursor cursor;
		private FeedItemActivity activity;
		private long parentFeedId;
		private String parentPath;

		/**
		 * Cached in swapCursor so that getItem and getPageTitle do not look the columns up on
		 * every call.
		 */
		private int idIndex, nameIndex, urlIndex, mobileIndex;

		public CursorPagerAdapter(FragmentManager fm, FeedItemActivity activity, long parentFeedId, String parentPath)
		{
			super(fm);
			this.activity = activity;
			this.parentFeedId = parentFeedId;
			this.parentPath = parentPath;
		}

		@Override
		public Fragment getItem(int position)
		{
			Fragment fragment = null;
			// Returns null when there is no cursor or the position lies outside its rows.
			if(cursor != null && cursor.moveToPosition(position))
			{
				Bundle bundle = new Bundle();
				// The child's own id goes under PARENT_FEED, so the page fragment treats that
				// child as the feed it shows.
				bundle.putLong(PARENT_FEED, cursor.getLong(idIndex));
				String feedName = cursor.getString(nameIndex);
				bundle.putString(FEED_NAME, feedName);
				String url = cursor.getString(urlIndex);
				bundle.putString(URL, url);
				bundle.putString(SITE_NAME, parentPath);
				// Breadcrumb path; for example, site "News" and feed "Sport" give "News > Sport".
				bundle.putString(PATH, parentPath + " > " + feedName);
				fragment = FeedItemFragment.newInstance(bundle);
			}
			return fragment;
		}

		@Override
		public CharSequence getPageTitle(int position)
		{
			if (cursor != null && cursor.moveToPosition(position))
				return cursor.getString(nameIndex);
			else
				return null;
		}

		@Override
		public int getCount()
		{
			return cursor == null ? 0 : cursor.getCount();
		}

		public Cursor getCursor()
		{
			return cursor;
		}

		public void swapCursor(Cursor c)
		{
			// Passing the same cursor again does nothing; a new non-null cursor refreshes the
			// column indexes and notifies the pager so pages and tabs are rebuilt.
			if(cursor != c)
			{
				cursor = c;
				if(cursor != null)
				{
					idIndex = cursor.getColumnIndex("_id");
					nameIndex = cursor.getColumnIndex("name");
					urlIndex = cursor.getColumnIndex("url");
					mobileIndex = cursor.getColumnIndex("mobile");
					notifyDataSetChanged();
				}
			}
		}
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.feed, menu);
		// A single-feed site has no child feeds, so the edit entry is removed.
		if (isLeaf)
			menu.removeItem(R.id.menu_edit);
		if ( ! NewsApplication.getInstance().isGoogleAppStore())
		{
			menu.removeItem(R.id.menu_share_this_app);
		}

		return true;
	}

	private RelativeLayout adContainer;
	private AdView bannerAdMob;
	private MoPubView bannerMoPub;
	private Banner3D bannerStartApp;
	/**
	 * Network codes in the order to try them; currentBannerAdNetworkIndex points at the network
	 * being tried and only moves forward.
	 */
	private int[] bannerAdNetworks;
	private int currentBannerAdNetworkIndex = 0;

	public void loadBannerAd()
	{
		MobileAds.initialize(getApplicationContext(), "YOUR_ADMOB_APP_ID");
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
		StartAppSDK.enableReturnAds(false);

		adContainer = findViewById(R.id.adContainer);

		// Ad network codes: 1 = StartApp, 2 = AdMob, 4 = MoPub
		bannerAdNetworks = RemoteAdType.getAdTypeForHomeScreen(this);
		// StartApp auto interstitials stay on only when StartApp is first in the order; otherwise
		// both its interstitials and its splash are turned off.
		if(bannerAdNetworks != null && bannerAdNetworks.length > 0 && bannerAdNetworks[0] == 1)
		{
			StartAppAd.enableAutoInterstitial();
		}
		else
		{
			StartAppAd.disableAutoInterstitial();
			StartAppAd.disableSplash();
		}

		adContainer.removeAllViews();
		loadCurrentBannerAdNetwork();
	}

	private void loadCurrentBannerAdNetwork()
	{
		// Does nothing when the list is null or every entry has already been tried.
		if(bannerAdNetworks != null && currentBannerAdNetworkIndex < bannerAdNetworks.length)
		{
			int network = bannerAdNetworks[currentBannerAdNetworkIndex];
			// An unrecognised code is skipped by moving straight on to the next entry.
			if(network == 2)
				loadBannerAdMobAd();
			else if(network == 4)
				loadBannerMoPubAd();
			else if(network == 1)
				loadStartAppBanner();
			else
				loadNextBannerAdNetwork();
		}
	}

	private void loadBannerAdMobAd()
	{
		adContainer.removeAllViews();
		// A new AdView is made for each attempt; it enters the container only from onAdLoaded.
		bannerAdMob = new AdView(this);
		bannerAdMob.setAdSize(AdSize.SMART_BANNER);
		bannerAdMob.setAdUnitId("YOUR_ADMOB_BANNER_UNIT_ID");
		bannerAdMob.setAdListener(admobListener);

		// Initiate a generic request to load it with an ad
		AdRequest adRequest = new AdRequest.Builder()
			.addTestDevice("YOUR_TEST_DEVICE_ID_1")
			.addTestDevice("YOUR_TEST_DEVICE_ID_2")
			.build();
		bannerAdMob.loadAd(adRequest);
	}

	private void loadBannerMoPubAd()
	{
		adContainer.removeAllViews();
		bannerMoPub = new MoPubView(this);
		bannerMoPub.setAdUnitId("YOUR_MOPUB_BANNER_UNIT_ID");
		bannerMoPub.setBannerAdListener(bannerMoPubListener);
		bannerMoPub.loadAd();
	}

	private void loadStartAppBanner()
	{
		// Unlike the other two networks, this banner is added to the container at once, because
		// onReceiveAd is empty.
		bannerStartApp = new Banner3D(this);
		bannerStartApp.setBannerListener(bannerStartAppListener);
		addAdView(bannerStartApp);
	}

	private void loadNextBannerAdNetwork()
	{
		// For example, with the order {2, 4, 1}, an AdMob failure moves to index 1 and MoPub, a
		// MoPub failure moves to StartApp, and a StartApp failure moves the index to 3 and stops.
		currentBannerAdNetworkIndex += 1;
		if(currentBannerAdNetworkIndex < bannerAdNetworks.length)
		{
			Runnable loadNext = new Runnable() {
				@Override
				public void run()
				{
					destroyBannerAd();
					loadCurrentBannerAdNetwork();
				}
			};
			// runOnUiThread runs the step at once when already on the UI thread and posts it
			// otherwise, so the view changes always happen on the UI thread.
			runOnUiThread(loadNext);
		}
	}

	private void addAdView(final View view)
	{
		Runnable addView = new Runnable()
		{
			@Override
			public void run()
			{
				// Clears any earlier banner so only one ad view is centred in the container.
				adContainer.removeAllViews();
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
				layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
				adContainer.addView(view, layoutParams);
			}
		};

		runOnUiThread(addView);
	}

	private void destroyBannerAd()
	{
		// Each banner is released in its own try block so that an exception from one does not stop
		// the others from being released.
		try
		{
			if(bannerStartApp != null)
				bannerStartApp = null;
		} catch(Exception ignored)
		{
		}
		try
		{
			if(bannerMoPub != null)
			{
				bannerMoPub.destroy();
				bannerMoPub = null;
			}
		} catch(Exception ignored)
		{

		}
		try
		{
			if(bannerAdMob != null)
			{
				bannerAdMob.destroy();
				bannerAdMob = null;
			}
		} catch(Exception ignored)
		{
		}
	}

	private AdListener admobListener = new AdListener()
	{
		@Override
		public void onAdFailedToLoad(int errorCode)
		{
			// Falls back only when more than one network is listed; with a single network, a
			// failure leaves the ad space empty.
			if(bannerAdNetworks.length > 1)
				loadNextBannerAdNetwork();
		}

		@Override
		public void onAdLoaded()
		{
			// The AdMob view is added only after it has an ad, so the container is never shown
			// holding an empty AdView.
			addAdView(bannerAdMob);
		}
	};

	private MoPubView.BannerAdListener bannerMoPubListener = new MoPubView.BannerAdListener()
	{
		@Override
		public void onBannerLoaded(MoPubView banner)
		{
			addAdView(banner);
		}

		@Override
		public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode)
		{
			// Follows the same fallback rule as the AdMob listener.
			if(bannerAdNetworks.length > 1)
				loadNextBannerAdNetwork();
		}

		@Override
		public void onBannerClicked(MoPubView banner)
		{
		}

		@Override
		public void onBannerExpanded(MoPubView banner)
		{
		}

		@Override
		public void onBannerCollapsed(MoPubView banner)
		{
		}
	};

	private BannerListener bannerStartAppListener = new BannerListener()
	{
		@Override
		public void onReceiveAd(View view)
		{
		}

		@Override
		public void onFailedToReceiveAd(View banner)
		{
			// Follows the same fallback rule; a StartApp banner already in the container stays
			// there until the next network's view replaces it.
			if(bannerAdNetworks.length > 1)
				loadNextBannerAdNetwork();
		}

		@Override
		public void onClick(View view)
		{
		}
	};

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Releases whichever banner was shown last when the activity goes away.
		destroyBannerAd();
	}

	@Override
	protected void onPause()
	{
		// The AdMob banner is paused before the activity pauses and resumed before it resumes.
		if(bannerAdMob != null)
			bannerAdMob.pause();
		super.onPause();
		closed = true;
	}

	@Override
	protected void onResume()
	{
		if(bannerAdMob != null)
			bannerAdMob.resume();
		super.onResume();
		closed = false;
		// Reapplied on every resume, so the keep-screen-on setting takes effect again after
		// returning to this screen.
		UIUtils.setKeepScreenOn(this);
	}

	@Override
	public void startActivity(Intent intent)
	{
		super.startActivity(intent);
		// Applies the app's enter transition after each activity this screen starts.
		NewsApplication.setEnterAnimation(this);
	}

	@Override
	public void finish()
	{
		super.finish();
		// Applies the leave transition after finish, so closing this screen animates the same way
		// from every exit path.
		NewsApplication.setLeaveAnimation(this);
	}
}
