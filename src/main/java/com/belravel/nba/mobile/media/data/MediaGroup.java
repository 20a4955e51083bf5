/*
 * Parses one Group node into a list of MediaItem objects, one per Item child, in document order,
 * so feed order becomes row order.
 */
package com.belravel.nba.mobile.media.data;

import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/**
 * A group of a media feed: its items, from the group's Item nodes in document order.
 */
public class MediaGroup extends ArrayList<MediaItem> {

    public MediaGroup(Node node) {
        for (Node item : node.getChildrenWithName("Item")) {
            add(new MediaItem(item));
        }
    }
}
