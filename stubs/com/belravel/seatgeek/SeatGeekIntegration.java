/*
 * Every argument, OAuth scopes included, is ignored.
 */
package com.belravel.seatgeek;

import android.content.Context;

/** Stand-in for the SeatGeek ticketing SDK (not served): setting it up does nothing; no one signs in. */
public class SeatGeekIntegration
{
	public static void initSeatGeek(Context context, String clientId, String instancePrefix, String instanceName, String[] oauthScopes)
	{
	}
}
