/*
 * Reads consents from private shared preferences; getInstance makes a new manager on each call,
 * and a key never written reads as false, so consent is off until stored.
 */
package com.belravel.common.android.consents;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's consents as stored on the device (preferences "yc_consents"); a consent not given is off.
 */
public class YCConsentManager
{
	public static final String PREFERENCES = "yc_consents";
	public static final String KEY_FIREBASE_ANALYTICS = "firebase_analytics";

	private final SharedPreferences preferences;

	private YCConsentManager(Context context)
	{
		preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}

	/**
	 * Cheap to call repeatedly, since Android returns the same preferences object for the same
	 * name within a process.
	 */
	public static YCConsentManager getInstance(Context context)
	{
		return new YCConsentManager(context);
	}

	public boolean getFirebaseAnalyticsConsentStatus()
	{
		return preferences.getBoolean(KEY_FIREBASE_ANALYTICS, false);
	}
}
