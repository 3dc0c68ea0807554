/*
 * Creates the SQLite feed database the first time it is opened: one table filled from the fixed
 * FEEDS array. onCreate runs only when the database file does not exist yet, so edits to the array
 * reach only new installs; an existing database keeps its rows.
 */
package com.talvito.news.indonesia.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's feed list. A site's categories are its child rows (parentid); a site with no
 * children is read from its own url. Invisible rows are left out of the tabs.
 */
public class FeedDatabase extends SQLiteOpenHelper
{
	/**
	 * Named once here because the cursor loader builds its queries from this constant.
	 */
	public static final String TABLE = "feed";

	// _id, name, url, mobile, parentid, invisible
	private static final String[][] FEEDS = {
		{"1", "Antara News", "https://www.antaranews.com/rss/terkini.xml", "https://m.antaranews.com", "0", "0"},
		{"2", "Terkini", "https://www.antaranews.com/rss/terkini.xml", "https://m.antaranews.com", "1", "0"},
		{"3", "Politik", "https://www.antaranews.com/rss/politik.xml", "https://m.antaranews.com", "1", "0"},
		{"4", "Ekonomi", "https://www.antaranews.com/rss/ekonomi.xml", "https://m.antaranews.com", "1", "0"},
		{"5", "Hiburan", "https://www.antaranews.com/rss/hiburan.xml", "https://m.antaranews.com", "1", "1"},
		{"6", "Olahraga", "https://www.antaranews.com/rss/olahraga.xml", "https://m.antaranews.com", "1", "0"},
		{"7", "CNN Indonesia", "https://www.cnnindonesia.com/rss", "https://m.cnnindonesia.com", "0", "0"},
		{"8", "Nasional", "https://www.cnnindonesia.com/nasional/rss", "https://m.cnnindonesia.com", "7", "0"},
		{"9", "Ekonomi", "https://www.cnnindonesia.com/ekonomi/rss", "https://m.cnnindonesia.com", "7", "0"},
		{"10", "Teknologi", "https://www.cnnindonesia.com/teknologi/rss", "https://m.cnnindonesia.com", "7", "0"},
		{"11", "Tempo", "https://rss.tempo.co/nasional", "https://m.tempo.co", "0", "0"},
	};

	public FeedDatabase(Context context)
	{
		// Database file feeds.db at schema version 1; null selects the default cursor factory.
		super(context, "feeds.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// The INSERT below names no columns, so this column order must match the order of the
		// strings in each FEEDS row; rows with parentid 0 are the sites that other rows point to.
		db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY, name TEXT, url TEXT, mobile TEXT,"
			+ " parentid INTEGER, invisible INTEGER)");
		// Each row's six strings are bound as arguments, and the INTEGER affinity of _id, parentid
		// and invisible stores numeric text as integers, so a query such as parentid = 1 matches
		// the row bound as "1".
		for (String[] feed : FEEDS)
			db.execSQL("INSERT INTO " + TABLE + " VALUES (?, ?, ?, ?, ?, ?)", feed);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}
}
