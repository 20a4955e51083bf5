/*
 * Parses an injury feed node into a list of InjuryTeam objects, one per Team child, in document
 * order; a feed with no Team children gives an empty list.
 */
package com.belravel.nba.mobile.injury;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/**
 * An injury report: its teams, from the feed's Team nodes in document order.
 */
public class InjuryData extends ArrayList<InjuryTeam>
{
	public InjuryData(Node node)
	{
		for (Node team : node.getChildrenWithName("Team"))
			add(new InjuryTeam(team));
	}
}
