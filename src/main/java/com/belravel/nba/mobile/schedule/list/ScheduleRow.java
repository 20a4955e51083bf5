/*
 * A tagged row of a schedule list: type says whether section or game carries the data, and the
 * other field is left unset. A BYE row reads only its game's week.
 */
package com.belravel.nba.mobile.schedule.list;

import com.belravel.common.android.ads.AdsData;
import com.belravel.nba.mobile.schedule.data.ScheduleGame;

/**
 * A row of a schedule list: a section heading, a game, or a bye week (whose game gives the week).
 */
public class ScheduleRow
{
	public enum Type {SECTION, GAME, BYE}

	public static class Section
	{
		public String heading;
	}

	public Type type;
	public Section section;
	public ScheduleGame game;
	/** The game's sponsor from the ad service; null for none. */
	public AdsData.GameSponsor sponsor;
}
