/*
 * Creates news fragments for a game, storing the game id, its box state and an optional feed path
 * in the fragment's arguments; the two-argument form stores a null path.
 */
package com.belravel.nba.mobile.gamestats.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.belravel.nba.mobile.gamestats.GamePage;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;

/**
 * A game's news page, from its own feed path or the default one; it keeps the game id, the game's
 * state and the path it is given.
 */
public class NewsFragment extends Fragment
{
	public static Fragment newInstance(String gameId, BoxScoreData.BoxState state)
	{
		return newInstance(gameId, state, null);
	}

	public static Fragment newInstance(String gameId, BoxScoreData.BoxState state, String path)
	{
		Fragment fragment = GamePage.withGameId(new NewsFragment(), gameId);
		// This bundle is the one GamePage.withGameId attached, so the keys below sit alongside the
		// game id instead of replacing it.
		Bundle args = fragment.getArguments();
		args.putSerializable("box state", state);
		args.putString("YinzMenuActivity path param", path);
		return fragment;
	}
}
