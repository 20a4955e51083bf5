/*
 * Wraps a link string and its parsed Uri, answering type, name and parameters with "" instead of
 * null.
 */
package com.belravel.common.android.util;

import android.net.Uri;

/**
 * An app link, yc://TYPE/NAME?PARAMETERS, where TYPE is feature, action or integration; or any
 * other URL.
 */
public class YCUrl
{
	private final String url;
	private final Uri uri;

	public YCUrl(String url)
	{
		// A null link becomes "", so every getter still works and isYCLink is false.
		this.url = url == null ? "" : url;
		this.uri = Uri.parse(this.url);
	}

	public boolean isYCLink()
	{
		return url.toLowerCase().startsWith("yc://");
	}

	/** feature, action or integration */
	public String getType()
	{
		return uri.getHost() == null ? "" : uri.getHost().toLowerCase();
	}

	/** The feature, action or integration name, e.g. INJ. */
	public String getName()
	{
		String path = uri.getPath();
		// Leading and trailing slashes go and case stays: path "/INJ/" gives "INJ".
		return path == null ? "" : path.replaceAll("^/+|/+$", "");
	}

	/**
	 * Returns "" when the parameter is absent.
	 */
	public String getQueryParameter(String name)
	{
		// Opaque URIs have no query, so they also give "".
		String value = uri.isHierarchical() ? uri.getQueryParameter(name) : null;
		return value == null ? "" : value;
	}

	@Override
	public String toString()
	{
		return url;
	}
}
