/*
 * A plain holder for one schedule game, filled field by field by whatever parses the feed, with no
 * checks on the values. buttons starts as an empty list rather than null, so a row can loop over
 * it without a null test.
 */
package com.belravel.nba.mobile.schedule.data;

import com.belravel.common.android.util.YCUrl;

import java.util.ArrayList;
import java.util.List;

/**
 * A game of the team's schedule as its row shows it. team is the game's own team (null: the
 * schedule's team); home tells the sides. A scheduled game shows its time and the records, any
 * other its state and the scores.
 */
public class ScheduleGame
{
	public enum Type {SCHEDULED, FINAL}

	/** A link button of the game row. */
	public static class Button
	{
		public String Title;
		public YCUrl ycUrl;
	}

	public String id;
	public String week;
	public String weekLabel;
	public Team team;
	public Team opponent;
	public boolean home;
	public Type type;
	public String time_formatted;
	public String state;
	public String date_formatted;
	public String home_score;
	public String away_score;
	public String tv;
	public List<Button> buttons = new ArrayList<>();
	public boolean has_tickets_link;
	public String tickets_label;
	public String tickets_url;
	public boolean hasHighlightsLink;
	public String highlightsLabel;
	public YCUrl highlightsUrl;
}
