/*
 * Home list card model with two constructors: one fills the content fields from a Card node, the
 * other wraps an inline ad and leaves every content field at its default.
 */
package com.belravel.nba.mobile.home.cards;

import com.belravel.common.android.ads.AdsData;
import com.belravel.common.android.xml.Node;

/**
 * A card of the home list, from its Card node (attributes title, image_url, inline_position, hide_card; an
 * Event child makes it an event card), or an inline ad.
 */
public class Card {

    public String title;
    public String imageUrl;
    public int inlinePosition;
    public boolean hideCard;
    public boolean isEvent;
    public Node event;
    public AdsData.Ad ad;
    public boolean isAd;

    public Card(Node node) {
        title = node.getAttributeWithName("title");
        imageUrl = node.getAttributeWithName("image_url");
        // A missing inline_position falls back to 0.
        inlinePosition = node.getIntAttributeWithName("inline_position", 0);
        // Boolean.parseBoolean turns anything except a case-insensitive "true", including a
        // missing attribute, into false.
        hideCard = Boolean.parseBoolean(node.getAttributeWithName("hide_card"));
        event = node.getChildWithName("Event");
        // Whether a card is an event card is decided only by the presence of an Event child.
        isEvent = event != null;
    }

    public Card(AdsData.Ad ad, boolean isAd) {
        this.ad = ad;
        this.isAd = isAd;
    }
}
