/*
 * Attaches a game id to any fragment under the same key YinzMenuActivity reads, and returns the
 * fragment for chaining.
 */
package com.belravel.nba.mobile.gamestats;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * The arguments of a game's page: the game id, as its "YinzMenuActivity id param".
 */
public class GamePage
{
	public static <T extends Fragment> T withGameId(T fragment, String gameId)
	{
		Bundle args = new Bundle();
		args.putString("YinzMenuActivity id param", gameId);
		// Replaces any arguments set before.
		fragment.setArguments(args);
		return fragment;
	}
}
