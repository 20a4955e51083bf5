/*
 * Keeps on/off settings in an in-memory map backed by the private "custom_settings" preferences
 * file. enable writes to both. loadSetting copies the stored value into the map. isEnabled reads
 * only the map, so a key that was never loaded or enabled in this process reads false even if it
 * is stored as true.
 */
package com.belravel.nba.mobile.settings.application;

import android.content.Context;
import android.content.SharedPreferences;

import com.belravel.common.android.application.BaseApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's on/off settings by key (e.g. LOCATION), stored in the app's preferences; a setting is read after it is
 * loaded.
 */
public class CustomSettingsManager
{
	private static final Map<String, Boolean> settings = new HashMap<>();

	private static SharedPreferences preferences()
	{
		return BaseApplication.getInstance().getSharedPreferences("custom_settings", Context.MODE_PRIVATE);
	}

	public static void enable(String key)
	{
		settings.put(key, true);
		preferences().edit().putBoolean(key, true).apply();
	}

	public static void loadSetting(String key)
	{
		settings.put(key, preferences().getBoolean(key, false));
	}

	public static boolean isEnabled(String key)
	{
		// Boolean.TRUE.equals turns a missing key (null) into false instead of unboxing null.
		return Boolean.TRUE.equals(settings.get(key));
	}
}
