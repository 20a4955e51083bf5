/*
 * Steps through onboarding pages, keeping the current one as a position index. The page list
 * arrives once from the manager's observable; only the first emission is used. Continue lets the
 * manager run the current page's action, and the next page shows only when its callback fires.
 * Going past the last page opens HomeActivity and finishes this screen.
 */
package com.belravel.nba.mobile.onboarding.modern;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.onboarding.Action0;
import com.belravel.common.android.onboarding.OnboardingPage;
import com.belravel.common.android.onboarding.modern.ModernOnboardingManager;
import com.belravel.nba.mobile.home.HomeActivity;
import com.belravel.nba.mobileapp.R;

import java.util.List;

/**
 * Shows the onboarding pages still to show, one at a time; continuing runs the page's action, then moves on. After
 * the last page it leads to the home screen.
 */
public class ModernOnboardingActivity extends YinzActivity
{
	/**
	 * Null until the first emission; it also works as the loaded-once flag.
	 */
	private ModernOnboardingManager manager;
	private List<OnboardingPage> pages;
	/**
	 * Index of the page on screen; it equals pages.size() once onboarding is over.
	 */
	private int position;

	public static Intent createIntent(Context context)
	{
		return new Intent(context, ModernOnboardingActivity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.onboarding_page);
		findViewById(R.id.onboarding_continue).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Advancing waits for the manager to call back, so show runs only after the page's
				// action.
				manager.continueFrom(pages.get(position), ModernOnboardingActivity.this, new Action0()
				{
					@Override
					public void call()
					{
						show(position + 1);
					}
				});
			}
		});
		ModernOnboardingManager.getInstance().observe(this, new Observer<ModernOnboardingManager>()
		{
			@Override
			public void onChanged(ModernOnboardingManager loaded)
			{
				// Later emissions are ignored, so a reload cannot send the user back to the first
				// page.
				if (manager == null) {
					manager = loaded;
					pages = loaded.getPagesToShow();
					// With an empty page list this goes straight to the home screen.
					show(0);
				}
			}
		});
	}

	private void show(int position)
	{
		this.position = position;
		// With 3 pages, for example, position 3 is past the end and ends onboarding.
		if (position >= pages.size()) {
			// CLEAR_TOP with SINGLE_TOP reuses an existing HomeActivity and closes what sits above
			// it, instead of stacking a second home screen.
			startActivity(new Intent(this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
			finish();
			return;
		}
		((TextView) findViewById(R.id.onboarding_title)).setText(pages.get(position).title);
		((TextView) findViewById(R.id.onboarding_text)).setText(pages.get(position).text);
	}
}
