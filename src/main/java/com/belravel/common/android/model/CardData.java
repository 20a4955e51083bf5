/*
 * A Serializable card built from a Node, plus the interface through which items hand out their
 * card.
 */
package com.belravel.common.android.model;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * The card an item shows as, from its CardData node (absent for most items).
 */
public class CardData implements Serializable
{
	public CardData(Node node)
	{
	}

	public interface CardDataProvider
	{
		CardData getCardData();
	}
}
