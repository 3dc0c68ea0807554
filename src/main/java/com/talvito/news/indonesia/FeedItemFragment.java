package com.talvito.news.indonesia;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * One category's news: the titles of the RSS feed at the URL argument, under the PATH argument.
 */
public class FeedItemFragment extends Fragment
{
	private static final String TITLES = "titles";
	public boolean needToLoadNewsFromNetworkOnActivityCreated;
	private boolean needToLoadOnViewCreated;
	private ArrayList<String> titles;
	private ArrayAdapter<String> adapter;
	private TextView message;

	public static FeedItemFragment newInstance(Bundle args)
	{
		FeedItemFragment fragment = new FeedItemFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.feed_item_fragment, container, false);
		((TextView) view.findViewById(R.id.path)).setText(getArguments().getString(FeedItemActivity.PATH));
		ListView list = view.findViewById(android.R.id.list);
		message = view.findViewById(android.R.id.empty);
		list.setEmptyView(message);
		adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1);
		list.setAdapter(adapter);
		// News shown before the activity was re-created is shown again without a download.
		if (savedInstanceState != null && savedInstanceState.getStringArrayList(TITLES) != null)
			showTitles(savedInstanceState.getStringArrayList(TITLES));
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		if (needToLoadNewsFromNetworkOnActivityCreated || needToLoadOnViewCreated)
			loadNewsFromNetworkWithoutSwipeRefreshLayout();
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putStringArrayList(TITLES, titles);
	}

	/**
	 * Downloads the feed off the main thread. Called before the view exists, it loads once the
	 * view is created.
	 */
	public void loadNewsFromNetworkWithoutSwipeRefreshLayout()
	{
		needToLoadOnViewCreated = getView() == null;
		if (needToLoadOnViewCreated)
			return;
		final String url = getArguments().getString(FeedItemActivity.URL);
		new AsyncTask<Void, Void, ArrayList<String>>()
		{
			@Override
			protected ArrayList<String> doInBackground(Void... params)
			{
				try
				{
					return readTitles(url);
				} catch(Exception e)
				{
					return null;
				}
			}

			@Override
			protected void onPostExecute(ArrayList<String> result)
			{
				if (getView() != null)
					showTitles(result);
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Null titles, a feed that could not be read, leave the list empty with the message in its place.
	 */
	private void showTitles(ArrayList<String> result)
	{
		titles = result;
		adapter.clear();
		if (result == null)
			message.setText(R.string.news_error);
		else
			adapter.addAll(result);
	}

	/**
	 * The titles of an RSS 2.0 document's items, in its order.
	 */
	private static ArrayList<String> readTitles(String url) throws Exception
	{
		try (InputStream in = new URL(url).openStream())
		{
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, null);
			parser.nextTag();
			parser.require(XmlPullParser.START_TAG, null, "rss");
			ArrayList<String> result = new ArrayList<>();
			boolean inItem = false;
			for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next())
			{
				if (event != XmlPullParser.START_TAG && event != XmlPullParser.END_TAG)
					continue;
				if (parser.getName().equals("item"))
					inItem = event == XmlPullParser.START_TAG;
				else if (inItem && event == XmlPullParser.START_TAG && parser.getName().equals("title"))
					result.add(parser.nextText().trim());
			}
			return result;
		}
	}
}
