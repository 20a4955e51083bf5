/*
 * Creates a shot tracker fragment and returns it through GamePage.withGameId, so it carries the
 * given game id.
 */
package com.belravel.nba.mobile.gamestats.fragment;

import androidx.fragment.app.Fragment;

import com.belravel.nba.mobile.gamestats.GamePage;

/**
 * A game's shot tracker page; it keeps the game id it is given.
 */
public class ShotTrackerFragment extends Fragment
{
	public static Fragment newInstance(String gameId)
	{
		return GamePage.withGameId(new ShotTrackerFragment(), gameId);
	}
}
