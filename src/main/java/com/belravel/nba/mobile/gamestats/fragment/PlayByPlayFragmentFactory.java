package com.belravel.nba.mobile.gamestats.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;

/**
 * The play-by-play page of a game; it keeps the game's id.
 */
public class PlayByPlayFragmentFactory
{
	public static Fragment createFragment(BoxScoreData data)
	{
		Fragment fragment = new Fragment();
		Bundle args = new Bundle();
		args.putString("YinzMenuActivity id param", data.gameId);
		fragment.setArguments(args);
		return fragment;
	}
}
