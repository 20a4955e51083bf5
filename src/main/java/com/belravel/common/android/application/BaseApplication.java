/*
 * Keeps the running application in a static so any code can reach it, then calls loadConfig; every
 * other method is a default flag or hook that does nothing, which a subclass overrides.
 */
package com.belravel.common.android.application;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;

/**
 * The application of every app of the common base: loads the app's config on create; its flags have plain
 * defaults that an app overrides.
 */
public class BaseApplication extends Application
{
	private static BaseApplication instance;

	/**
	 * Not assigned in this class; it stays null until something else sets it.
	 */
	public YCUrlResolver urlResolver;

	public static BaseApplication getInstance()
	{
		return instance;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		// Set before loadConfig so an overriding loadConfig can already use getInstance(); before
		// Application.onCreate runs, getInstance() returns null.
		instance = this;
		loadConfig();
	}

	public void loadConfig()
	{
	}

	public boolean includeScheduleDownloadOnCalendarActivity()
	{
		return false;
	}

	public boolean includeScheduelDownloadOnScheduleActivity()
	{
		return false;
	}

	public boolean noTabsOnPlayerStatsPage()
	{
		return false;
	}

	public boolean useStandingsDivider()
	{
		return false;
	}

	public String getSSOPasswordNextButtonText()
	{
		return null;
	}

	public boolean hideHeadlineArea(int position)
	{
		return false;
	}

	public boolean showAllGamesInHomeFragment()
	{
		return false;
	}

	public boolean hideTurnerVideos()
	{
		return false;
	}

	public void overrideTextColor(FontTextView textView)
	{
	}

	public Intent getOnboardingIntent(Context context)
	{
		return null;
	}

	public boolean onboardingNeedsShown()
	{
		return false;
	}

	/**
	 * The one default that is on: the home page shows its action bar unless a subclass returns
	 * false.
	 */
	public boolean showHomePageActionBar()
	{
		return true;
	}
}
