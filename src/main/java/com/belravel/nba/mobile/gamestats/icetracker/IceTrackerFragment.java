/*
 * Creates an ice tracker fragment and returns it through GamePage.withGameId, so it carries the
 * given game id.
 */
package com.belravel.nba.mobile.gamestats.icetracker;

import androidx.fragment.app.Fragment;

import com.belravel.nba.mobile.gamestats.GamePage;

/**
 * A hockey game's ice tracker page; it keeps the game id it is given.
 */
public class IceTrackerFragment extends Fragment
{
	public static Fragment newInstance(String gameId)
	{
		return GamePage.withGameId(new IceTrackerFragment(), gameId);
	}
}
