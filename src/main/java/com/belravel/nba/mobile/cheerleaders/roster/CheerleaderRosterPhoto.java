/*
 * Serializable roster entry that copies three attributes from a feed node.
 */
package com.belravel.nba.mobile.cheerleaders.roster;

import android.text.TextUtils;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.net.URI;

/**
 * One cheerleader of the roster, from a Cheerleader node: Name, Photo (image URL) and Url (her page).
 */
public class CheerleaderRosterPhoto implements Serializable
{
    /**
     * Fixed, so serialized entries stay readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    public String name;
    public String photoUrl;
    public URI chartbeatWebsiteUrl;

    public CheerleaderRosterPhoto(Node node)
    {
        // null when the attribute is absent.
        name = node.getAttributeWithName("Name");
        photoUrl = node.getAttributeWithName("Photo");
        String url = node.getAttributeWithName("Url");
        // chartbeatWebsiteUrl stays null for a missing or empty Url; URI.create throws
        // IllegalArgumentException for a malformed one, out of this constructor.
        if (!TextUtils.isEmpty(url))
            chartbeatWebsiteUrl = URI.create(url);
    }
}
