package com.belravel.nba.mobile.gamestats.icetracker;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * A hockey game's ice tracker page; it keeps the game id it is given.
 */
public class IceTrackerFragment extends Fragment
{
	public static Fragment newInstance(String gameId)
	{
		Fragment fragment = new IceTrackerFragment();
		Bundle args = new Bundle();
		args.putString("YinzMenuActivity id param", gameId);
		fragment.setArguments(args);
		return fragment;
	}
}
