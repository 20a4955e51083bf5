/*
 * Both calls ignore their arguments.
 */
package com.gigya.android.sdk;

import android.app.Application;

/** Stand-in for the Gigya SDK's logger (not served): the log settings only. */
public class GigyaLogger
{
	public static void setDebugMode(boolean debug)
	{
	}

	public static void enableSmartLog(Application application)
	{
	}
}
