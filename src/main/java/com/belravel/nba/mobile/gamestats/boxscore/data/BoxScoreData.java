/*
 * Builds a game's box score from a feed Node: attributes become fields, team children become Team
 * objects, and resource children become lists of Buttons keyed by name.
 */
package com.belravel.nba.mobile.gamestats.boxscore.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A game's box score feed: the game id and state, the two teams, and the named resources with
 * their buttons (GT_BOX: the game stats tabs).
 */
public class BoxScoreData
{
	public enum BoxState { PREVIEW, LIVE, FINAL }

	public String gameId;
	public BoxState box_state;
	public Team homeTeam;
	public Team awayTeam;
	public Map<String, Resource> resources = new HashMap<>();

	public BoxScoreData(Node node)
	{
		gameId = node.getAttributeWithName("gameId");
		// Case-insensitive: "live" gives LIVE; an absent or unknown value leaves box_state null.
		for (BoxState state : BoxState.values())
			if (state.name().equalsIgnoreCase(node.getAttributeWithName("box_state")))
				box_state = state;
		// Team reads straight from the node it gets, so the feed must contain homeTeam and
		// awayTeam.
		homeTeam = new Team(node.getChildWithName("homeTeam"));
		awayTeam = new Team(node.getChildWithName("awayTeam"));
		for (Node resource : node.getChildrenWithName("resource"))
			resources.put(resource.getAttributeWithName("name"), new Resource(resource));
	}

	public static class Team
	{
		public String full_name;
		public String league;
		public String triCode;

		Team(Node node)
		{
			full_name = node.getAttributeWithName("full_name");
			league = node.getAttributeWithName("league");
			triCode = node.getAttributeWithName("triCode");
		}
	}

	public static class Resource
	{
		/**
		 * Buttons keep document order.
		 */
		public List<Button> buttons = new ArrayList<>();

		Resource(Node node)
		{
			for (Node button : node.getChildrenWithName("button"))
				buttons.add(new Button(button));
		}

		public static class Button
		{
			public String Title;
			public String Type;
			public String URL;

			Button(Node node)
			{
				Title = node.getAttributeWithName("Title");
				Type = node.getAttributeWithName("Type");
				URL = node.getAttributeWithName("URL");
			}
		}
	}
}
