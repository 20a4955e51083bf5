/*
 * Chooses which news fragment a game's media tab gets, reading an optional feed path out of the
 * query of the tab's link.
 */
package com.belravel.nba.mobile.gamestats.fragment;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;

/**
 * The media tab of a game: its news, from the "path" parameter of the tab's link when it has one.
 */
public class MediaFragmentFactory
{
	public static Fragment createFragment(GameStatsTabActivity.Tab tab, String gameId, BoxScoreData.BoxState state)
	{
		// A tab with no link gets an empty path, so YCUrl is only built when there is a link to
		// parse.
		String path = TextUtils.isEmpty(tab.ycUrl) ? "" : new YCUrl(tab.ycUrl).getQueryParameter("path");
		// Only a non-empty path selects the three-argument overload; a null or empty path uses the
		// default feed.
		return TextUtils.isEmpty(path) ? NewsFragment.newInstance(gameId, state) : NewsFragment.newInstance(gameId, state, path);
	}
}
