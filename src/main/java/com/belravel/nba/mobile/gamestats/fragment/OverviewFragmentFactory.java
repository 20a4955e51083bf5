/*
 * Builds a plain Fragment whose arguments hold a game id and a show box score flag.
 */
package com.belravel.nba.mobile.gamestats.fragment;

import androidx.fragment.app.Fragment;

import com.belravel.nba.mobile.gamestats.GamePage;

/**
 * A game's overview page; it keeps the game id and whether it includes the box score (for games
 * under way or over that have no players tab).
 */
public class OverviewFragmentFactory
{
	public static Fragment createFragment(String gameId, boolean showBoxScore)
	{
		Fragment fragment = GamePage.withGameId(new Fragment(), gameId);
		// Writes into the bundle that withGameId attached, so the flag sits beside the game id.
		fragment.getArguments().putBoolean("show box score", showBoxScore);
		return fragment;
	}
}
