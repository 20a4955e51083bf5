/*
 * A base class for loading screens whose content is tabbed pages. populateViews inflates the
 * layout and sets the pages up at once, unless createsTabsFromWebCall defers that to populate,
 * which repeats it each time it runs. The first setup creates the adapter; later ones only notify
 * it, so the pages and tabs are wired once. An autoupdate runnable can reload the data every
 * minute between onResume and onPause. Subclasses tune all of this through the boolean hooks
 * below.
 */
package com.belravel.nba.mobile.util;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belravel.common.android.analytics.ExtendedThirdPartyAnalytics;
import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.nba.mobileapp.R;
import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;

/**
 * A loading screen whose content is a tab strip over a ViewPager of the pages that
 * getFragmentPagerAdapter() gives. The pages are set up when the screen is created, or, when the tabs
 * come from the feed (createsTabsFromWebCall), each time the feed is populated; the pager then
 * shows startingPosition. currentPosition follows the page shown.
 */
public abstract class TabSegmentedLoadingActivity extends LoadingActivity
{
	/**
	 * One minute; used both as the first delay and as each repeat interval.
	 */
	private static final long AUTOUPDATE_MILLIS = 60000;

	protected LayoutInflater inflate;
	protected ViewPager viewPager;
	protected FragmentStatePagerAdapter adapter;
	protected int currentPosition;
	protected int startingPosition;
	private TabLayout tabs;

	/**
	 * Reschedules itself after each loadData, so it keeps running until onPause removes it.
	 */
	private final Runnable autoupdate = new Runnable()
	{
		@Override
		public void run()
		{
			loadData();
			mainHandler.postDelayed(this, AUTOUPDATE_MILLIS);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		inflate = LayoutInflater.from(this);
		// Requested before super.onCreate, so the portrait lock is in place before the base class
		// builds its screen.
		if (getLockToPortrait())
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// The adapter check limits the reload to screens whose pages are already set up, and it
		// reloads only when the subclass asks for it.
		if (shouldRefreshOnResume() && adapter != null)
			loadData();
		// Posted fresh on every resume; onPause removes it, so repeated resumes never stack
		// several callbacks.
		if (shouldAutoupdate())
			mainHandler.postDelayed(autoupdate, AUTOUPDATE_MILLIS);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		mainHandler.removeCallbacks(autoupdate);
	}

	/** The content layout, with the tab strip and the pager; 0 for the default one. */
	protected int getLayoutId()
	{
		return 0;
	}

	@Override
	protected void populateViews()
	{
		super.populateViews();
		// A subclass layout must contain tab_segmented_view_pager and tab_segmented_tabs, or the
		// lookups below give null.
		setContentView(getLayoutId() == 0 ? R.layout.tab_segmented_loading_activity : getLayoutId());
		viewPager = findViewById(R.id.tab_segmented_view_pager);
		tabs = findViewById(R.id.tab_segmented_tabs);
		// Keeps currentPosition in step with swipes and tab taps.
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
		{
			@Override
			public void onPageSelected(int position)
			{
				currentPosition = position;
			}
		});
		// Tabs that come from the feed wait for populate, because their adapter can only be built
		// once the data exists.
		if (!createsTabsFromWebCall())
			setUpPages();
	}

	@Override
	protected void populate()
	{
		// Runs on every populate, so feed-driven tabs are set up the first time and refreshed each
		// time data arrives.
		if (createsTabsFromWebCall())
			setUpPages();
		// Analytics is started only when the application implements ExtendedThirdPartyAnalytics;
		// that check keeps the cast below from failing.
		if (usesSimpleAnalytics() && getApplication() instanceof ExtendedThirdPartyAnalytics)
		{
			ExtendedThirdPartyAnalytics analytics = (ExtendedThirdPartyAnalytics) getApplication();
			analytics.startPageView(getAnalyticsMajorString(), analytics.assembleExtras(getAnalyticsExtraDataObject()));
		}
	}

	private void setUpPages()
	{
		// The first call creates and attaches the adapter and links the tabs. Later calls keep the
		// same adapter and only notify it of changed data.
		if (adapter == null)
		{
			adapter = getFragmentPagerAdapter();
			viewPager.setAdapter(adapter);
			tabs.setupWithViewPager(viewPager);
		}
		else
			adapter.notifyDataSetChanged();
		// Moves to startingPosition without animation. currentPosition is then read back because
		// ViewPager clamps the index: a startingPosition of 5 with 3 pages lands on page 2.
		viewPager.setCurrentItem(startingPosition, false);
		currentPosition = viewPager.getCurrentItem();
	}

	/**
	 * Called only on the first setUpPages; the adapter it returns is kept for the life of the
	 * screen.
	 */
	protected abstract FragmentStatePagerAdapter getFragmentPagerAdapter();

	/** Whether the tabs come from the loaded feed rather than being known at creation. */
	protected boolean createsTabsFromWebCall()
	{
		return false;
	}

	/** Whether the feed reloads every minute while the screen is shown. */
	public boolean shouldAutoupdate()
	{
		return false;
	}

	protected boolean shouldRefreshOnResume()
	{
		return false;
	}

	public boolean getLockToPortrait()
	{
		return false;
	}

	/** Whether one page view is reported for the whole screen once its feed is shown. */
	protected boolean usesSimpleAnalytics()
	{
		return false;
	}

	/** Extra analytics variables known once the feed is loaded. */
	public HashMap<String, String> getLoadedAdobeExtraVars()
	{
		return new HashMap<>();
	}

	/** One turn of the refresh button while a page reloads. */
	protected void animateRefreshButton()
	{
		// Skipped when the screen has no refresh button.
		if (refreshButton != null)
			refreshButton.animate().rotationBy(360).setDuration(500).start();
	}
}
