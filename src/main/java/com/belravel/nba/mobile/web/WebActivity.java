/*
 * Hosts a single WebFragment built from the intent's extras, locks to portrait first when asked,
 * and copies later title changes into the toolbar's centre title.
 */
package com.belravel.nba.mobile.web;

import android.content.pm.ActivityInfo;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobileapp.R;

/**
 * A web page screen: a WebFragment with the intent's extras (url, title and the "Web Activity
 * extra ..." settings) below the title bar, which shows the page's title when none was given.
 */
public class WebActivity extends YinzMenuActivity
{
	@Override
	protected void populateViews()
	{
		if (getIntent().getBooleanExtra("Web Activity extra lock portrait", false))
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.web_activity);
		showSpinner();
		// After recreation the fragment manager restores the earlier fragment, so a new one is
		// added only when the frame is empty; otherwise a second page would be stacked and loaded.
		if (getSupportFragmentManager().findFragmentById(R.id.web_frame) == null)
		{
			WebFragment fragment = new WebFragment();
			fragment.setArguments(getIntent().getExtras());
			getSupportFragmentManager().beginTransaction().replace(R.id.web_frame, fragment).commit();
		}
	}

	@Override
	protected void onTitleChanged(CharSequence title, int color)
	{
		super.onTitleChanged(title, color);
		// Skipped when there is no title bar yet or the title is null.
		if (titlebar != null && title != null)
			titlebar.setCenterTitle(title.toString());
	}
}
