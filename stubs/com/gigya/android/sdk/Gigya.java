/*
 * Setters ignore their arguments; getInstance returns one shared instance.
 */
package com.gigya.android.sdk;

import android.app.Application;

/**
 * Stand-in for the Gigya (SAP Customer Data Cloud) sign-in SDK, not served on Maven Central: set up with the
 * application, it signs no one in here.
 */
public class Gigya
{
	private static Gigya instance;

	public static void setApplication(Application application)
	{
	}

	public static void secureActivityWindow(boolean secure)
	{
	}

	public static void setErrorReporting(boolean enabled)
	{
	}

	public static synchronized Gigya getInstance()
	{
		if (instance == null)
			instance = new Gigya();
		return instance;
	}
}
