/*
 * Holds one process-wide geofencing switch; init stores the flag and does nothing with the
 * context.
 */
package com.belravel.nba.mobile.geofence;

import android.content.Context;

/**
 * Geofences around the venue. They need the device's location service, which is not part of this build: init only
 * records whether they are on.
 */
public class GeofenceManager
{
	/**
	 * Static and mutable, so it keeps the value passed by the latest init call.
	 */
	public static boolean enabled;

	public static void init(Context context, boolean enabled)
	{
		GeofenceManager.enabled = enabled;
	}
}
