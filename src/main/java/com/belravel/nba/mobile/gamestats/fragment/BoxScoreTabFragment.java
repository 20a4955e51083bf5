package com.belravel.nba.mobile.gamestats.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * A game's box score page; it keeps the game id it is given.
 */
public class BoxScoreTabFragment extends Fragment
{
	public static Fragment newInstance(String gameId)
	{
		Fragment fragment = new BoxScoreTabFragment();
		Bundle args = new Bundle();
		args.putString("YinzMenuActivity id param", gameId);
		fragment.setArguments(args);
		return fragment;
	}
}
