/*
 * Single entry point that passes a game id to BoxScoreTabFragment.newInstance and returns its
 * fragment.
 */
package com.belravel.nba.mobile.gamestats.fragment;

import androidx.fragment.app.Fragment;

/**
 * The players' box score page of a game.
 */
public class BoxScoreFragmentFactory
{
	public static Fragment createFragment(String gameId)
	{
		return BoxScoreTabFragment.newInstance(gameId);
	}
}
