/*
 * Created lazily on first use; synchronized so concurrent first calls cannot build two clients.
 */
package com.belravel.common.android.network;

import okhttp3.OkHttpClient;

/**
 * The one HTTP client that the app's requests share.
 */
public class OkConnectionFactory
{
	private static OkHttpClient client;

	public static synchronized OkHttpClient getCachedClient()
	{
		if (client == null)
			client = new OkHttpClient();
		return client;
	}
}
