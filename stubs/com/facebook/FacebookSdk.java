/*
 * The context is ignored; nothing clears initialized.
 */
package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK (facebook-core). The real SDK does not start without the app's real Facebook app
 * id and client token, and once started it fetches its settings from Facebook's servers; here it only notes that
 * it was initialized.
 */
public final class FacebookSdk
{
	private static boolean initialized;

	public static synchronized boolean isInitialized()
	{
		return initialized;
	}

	public static synchronized void sdkInitialize(Context context)
	{
		initialized = true;
	}
}
