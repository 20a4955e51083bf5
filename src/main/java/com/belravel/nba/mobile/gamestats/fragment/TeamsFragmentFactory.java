/*
 * Builds a plain Fragment for the teams tab whose arguments hold the game id and the game's box
 * state.
 */
package com.belravel.nba.mobile.gamestats.fragment;

import androidx.fragment.app.Fragment;

import com.belravel.nba.mobile.gamestats.GamePage;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;

/**
 * The teams page of a game; it keeps the game id and the game's state.
 */
public class TeamsFragmentFactory
{
	public static Fragment createFragment(String gameId, BoxScoreData.BoxState state)
	{
		Fragment fragment = GamePage.withGameId(new Fragment(), gameId);
		// Uses the same "box state" key as NewsFragment, so both pages store the state under one
		// name.
		fragment.getArguments().putSerializable("box state", state);
		return fragment;
	}
}
