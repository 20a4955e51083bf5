package com.belravel.nba.mobile.gamestats.plays;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * A game's play-by-play page on tablets; it keeps the game id it is given.
 */
public class TabletPlayByPlayFragment extends Fragment
{
	public static Fragment newInstance(String gameId)
	{
		Fragment fragment = new TabletPlayByPlayFragment();
		Bundle args = new Bundle();
		args.putString("YinzMenuActivity id param", gameId);
		fragment.setArguments(args);
		return fragment;
	}
}
