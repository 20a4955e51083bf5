package com.belravel.nba.mobile.gamestats.drive;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * A game's drives page; it keeps the game id it is given.
 */
public class DriveFragment extends Fragment
{
	public static Fragment newInstance(String gameId)
	{
		Fragment fragment = new DriveFragment();
		Bundle args = new Bundle();
		args.putString("YinzMenuActivity id param", gameId);
		fragment.setArguments(args);
		return fragment;
	}
}
