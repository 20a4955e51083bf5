/*
 * A list of roster entries built either from existing photos or by reading a feed node.
 */
package com.belravel.nba.mobile.cheerleaders.roster;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/**
 * The cheerleader roster: the given photos, or the feed's Cheerleader nodes in document order.
 */
public class CheerleaderRosterData extends ArrayList<CheerleaderRosterPhoto>
{
    public CheerleaderRosterData(ArrayList<CheerleaderRosterPhoto> photos)
    {
        // Copies the given list's elements, so later changes to that list do not reach the roster.
        super(photos);
    }

    public CheerleaderRosterData(Node node)
    {
        // Only direct children named exactly "Cheerleader" count; none gives an empty roster.
        for (Node cheerleader : node.getChildrenWithName("Cheerleader"))
            add(new CheerleaderRosterPhoto(cheerleader));
    }
}
