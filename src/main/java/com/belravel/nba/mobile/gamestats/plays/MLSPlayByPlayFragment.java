package com.belravel.nba.mobile.gamestats.plays;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * A soccer game's play-by-play page; it keeps the game id it is given.
 */
public class MLSPlayByPlayFragment extends Fragment
{
	public static Fragment newInstance(String gameId)
	{
		Fragment fragment = new MLSPlayByPlayFragment();
		Bundle args = new Bundle();
		args.putString("YinzMenuActivity id param", gameId);
		fragment.setArguments(args);
		return fragment;
	}
}
