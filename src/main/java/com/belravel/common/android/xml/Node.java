/*
 * Holds one parsed XML element, with lookups by attribute and child name that return null or a
 * default instead of throwing.
 */
package com.belravel.common.android.xml;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An XML element of a feed: its attributes, its text and its child elements in document order.
 * Built by NodeFactory; a new Node is an empty element.
 */
public class Node implements Serializable
{
	String name;
	/**
	 * Starts as "" and stays so for elements with children, since NodeFactory gives text only to
	 * leaves.
	 */
	String text = "";
	final Map<String, String> attributes = new HashMap<>();
	/**
	 * Children keep document order, so first-match lookups return the earliest.
	 */
	final List<Node> children = new ArrayList<>();

	public Node()
	{
	}

	/**
	 * Returns null when the attribute is absent.
	 */
	public String getAttributeWithName(String attributeName)
	{
		return attributes.get(attributeName);
	}

	/**
	 * Returns defaultValue when the attribute is absent or not an integer.
	 */
	public int getIntAttributeWithName(String attributeName, int defaultValue)
	{
		try
		{
			// An absent attribute makes trim throw, which the catch turns into the default, as
			// does "4.5"; " 42 " parses to 42.
			return Integer.parseInt(attributes.get(attributeName).trim());
		}
		catch (RuntimeException e)
		{
			return defaultValue;
		}
	}

	/**
	 * Returns the first child element with that name, or null.
	 */
	public Node getChildWithName(String childName)
	{
		for (Node child : children)
		{
			// Comparing from childName tolerates a child with a null name.
			if (childName.equals(child.name))
				return child;
		}
		return null;
	}

	/**
	 * Returns every child element with that name; empty when there is none.
	 */
	public List<Node> getChildrenWithName(String childName)
	{
		// A fresh list on each call, so changing it does not change the node.
		List<Node> named = new ArrayList<>();
		for (Node child : children)
		{
			if (childName.equals(child.name))
				named.add(child);
		}
		return named;
	}

	/**
	 * Returns the text of the first child element with that name ("" when it has none), or null
	 * when there is no such child.
	 */
	public String getTextForChild(String childName)
	{
		Node child = getChildWithName(childName);
		return child == null ? null : child.text;
	}
}
