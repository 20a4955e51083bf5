package com.belravel.seatgeek;

import android.content.Context;

/** Stand-in for the SeatGeek ticketing SDK (not served): it keeps the client it is set up for; no one signs in. */
public class SeatGeekIntegration
{
	public static String clientId;

	public static void initSeatGeek(Context context, String clientId, String instancePrefix, String instanceName, String[] oauthScopes)
	{
		SeatGeekIntegration.clientId = clientId;
	}
}
