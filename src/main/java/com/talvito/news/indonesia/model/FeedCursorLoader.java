package com.talvito.news.indonesia.model;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.AsyncTaskLoader;

/**
 * Loads the feed rows that match a selection, in the order of their ids in the given direction
 * ("ASC" or "DESC").
 */
public class FeedCursorLoader extends AsyncTaskLoader<Cursor>
{
	private final FeedDatabase database;
	private final String selection, sortDirection;
	private final String[] selectionArgs;
	private Cursor cursor;

	public FeedCursorLoader(Context context, String selection, String[] selectionArgs, String sortDirection)
	{
		super(context);
		database = new FeedDatabase(context.getApplicationContext());
		this.selection = selection;
		this.selectionArgs = selectionArgs;
		this.sortDirection = sortDirection;
	}

	@Override
	public Cursor loadInBackground()
	{
		Cursor c = database.getReadableDatabase().query(FeedDatabase.TABLE, null, selection, selectionArgs,
			null, null, "_id " + sortDirection);
		c.getCount(); // runs the query here, off the main thread
		return c;
	}

	@Override
	public void deliverResult(Cursor c)
	{
		cursor = c;
		super.deliverResult(c);
	}

	@Override
	protected void onStartLoading()
	{
		if (cursor == null)
			forceLoad();
		else
			deliverResult(cursor);
	}
}
