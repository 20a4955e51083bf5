/*
 * Creates the injuries fragment for one game by passing CustomInjuryFragment its GAME type, as the
 * enum's ordinal, together with the game id.
 */
package com.belravel.nba.mobile.gamestats.fragment;

import androidx.fragment.app.Fragment;

import com.belravel.nba.mobile.injury.CustomInjuryFragment;

/**
 * The injuries tab of a game: the game's injury table.
 */
public class InjuriesFragmentFactory
{
	public static Fragment createFragment(String gameId)
	{
		return CustomInjuryFragment.createFragment(CustomInjuryFragment.Type.GAME.ordinal(), gameId);
	}
}
