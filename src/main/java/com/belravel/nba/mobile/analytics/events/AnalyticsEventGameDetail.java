/*
 * Immutable event carrying one box score reference to RxBus handlers, which must allow it to be
 * null.
 */
package com.belravel.nba.mobile.analytics.events;

import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;

/**
 * Posted on the default RxBus when a game's detail screen closes, with the game it showed (null
 * when its feed never loaded).
 */
public class AnalyticsEventGameDetail
{
	public final BoxScoreData data;

	public AnalyticsEventGameDetail(BoxScoreData data)
	{
		this.data = data;
	}
}
