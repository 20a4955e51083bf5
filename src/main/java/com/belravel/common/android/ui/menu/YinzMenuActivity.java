/*
 * Builds a screen with a title bar above a content frame and fills most of its fields from the
 * launching intent's extras. Subclasses then add content in populateViews and the title in
 * populateTitlebar. Both setContentView overrides put content into that frame, with a shared
 * spinner on top that showSpinner, hideSpinner and postHideSpinner toggle. The analytics getters
 * prefer the extras, and back finishes the screen once one fragment entry remains.
 */
package com.belravel.common.android.ui.menu;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.belravel.common.android.activity.YinzActivity;

/**
 * A screen with a YinzToolbar title bar above its content. The extras "YinzMenuActivity title /
 * major res / minor res / path / id / url param" fill mTitle and the fields below. Subclasses set
 * their content in populateViews (during onCreate) and decorate the title bar in populateTitlebar
 * (after onCreate, so a title set in onCreate shows).
 */
public class YinzMenuActivity extends YinzActivity implements View.OnClickListener
{
	protected YinzToolbar titlebar;
	protected String mTitle;
	protected String analyticsMajorRes;
	protected String analyticsMinorRes;
	protected String path;
	protected String id;
	protected String url;
	protected String overrideLeague;
	protected Handler mainHandler = new Handler(Looper.getMainLooper());

	private FrameLayout frame;
	private ProgressBar spinner;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Intent i = getIntent();
		// Each field is set only when its extra is present, so an absent extra leaves it null.
		if (i.hasExtra("YinzMenuActivity title param"))
			mTitle = i.getStringExtra("YinzMenuActivity title param");
		if (i.hasExtra("YinzMenuActivity major res param"))
			analyticsMajorRes = i.getStringExtra("YinzMenuActivity major res param");
		if (i.hasExtra("YinzMenuActivity minor res param"))
			analyticsMinorRes = i.getStringExtra("YinzMenuActivity minor res param");
		if (i.hasExtra("YinzMenuActivity path param"))
			path = i.getStringExtra("YinzMenuActivity path param");
		if (i.hasExtra("YinzMenuActivity id param"))
			id = i.getStringExtra("YinzMenuActivity id param");
		if (i.hasExtra("YinzMenuActivity url param"))
			url = i.getStringExtra("YinzMenuActivity url param");

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		titlebar = new YinzToolbar(this);
		root.addView(titlebar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		frame = new FrameLayout(this);
		// Height 0 with weight 1 gives the frame all the height the title bar leaves.
		root.addView(frame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		spinner = new ProgressBar(this);
		spinner.setVisibility(View.GONE);
		// Calls the superclass directly, because this class's own setContentView would try to put
		// root into frame, which root itself contains.
		super.setContentView(root);
		// The spinner keeps these centred layout params when setContentView re-adds it later.
		frame.addView(spinner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

		// Runs last, once frame exists; a setContentView call before this point finds frame null.
		populateViews();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState)
	{
		super.onPostCreate(savedInstanceState);
		populateTitlebar();
	}

	/** The content goes below the title bar. */
	@Override
	public void setContentView(int layoutResID)
	{
		setContentView(getLayoutInflater().inflate(layoutResID, frame, false));
	}

	@Override
	public void setContentView(View view)
	{
		frame.removeAllViews();
		frame.addView(view);
		// Added after the content so it is drawn above it.
		frame.addView(spinner);
	}

	/** The title shows in the title bar. */
	@Override
	public void setTitle(CharSequence title)
	{
		super.setTitle(title);
		// A null title is kept as null, and populateTitlebar later shows it as "".
		mTitle = title == null ? null : title.toString();
		titlebar.setCenterTitle(mTitle);
	}

	protected ViewGroup getFrame()
	{
		return frame;
	}

	protected void populateViews()
	{
	}

	protected void populateTitlebar()
	{
		titlebar.setCenterTitle(mTitle == null ? "" : mTitle);
	}

	@Override
	public void onClick(View v)
	{
	}

	/**
	 * A screen whose first fragment is its only back stack entry (keepsake, personalization) closes
	 * on back there instead of popping it and leaving an empty frame.
	 */
	@Override
	public void onBackPressed()
	{
		// With two entries, back pops to one and the next back finishes the screen instead of
		// emptying the frame; with none, the default handling runs.
		if (getSupportFragmentManager().getBackStackEntryCount() == 1)
			finish();
		else
			super.onBackPressed();
	}

	public void showSpinner()
	{
		spinner.setVisibility(View.VISIBLE);
	}

	public void hideSpinner()
	{
		spinner.setVisibility(View.GONE);
	}

	public void postHideSpinner()
	{
		// Callable off the UI thread; the hide runs after messages already queued on the main
		// looper.
		mainHandler.post(this::hideSpinner);
	}

	/** The string resource of the analytics major; 0 for none. */
	protected int getAnalyticsMajorResource()
	{
		return 0;
	}

	/** The major res extra, else the analytics major resource's text. */
	@Override
	public String getAnalyticsMajorString()
	{
		// An empty extra counts as absent: "" falls through to the resource, and with resource 0
		// the result is null.
		if (!TextUtils.isEmpty(analyticsMajorRes))
			return analyticsMajorRes;
		return getAnalyticsMajorResource() == 0 ? null : getString(getAnalyticsMajorResource());
	}

	@Override
	public String getAnalyticsMinorString()
	{
		return analyticsMinorRes;
	}

	/** What the page view reports about the item shown (see ExtendedThirdPartyAnalytics.assembleExtras). */
	public Object getAnalyticsExtraDataObject()
	{
		return null;
	}
}
