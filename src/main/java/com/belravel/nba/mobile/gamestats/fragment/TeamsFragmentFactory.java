package com.belravel.nba.mobile.gamestats.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;

/**
 * The teams page of a game; it keeps the game id and the game's state.
 */
public class TeamsFragmentFactory
{
	public static Fragment createFragment(String gameId, BoxScoreData.BoxState state)
	{
		Fragment fragment = new Fragment();
		Bundle args = new Bundle();
		args.putString("YinzMenuActivity id param", gameId);
		args.putSerializable("box state", state);
		fragment.setArguments(args);
		return fragment;
	}
}
