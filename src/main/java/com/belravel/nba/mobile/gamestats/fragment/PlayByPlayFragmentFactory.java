/*
 * Builds a plain fragment for play-by-play, taking the game id from the full box score data
 * instead of from a separate id argument.
 */
package com.belravel.nba.mobile.gamestats.fragment;

import androidx.fragment.app.Fragment;

import com.belravel.nba.mobile.gamestats.GamePage;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;

/**
 * The play-by-play page of a game; it keeps the game's id.
 */
public class PlayByPlayFragmentFactory
{
	public static Fragment createFragment(BoxScoreData data)
	{
		return GamePage.withGameId(new Fragment(), data.gameId);
	}
}
