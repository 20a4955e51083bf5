/*
 * All state is static and never reset, so it carries across tests; domain and context are ignored.
 */
package com.chartbeat.androidsdk;

import android.content.Context;

/**
 * Stand-in for the Chartbeat SDK's Tracker (not served on Maven Central): it sends nothing; it keeps what the app
 * reports (its app id, the current view, its title, authors and sections, and the count of user interactions) for a
 * run or a test to read.
 */
public final class Tracker
{
	public static boolean DEBUG_MODE;

	public static String appId;
	/** The view on screen (null when the user left it), its title, authors and sections. */
	public static String viewId, title, authors, sections;
	public static int interactions;

	public static void setupTracker(String appId, String domain, Context context)
	{
		Tracker.appId = appId;
	}

	public static void trackView(Context context, String viewId, String title)
	{
		Tracker.viewId = viewId;
		Tracker.title = title;
	}

	public static void setAuthors(String authors)
	{
		Tracker.authors = authors;
	}

	public static void setSections(String sections)
	{
		Tracker.sections = sections;
	}

	public static void userLeftView(String viewId)
	{
		if (viewId.equals(Tracker.viewId))
			Tracker.viewId = null;
	}

	public static void userInteracted()
	{
		interactions++;
	}
}
