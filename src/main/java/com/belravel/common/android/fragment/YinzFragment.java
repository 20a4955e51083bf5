/*
 * The league is read once, in onCreate, so arguments changed later are not seen.
 */
package com.belravel.common.android.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments: the league it shows, from its "loading fragment league param"
 * argument (null when not given).
 */
public class YinzFragment extends Fragment
{
	protected String leagueParam;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Without arguments, or with no value under that key, leagueParam stays null.
		if (getArguments() != null)
			leagueParam = getArguments().getString("loading fragment league param");
	}
}
