/*
 * Walks an XML string with a pull parser, building Nodes on a stack of open elements and attaching
 * each new one to the element below it.
 */
package com.belravel.common.android.xml;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Builds Nodes from XML.
 */
public class NodeFactory
{
	/**
	 * Returns the document's root element with its whole tree; an element's text is its trimmed
	 * character data. Malformed XML throws a RuntimeException.
	 */
	public static Node nodeFromString(String xml)
	{
		try
		{
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(new StringReader(xml));
			// The top of this stack is the element currently open; its parent is just below.
			Deque<Node> open = new ArrayDeque<>();
			StringBuilder text = new StringBuilder();
			Node root = null;
			for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next())
			{
				if (event == XmlPullParser.START_TAG)
				{
					Node node = new Node();
					node.name = parser.getName();
					for (int i = 0; i < parser.getAttributeCount(); i++)
						node.attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
					// The first start tag, seen with nothing open, becomes the root.
					if (open.isEmpty())
						root = node;
					else
						open.peek().children.add(node);
					open.push(node);
					// Cleared at each start tag, so a parent's text before a child is dropped.
					text.setLength(0);
				}
				else if (event == XmlPullParser.TEXT)
				{
					text.append(parser.getText());
				}
				else if (event == XmlPullParser.END_TAG)
				{
					Node node = open.pop();
					if (node.children.isEmpty())
						node.text = text.toString().trim();
					text.setLength(0);
				}
			}
			return root;
		}
		catch (Exception e)
		{
			// Parser and IO errors alike surface as one unchecked exception with the cause
			// attached.
			throw new RuntimeException("Unreadable XML", e);
		}
	}
}
