/*
 * Parses a media feed node into a list of MediaGroup objects, one per Group child, in document
 * order; a feed with no groups gives an empty list.
 */
package com.belravel.nba.mobile.media.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/**
 * A media feed: its groups, from the feed's Group nodes in document order.
 */
public class MediaData extends ArrayList<MediaGroup> {

    public MediaData(Node node) {
        for (Node group : node.getChildrenWithName("Group")) {
            add(new MediaGroup(group));
        }
    }
}
