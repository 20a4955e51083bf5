/*
 * Sends verbose messages to the platform log, under the tag "DLog" unless a tag is given.
 */
package com.belravel.common.android.util;

import android.util.Log;

/**
 * Verbose debug logging.
 */
public class DLog
{
	private static final String TAG = "DLog";

	public static void v(String msg)
	{
		v(TAG, msg);
	}

	public static void v(String tag, String msg)
	{
		// String.valueOf turns a null message into the text "null".
		Log.v(tag, String.valueOf(msg));
	}
}
