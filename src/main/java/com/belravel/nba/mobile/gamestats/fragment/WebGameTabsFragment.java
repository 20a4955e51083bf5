/*
 * Creates a web fragment for a game tab by putting the page URL under the url key in a fresh
 * arguments bundle.
 */
package com.belravel.nba.mobile.gamestats.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.belravel.nba.mobile.web.WebFragment;

/**
 * A game tab that shows a web page: its URL, the way WebFragment shows one.
 */
public class WebGameTabsFragment extends WebFragment
{
	public static Fragment newInstance(String url)
	{
		Fragment fragment = new WebGameTabsFragment();
		Bundle args = new Bundle();
		// Unlike the other game page fragments, this one carries no game id, only the URL.
		args.putString("YinzMenuActivity url param", url);
		fragment.setArguments(args);
		return fragment;
	}
}
