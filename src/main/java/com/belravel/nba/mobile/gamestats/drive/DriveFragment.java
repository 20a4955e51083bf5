/*
 * Creates a drives fragment through GamePage, so the id sits in its arguments under the shared
 * key.
 */
package com.belravel.nba.mobile.gamestats.drive;

import androidx.fragment.app.Fragment;

import com.belravel.nba.mobile.gamestats.GamePage;

/**
 * A game's drives page; it keeps the game id it is given.
 */
public class DriveFragment extends Fragment
{
	public static Fragment newInstance(String gameId)
	{
		return GamePage.withGameId(new DriveFragment(), gameId);
	}
}
