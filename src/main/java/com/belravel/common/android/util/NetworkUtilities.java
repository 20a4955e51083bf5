/*
 * Reads a query parameter from a URL object or string through the platform Uri parser.
 */
package com.belravel.common.android.util;

import android.net.Uri;

import java.net.URL;

/**
 * URL helpers.
 */
public class NetworkUtilities
{
	/** The decoded query parameter; null when the URL or the parameter is absent. */
	public static String getQueryParameterValue(URL url, String name)
	{
		return url == null ? null : getQueryParameterValue(url.toString(), name);
	}

	public static String getQueryParameterValue(String url, String name)
	{
		Uri uri = Uri.parse(url);
		// Opaque URIs such as "mailto:a@b" have no query, so they give null instead of the
		// exception Uri.getQueryParameter throws for them.
		return uri.isHierarchical() ? uri.getQueryParameter(name) : null;
	}
}
