/*
 * The constructor reads all fields from the node's attributes; the resource major and minor are
 * not in the node and stay null until their setters run.
 */
package com.belravel.common.android.model;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.net.URI;

/**
 * A news story, video or photo gallery of a media feed, from its Item node (attributes type, title, image_url,
 * website_url, media_url). The resource major and minor say where it is listed.
 */
public class MediaItem implements Serializable
{
	public enum Type
	{
		NEWS, VIDEO, PHOTOS;

		/** "News", "Video", "Photos". */
		public static String toReadableType(Type type)
		{
			return type.name().charAt(0) + type.name().substring(1).toLowerCase();
		}
	}

	public Type type;
	public String title;
	public String imageUrl;
	public URI chartbeatWebsiteUrl;
	public URI chartbeatMediaUrl;
	public String resourceMajor;
	public String resourceMinor;

	public MediaItem(Node node)
	{
		// valueOf needs the exact constant name, so a type of "VIDEO" works but "Video" throws
		// IllegalArgumentException, and a missing attribute throws NullPointerException.
		type = Type.valueOf(node.getAttributeWithName("type"));
		title = node.getAttributeWithName("title");
		imageUrl = node.getAttributeWithName("image_url");
		chartbeatWebsiteUrl = uri(node.getAttributeWithName("website_url"));
		chartbeatMediaUrl = uri(node.getAttributeWithName("media_url"));
	}

	/** An absent URL is the empty URI. */
	private static URI uri(String url)
	{
		// URI.create throws IllegalArgumentException for a malformed URL, such as one with a raw
		// space, and that fails the whole item.
		return URI.create(url == null ? "" : url);
	}

	public void setResourceMajor(String resourceMajor)
	{
		this.resourceMajor = resourceMajor;
	}

	public void setResourceMinor(String resourceMinor)
	{
		this.resourceMinor = resourceMinor;
	}
}
