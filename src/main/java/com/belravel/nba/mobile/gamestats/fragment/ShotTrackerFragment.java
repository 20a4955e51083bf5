package com.belravel.nba.mobile.gamestats.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * A game's shot tracker page; it keeps the game id it is given.
 */
public class ShotTrackerFragment extends Fragment
{
	public static Fragment newInstance(String gameId)
	{
		Fragment fragment = new ShotTrackerFragment();
		Bundle args = new Bundle();
		args.putString("YinzMenuActivity id param", gameId);
		fragment.setArguments(args);
		return fragment;
	}
}
