package com.belravel.nba.mobile.gamestats.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * A game's overview page; it keeps the game id and whether it includes the box score (for games
 * under way or over that have no players tab).
 */
public class OverviewFragmentFactory
{
	public static Fragment createFragment(String gameId, boolean showBoxScore)
	{
		Fragment fragment = new Fragment();
		Bundle args = new Bundle();
		args.putString("YinzMenuActivity id param", gameId);
		args.putBoolean("show box score", showBoxScore);
		fragment.setArguments(args);
		return fragment;
	}
}
