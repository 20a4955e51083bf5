/*
 * Creates the tablet play-by-play fragment and returns it through GamePage.withGameId, so it
 * carries the given game id.
 */
package com.belravel.nba.mobile.gamestats.plays;

import androidx.fragment.app.Fragment;

import com.belravel.nba.mobile.gamestats.GamePage;

/**
 * A game's play-by-play page on tablets; it keeps the game id it is given.
 */
public class TabletPlayByPlayFragment extends Fragment
{
	public static Fragment newInstance(String gameId)
	{
		return GamePage.withGameId(new TabletPlayByPlayFragment(), gameId);
	}
}
